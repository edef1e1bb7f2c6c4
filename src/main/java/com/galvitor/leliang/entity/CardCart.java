/*
 * Holds one shopping-cart entry as strings: product, attribute, price, stock count and selection
 * state. It has no JSON annotations and is not Serializable, so the mappers in this package do not
 * handle it. Every field is set and read only through plain accessors, with no checks. All fields
 * start as null except isRitualGoods.
 */
package com.galvitor.leliang.entity;

public class CardCart {

    /**
     * Numeric-looking values such as price, number and productTax are kept as text, so any math
     * needs parsing first and null must be handled.
     */
    private String expressCompanyName;
    private String isSpecialSelling;
    private String specialResidualNum;
    private String number;
    /**
     * select_state and ic_path keep underscores, and their accessors copy them as getSelect_state
     * and getIc_path, so callers must use those exact names.
     */
    private String select_state;
    private String productAttributeName;
    private String orderAttributeId;
    private String productAttributeId;
    private String shopCarState;
    /**
     * price and vipPrice are separate strings; nothing here chooses which one applies.
     */
    private String price;
    private String vipPrice;
    private String shopname;
    private String ic_path;
    private String productId;
    private String productTax;
    private String productIsOverseas;
    private String userId;
    private String id;
    /**
     * This is the only field with an initializer, so a new CardCart returns "0" here while every
     * other getter returns null.
     */
    private String isRitualGoods = "0";
    /**
     * surplusNumber, like number and specialResidualNum, is a count held as text; a value such as
     * "5" needs Integer.parseInt before any comparison.
     */
    private String surplusNumber;

    /**
     * The accessors follow the pattern getX returns the field and setX assigns it, with no copying
     * or validation.
     */
    public String getProductAttributeId() {
        return productAttributeId;
    }

    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public String getOrderAttributeId() {
        return orderAttributeId;
    }

    public void setOrderAttributeId(String orderAttributeId) {
        this.orderAttributeId = orderAttributeId;
    }

    public String getSurplusNumber() {
        return surplusNumber;
    }

    public void setSurplusNumber(String surplusNumber) {
        this.surplusNumber = surplusNumber;
    }

    public String getId() {
        return id;
    }

    /**
     * id and userId are stored as strings, so they are compared with equals, not with ==.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIc_path() {
        return ic_path;
    }

    public void setIc_path(String ic_path) {
        this.ic_path = ic_path;
    }

    public String getShopCarState() {
        return shopCarState;
    }

    public void setShopCarState(String shopCarState) {
        this.shopCarState = shopCarState;
    }

    public String getProductAttributeName() {
        return productAttributeName;
    }

    public void setProductAttributeName(String productAttributeName) {
        this.productAttributeName = productAttributeName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * number is text; "3" plus one needs parsing, because "3" + 1 in Java gives "31".
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSelect_state() {
        return select_state;
    }

    /**
     * select_state accepts any string; no values are enforced here.
     */
    public void setSelect_state(String select_state) {
        this.select_state = select_state;
    }

    public String getProductIsOverseas() {
        return productIsOverseas;
    }

    public void setProductIsOverseas(String productIsOverseas) {
        this.productIsOverseas = productIsOverseas;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductTax() {
        return productTax;
    }

    public void setProductTax(String productTax) {
        this.productTax = productTax;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(String isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public String getIsRitualGoods() {
        return isRitualGoods;
    }

    /**
     * Passing null replaces the "0" default, after which getIsRitualGoods returns null.
     */
    public void setIsRitualGoods(String isRitualGoods) {
        this.isRitualGoods = isRitualGoods;
    }

    public String getSpecialResidualNum() {
        return specialResidualNum;
    }

    /**
     * The last setter stores its value unchecked, like every other setter in the class.
     */
    public void setSpecialResidualNum(String specialResidualNum) {
        this.specialResidualNum = specialResidualNum;
    }


}
