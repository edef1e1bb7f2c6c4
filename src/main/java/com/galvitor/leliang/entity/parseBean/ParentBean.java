/*
 * Minimal reply with only success and message, held in private fields that its mapper reads and
 * sets through the accessors below.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ParentBean {
    @JsonField
    private boolean success;
    @JsonField
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
