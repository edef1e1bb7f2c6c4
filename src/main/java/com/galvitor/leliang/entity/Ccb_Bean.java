/*
 * Holds one set of earnings and count figures: five numeric fields and a text rate, each behind a
 * getter and setter. Ccb_Bean$$JsonObjectMapper fills it through the setters when parsing and
 * reads it through the getters when writing, using the field names as JSON keys. Because it is
 * Serializable, instances can also be passed as serialized objects.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class Ccb_Bean implements Serializable {
    /**
     * 昨日收益(佰)
     */
    @JsonField
    private double yesterdayIncome;
    /**
     * 佰月收益(佰)
     */
    @JsonField
    private double groupBeiMonth;
    /**
     * Stored as text. The mapper writes it only when it is non-null, and a JSON number reaches
     * here as its string form.
     */
    @JsonField
    private String rate;
    /**
     * 累计获佰(个)
     */
    @JsonField
    private int grouthBeiAccount;
    /**
     * 昨日获佰(个)
     */
    @JsonField
    private double grouthBeiYesterday;
    /**
     * 累计获佰（个）
     */
    @JsonField
    private double grouthBeiAll;

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public double getGroupBeiMonth() {
        return groupBeiMonth;
    }

    public void setGroupBeiMonth(double groupBeiMonth) {
        this.groupBeiMonth = groupBeiMonth;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Returns an int, while the totals beside it are double, so the mapper reads this value with
     * getValueAsInt and writes it as an integer JSON number.
     */
    public int getGrouthBeiAccount() {
        return grouthBeiAccount;
    }

    public void setGrouthBeiAccount(int grouthBeiAccount) {
        this.grouthBeiAccount = grouthBeiAccount;
    }

    public double getGrouthBeiYesterday() {
        return grouthBeiYesterday;
    }

    public void setGrouthBeiYesterday(double grouthBeiYesterday) {
        this.grouthBeiYesterday = grouthBeiYesterday;
    }

    public double getGrouthBeiAll() {
        return grouthBeiAll;
    }

    public void setGrouthBeiAll(double grouthBeiAll) {
        this.grouthBeiAll = grouthBeiAll;
    }
}
