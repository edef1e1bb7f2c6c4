/*
 * Plain holder for one record with an id, an integer amount, a numeric status with its text form
 * and a status time string; it carries no JSON annotations and has no logic beyond getters and
 * setters.
 */
package com.galvitor.leliang.entity;

public class TiXianDeal {
    private String id;
    /**
     * An int here, unlike the string amount in TiXianStatu.
     */
    private int amount;
    private int status;
    private String statusStr;
    private String statusTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }
}
