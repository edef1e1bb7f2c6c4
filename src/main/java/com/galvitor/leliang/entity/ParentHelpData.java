/*
 * Holds five values, two strings and three ints, in private fields marked for LoganSquare binding.
 * They are read and written only through plain accessors.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ParentHelpData implements Serializable {

    @JsonField
    private String helpContext;

    @JsonField
    private String helpName;

    /**
     * Defaults to 0 when the JSON omits it or gives null, the same as an explicit 0.
     */
    @JsonField
    private int helpParentId;

    @JsonField
    private int id;

    @JsonField
    private int levelId;

    public String getHelpContext() {
        return helpContext;
    }

    public void setHelpContext(String helpContext) {
        this.helpContext = helpContext;
    }

    public String getHelpName() {
        return helpName;
    }

    public void setHelpName(String helpName) {
        this.helpName = helpName;
    }

    public int getHelpParentId() {
        return helpParentId;
    }

    public void setHelpParentId(int helpParentId) {
        this.helpParentId = helpParentId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }
}
