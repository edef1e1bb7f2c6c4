/*
 * Category record with public fields that its mapper reads and writes directly, without accessors.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CategoryBean {
    @JsonField
    public int categoryNo;
    @JsonField
    public String name;
    /** 分类图标 */
    @JsonField
    public String logo;
}
