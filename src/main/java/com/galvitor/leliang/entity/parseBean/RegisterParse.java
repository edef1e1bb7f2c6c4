/*
 * Reply envelope with only success, code and message, for replies read without a data payload.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RegisterParse {
    @JsonField
    public boolean success;
    @JsonField
    public int code;
    @JsonField
    public String message;
}
