/*
 * Holds two string values that its JSON mapper fills. Each stays null when its key is missing or
 * null, and a null value is left out when the bean is written.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApplyInfoBean {
    @JsonField
    private String payMoney;
    @JsonField
    private String amountRebate;

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getAmountRebate() {
        return amountRebate;
    }

    public void setAmountRebate(String amountRebate) {
        this.amountRebate = amountRebate;
    }
}
