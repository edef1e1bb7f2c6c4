/*
 * Holds nine integer counters that the LoganSquare mapper beside it fills from and writes to JSON,
 * each through its own getter and setter pair.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so Java derives one from the class structure;
 * adding, removing or retyping a counter makes earlier serialized forms unreadable.
 */
@JsonObject
public class Indent_Num implements Serializable {
    /**
     * Every counter is a primitive int starting at 0, so a count the JSON never sent reads as 0,
     * the same as a real zero.
     */
    @JsonField
    private int waitPayNum;
    @JsonField
    private int paySuccessNum;
    @JsonField
    private int okSendNum;
    @JsonField
    private int waitPingjiaNum;
    @JsonField
    private int cancelNum;
    @JsonField
    private int successNum;
    @JsonField
    private int refundSuccessNum;
    @JsonField
    private int refundingNum;
    /**
     * Setters accept any int, negative included, and no totals or cross-checks between counters
     * are kept here.
     */
    @JsonField
    private int deletedNum;

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public int getPaySuccessNum() {
        return paySuccessNum;
    }

    public void setPaySuccessNum(int paySuccessNum) {
        this.paySuccessNum = paySuccessNum;
    }

    public int getOkSendNum() {
        return okSendNum;
    }

    public void setOkSendNum(int okSendNum) {
        this.okSendNum = okSendNum;
    }

    public int getWaitPingjiaNum() {
        return waitPingjiaNum;
    }

    public void setWaitPingjiaNum(int waitPingjiaNum) {
        this.waitPingjiaNum = waitPingjiaNum;
    }

    public int getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(int cancelNum) {
        this.cancelNum = cancelNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getRefundSuccessNum() {
        return refundSuccessNum;
    }

    public void setRefundSuccessNum(int refundSuccessNum) {
        this.refundSuccessNum = refundSuccessNum;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public void setRefundingNum(int refundingNum) {
        this.refundingNum = refundingNum;
    }

    public int getDeletedNum() {
        return deletedNum;
    }

    public void setDeletedNum(int deletedNum) {
        this.deletedNum = deletedNum;
    }
}
