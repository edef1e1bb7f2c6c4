/*
 * Holds one record as a creation-time string, a double amount and a double rebate rate, with plain
 * accessors. Nothing here converts or checks the values.
 */
package com.galvitor.leliang.entity;

public class ReceiveRecord {
    private String createTimeStr;
    private double amount;
    private double rebateRate;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(double rebateRate) {
        this.rebateRate = rebateRate;
    }
}
