/*
 * Holds one request's state: JSON-mapped strings for the amount and three stage times, plus a
 * numeric status and its text label. TiXianStatu$$JsonObjectMapper fills it and reads it through
 * the setters and getters.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * status: 1 done, -1 failed, 2 in progress.
 */
@JsonObject
public class TiXianStatu {
    /**
     * Kept as a string, so a caller that needs to calculate with it must parse it first.
     */
    @JsonField
    private String amount;
    @JsonField
    private String beginTime;
    @JsonField
    private String processingTime;
    @JsonField
    private String resultTime;
    /**
     * Left at 0 when the JSON has no status field, a value that is not among the codes listed
     * above.
     */
    @JsonField
    private int status;
    /**
     * Holds the server's text for the status; nothing here keeps it in step with the numeric
     * status.
     */
    @JsonField
    private String statusStr;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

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
}
