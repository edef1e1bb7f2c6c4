/*
 * Same envelope as BaseParse but with data fixed to a list, read and written through a per-element
 * mapper.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Reply envelope whose data is an array.
 */
@JsonObject
public class BaseParseList<T> {
    @JsonField
    public boolean success;
    @JsonField
    public int code;
    @JsonField
    public String message;
    @JsonField
    public List<T> data;
}
