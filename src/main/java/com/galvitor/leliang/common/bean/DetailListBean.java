/*
 * Holds one line of an account history. LoganSquare fills its six private string fields through
 * their setters. Amounts and dates stay as strings, so their text is kept exactly as parsed and no
 * number or date format is applied here.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * flag "0" income, "1" expense. mothtime matches MothList.mothDate.
 */
@JsonObject
public class DetailListBean {
    @JsonField
    private String mothtime;
    /**
     * The balance after this line, stored as text and never computed here.
     */
    @JsonField
    private String balance;
    @JsonField
    private String date1;
    @JsonField
    private String remark;
    /**
     * The amount of this line as text. Whether it is income or expense is carried by flag, not by
     * a sign in this value.
     */
    @JsonField
    private String transactionAmount;
    @JsonField
    private String flag;

    public String getMothtime() {
        return mothtime;
    }

    public void setMothtime(String mothtime) {
        this.mothtime = mothtime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
