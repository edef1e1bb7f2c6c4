/*
 * Holds a result record as its mapper reads it from JSON. It has two int codes, status and
 * payType, text for the status, times, refund number and amounts, and a list of order details.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.OrderDetails;

import java.util.List;

/**
 * payType: 1 Alipay, 2 growth shells, 3 WeChat. status: 1 done, -1 failed, otherwise pending.
 */
@JsonObject
public class ApplyResultDetailBean {
    /**
     * Stays 0 when the key is absent and is set to 0 when the value is null or not a number, so
     * such input reads as neither done nor failed.
     */
    @JsonField
    private int status;
    @JsonField
    private String statusStr;
    @JsonField
    private String createTime;
    @JsonField
    private String resultTime;
    /**
     * Like status, falls to 0 for missing or unreadable input, which is a value outside the codes
     * listed above.
     */
    @JsonField
    private int payType;
    @JsonField
    private String refundNo;
    /**
     * Kept as the raw JSON text; a number such as 0.5 arrives as "0.5", so any arithmetic must
     * parse it first.
     */
    @JsonField
    private String otherAmount;
    @JsonField
    private String transferFee;
    @JsonField
    private String grouthBei;
    /**
     * Null when the key is missing or its value is not an array.
     */
    @JsonField
    private List<OrderDetails> orderDetails;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public String getGrouthBei() {
        return grouthBei;
    }

    public void setGrouthBei(String grouthBei) {
        this.grouthBei = grouthBei;
    }

    public List<OrderDetails> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetails> orderDetails) {
        this.orderDetails = orderDetails;
    }
}
