/*
 * Plain bean holding one record with two text fields and two nullable numbers. The @JsonField
 * annotations mark the four fields that the LoganSquare mapper beside it reads and writes through
 * the getters and setters.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class GoldConvert implements Serializable {
    @JsonField
    private String convertTime;
    /**
     * Boxed Double, so an absent or JSON null value stays null instead of becoming 0.0.
     */
    @JsonField
    private Double convertibilityGrowth;
    @JsonField
    private Double receivedGrowingShellfish;
    @JsonField
    private String statusStr;

    public String getConvertTime() {
        return convertTime;
    }

    public void setConvertTime(String convertTime) {
        this.convertTime = convertTime;
    }

    public Double getConvertibilityGrowth() {
        return convertibilityGrowth;
    }

    public void setConvertibilityGrowth(Double convertibilityGrowth) {
        this.convertibilityGrowth = convertibilityGrowth;
    }

    public Double getReceivedGrowingShellfish() {
        return receivedGrowingShellfish;
    }

    public void setReceivedGrowingShellfish(Double receivedGrowingShellfish) {
        this.receivedGrowingShellfish = receivedGrowingShellfish;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
