/*
 * Holds three text fields that a LoganSquare mapper reads from and writes to JSON under their
 * field names; each stays null until set, and the mapper then leaves it out of the output.
 * Implementing Serializable also lets instances go through Java serialization.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class RenzhengBean implements Serializable {
 @JsonField
 private String authenticationType;
    @JsonField
    private String dataStatus;
    @JsonField
    private String realName;

    public String getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
