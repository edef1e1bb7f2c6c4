/*
 * Holds the details of one order line, in private fields marked for LoganSquare binding. The
 * matching mapper reaches these fields only through the getters and setters, which assign and
 * return values with no checks.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class OrderDetails implements Serializable {
    /**
     * Whole-number price. A JSON decimal is truncated by the mapper, so 19.9 becomes 19.
     */
    @JsonField
    private int buyPrice;

    @JsonField
    private int buyNum;

    /**
     * Kept as text, so values such as "0", "1" or "true" are stored exactly as they arrive.
     */
    @JsonField
    private String productIsOverseas;

    @JsonField
    private String isSpecialSelling;

    @JsonField
    private String logo;

    @JsonField
    private String  attributeName;

    @JsonField
    private String orderAttributeId;

    /**
     * The only long field. It holds ids beyond the int range, and it reads as 0 when the JSON
     * omits it.
     */
    @JsonField
    private long productAttributeId;

    @JsonField
    private String productName;

    public int getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getProductIsOverseas() {
        return productIsOverseas;
    }

    public void setProductIsOverseas(String productIsOverseas) {
        this.productIsOverseas = productIsOverseas;
    }

    public String getIsSpecialSelling() {
        return isSpecialSelling;
    }

    /**
     * Stores the text unchanged. Nothing checks it against a fixed set of values.
     */
    public void setIsSpecialSelling(String isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getOrderAttributeId() {
        return orderAttributeId;
    }

    public void setOrderAttributeId(String orderAttributeId) {
        this.orderAttributeId = orderAttributeId;
    }

    public long getProductAttributeId() {
        return productAttributeId;
    }

    public void setProductAttributeId(long productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Null is allowed and makes the mapper leave productName out of the output.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
