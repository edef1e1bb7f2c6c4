/*
 * Holds an int amount, an int status and a text remark, which LoganSquare maps through the
 * accessors. The class implements Serializable, so all three fields travel with it under Java
 * serialization.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * status: -1 not reached (remark holds the amount still missing), 0 claimable, 1 claimed.
 */
@JsonObject
public class RebateRecord implements Serializable {
    @JsonField
    private int amount;
    @JsonField
    private int status;
    @JsonField
    private String remark;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
