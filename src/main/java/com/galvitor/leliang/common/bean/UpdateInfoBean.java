/*
 * Holds JSON-mapped update information along with a nested time object. When a key is absent from
 * the JSON, its string field stays null and its int field stays 0.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class UpdateInfoBean {

    @JsonField
    public UpdateTimeBean updateTime;

    @JsonField
    public String image;

    @JsonField
    public String version;

    @JsonField
    public String jumpPageName;

    @JsonField
    public String url;

    @JsonField
    public String phoneType;

    /**
     * Primitive, so a missing or null id reads as 0, not null.
     */
    @JsonField
    public int id;

    @JsonField
       public int forceUpdate;

    @JsonField
       public String showPage;

    @JsonField
    public String isShow;

    @JsonField
    public String content;

    /**
     * Static, so it can be created without an outer instance, which its mapper does when parsing.
     */
    @JsonObject
    public static class UpdateTimeBean {
        @JsonField
        public String date;
        @JsonField
        public String day;
        @JsonField
        public String hours;
        @JsonField
        public String minutes;
        @JsonField
        public String month;
        @JsonField
        public String nanos;
        @JsonField
        public String seconds;
        @JsonField
        public long time;
        @JsonField
        public String timezoneOffset;
        @JsonField
        public String year;
    }


}
