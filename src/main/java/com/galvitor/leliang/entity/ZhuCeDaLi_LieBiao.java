/*
 * Bean for one entry with a code, icon, name and show-sort value, all kept as Strings. The
 * @JsonObject and @JsonField annotations mark the class and its fields for LoganSquare, whose
 * ZhuCeDaLi_LieBiao$$JsonObjectMapper reads and writes them through these getters and setters.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ZhuCeDaLi_LieBiao implements Serializable {
    @JsonField
    private String appModuleCode;
    @JsonField
    private String appModuleIcon;
    @JsonField
    private String appModuleName;
    /**
     * The sort value is text, so comparing it as a string puts "10" before "9" unless it is parsed
     * first.
     */
    @JsonField
    private String appModuleShowsort;

    public String getAppModuleCode() {
        return appModuleCode;
    }

    public void setAppModuleCode(String appModuleCode) {
        this.appModuleCode = appModuleCode;
    }

    public String getAppModuleIcon() {
        return appModuleIcon;
    }

    public void setAppModuleIcon(String appModuleIcon) {
        this.appModuleIcon = appModuleIcon;
    }

    public String getAppModuleName() {
        return appModuleName;
    }

    public void setAppModuleName(String appModuleName) {
        this.appModuleName = appModuleName;
    }

    public String getAppModuleShowsort() {
        return appModuleShowsort;
    }

    public void setAppModuleShowsort(String appModuleShowsort) {
        this.appModuleShowsort = appModuleShowsort;
    }
}
