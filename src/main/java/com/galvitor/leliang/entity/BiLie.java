/*
 * Serializable holder for a message, an int total, a double rate and a list of RebateRecord
 * entries, all set and read by the JSON mapper through the accessors.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class BiLie implements Serializable {
    @JsonField
    private String message;
    @JsonField
    private int allMoney;
    @JsonField
    private double rebateRate;
    /**
     * This field has package access, unlike the private fields.
     */
    @JsonField
    List<RebateRecord> rebateRecord;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by this object.
     */
    public List<RebateRecord> getRebateRecord() {
        return rebateRecord;
    }

    /**
     * Stores the given reference as is; the mapper passes either a new ArrayList or null.
     */
    public void setRebateRecord(List<RebateRecord> rebateRecord) {
        this.rebateRecord = rebateRecord;
    }

    public int getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(int allMoney) {
        this.allMoney = allMoney;
    }

    public double getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(double rebateRate) {
        this.rebateRate = rebateRate;
    }
}
