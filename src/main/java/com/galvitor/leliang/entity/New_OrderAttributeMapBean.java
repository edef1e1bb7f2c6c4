/*
 * Holds one order line as a flat set of public fields, each marked for LoganSquare JSON binding.
 * The matching mapper does all the reading and writing through the getters and setters, never
 * through the fields directly. The getters and setters only read and assign, with no checks or
 * conversion. Because the bean implements Serializable, it can also be passed through Java
 * serialization.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * LoganSquare pairs this annotated class with the mapper class named with the $$JsonObjectMapper
 * suffix.
 */
@JsonObject
public class New_OrderAttributeMapBean implements java.io.Serializable {
    /**
     * The mapper fills this through setProductTax. A missing or null JSON value leaves 0, and a
     * decimal is truncated, so 1.5 becomes 1.
     */
    @JsonField
    public int productTax;

    @JsonField
    public String productId;


    @JsonField
    public String goodsId;

    /**
     * Stored as text. New_OrderPreper keeps a field of the same name as an int, so copying between
     * the two needs an explicit conversion.
     */
    @JsonField
    public String temporaryStatus;

    @JsonField
    public String expressCompanyCode;

    /**
     * An int, so fractional prices cannot be held: a JSON value of 9.99 parses to 9.
     */
    @JsonField
    public int goodsAttributePrice;

    @JsonField
    public String goodsAttributeId;

    @JsonField
    public int goodsAttributeNum;

    @JsonField
    public String userId;

    @JsonField
    public String expressCompanyName;

    /**
     * Whatever int arrives is stored. Nothing restricts it to 0 or 1.
     */
    @JsonField
    public int isSpecialSelling;

    @JsonField
    public String logo;

    @JsonField
    public int goodsIsOverseas;

    @JsonField
    public String id;

    @JsonField
    public String shopId;

    @JsonField
    public int state;

    @JsonField
    public String goodsAttributeName;

    @JsonField
    public String goodsName;

    /**
     * Each setter assigns its argument as given. The mapper calls the setters once per matching
     * JSON key during parse, and the getters during serialize.
     */
    public void setProductTax(int productTax) {
        this.productTax = productTax;
    }

    public int getProductTax() {
        return this.productTax;
    }


    public void setProductId(String productId) {
        this.productId = productId;
    }


    public String getProductId() {
        return this.productId;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    public String getGoodsId() {
        return this.goodsId;
    }

    /**
     * Accepts null. serialize then omits the temporaryStatus key instead of writing a JSON null.
     */
    public void setTemporaryStatus(String temporaryStatus) {
        this.temporaryStatus = temporaryStatus;
    }


    public String getTemporaryStatus() {
        return this.temporaryStatus;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }


    public String getExpressCompanyCode() {
        return this.expressCompanyCode;
    }

    public void setGoodsAttributePrice(int goodsAttributePrice) {
        this.goodsAttributePrice = goodsAttributePrice;
    }


    public int getGoodsAttributePrice() {
        return this.goodsAttributePrice;
    }

    public void setGoodsAttributeId(String goodsAttributeId) {
        this.goodsAttributeId = goodsAttributeId;
    }


    public String getGoodsAttributeId() {
        return this.goodsAttributeId;
    }

    /**
     * Any int, including negative values, is accepted. There is no check against the price or the
     * stock.
     */
    public void setGoodsAttributeNum(int goodsAttributeNum) {
        this.goodsAttributeNum = goodsAttributeNum;
    }


    public int getGoodsAttributeNum() {
        return this.goodsAttributeNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getUserId() {
        return this.userId;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }


    public String getExpressCompanyName() {
        return this.expressCompanyName;
    }

    public void setIsSpecialSelling(int isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }


    public int getIsSpecialSelling() {
        return this.isSpecialSelling;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


    public String getLogo() {
        return this.logo;
    }

    public void setGoodsIsOverseas(int goodsIsOverseas) {
        this.goodsIsOverseas = goodsIsOverseas;
    }


    public int getGoodsIsOverseas() {
        return this.goodsIsOverseas;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getId() {
        return this.id;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }


    public String getShopId() {
        return this.shopId;
    }

    /**
     * A JSON null or non-numeric state is delivered here as 0 by the mapper, which is the same as
     * a missing key.
     */
    public void setState(int state) {
        this.state = state;
    }


    public int getState() {
        return this.state;
    }

    public void setGoodsAttributeName(String goodsAttributeName) {
        this.goodsAttributeName = goodsAttributeName;
    }


    public String getGoodsAttributeName() {
        return this.goodsAttributeName;
    }

    /**
     * goodsName is the last field in declaration order, but the mapper writes keys in its own
     * fixed order, not in the order they are declared here.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }


    public String getGoodsName() {
        return this.goodsName;
    }

}
