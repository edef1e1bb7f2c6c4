/*
 * Holds five string members that LoganSquare fills and writes through the accessors, and overrides
 * toString to return the bean's own JSON text.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.IOException;

/**
 * toString() gives the bean as JSON: Account_Security reads status and dataStatus from it when the
 * query fails.
 */
@JsonObject
public class ShiMIngRenZhengBean {
    /**
     * The fields have no defaults, so each stays null until it is set and is left out of the JSON
     * that toString builds.
     */
    @JsonField
    private String status;
    @JsonField
    private String dataStatus;
    @JsonField
    private String authenticationCode;
    @JsonField
    private String headPic;
    @JsonField
    private String realName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Each call builds a fresh JSON string of the non-null fields: with only status set to "1",
     * the result is {"status":"1"}. An IOException from serialization yields the literal "{}"
     * instead of propagating.
     */
    @Override
    public String toString() {
        try {
            return LoganSquare.serialize(this);
        } catch (IOException e) {
            return "{}";
        }
    }
}
