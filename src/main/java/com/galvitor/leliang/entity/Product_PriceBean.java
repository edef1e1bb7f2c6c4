/*
 * Holds two text fields, isSpecialSelling and attrPrice, which LoganSquare maps under the same
 * JSON names; both stay null until set or parsed, and Serializable lets instances go through Java
 * serialization.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class Product_PriceBean implements Serializable {
    @JsonField
    private String isSpecialSelling;
    @JsonField
    private String attrPrice;
    public String getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(String isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public String getAttrPrice() {
        return attrPrice;
    }

    public void setAttrPrice(String attrPrice) {
        this.attrPrice = attrPrice;
    }
}
