/*
 * Holds one cart line: ids for the row, the goods and the chosen attribute, a display name and
 * image, a quantity, a unit price, an overseas flag, a server state and a local selection flag.
 * Because this class is named List, a bare List in this package names it, so the neighbouring
 * classes write the collection type as java.util.List.
 */
package com.galvitor.leliang.entity;

/**
 * One cart line. state 1 valid, 2 invalid. state_s is the local selection, "0" selected, "1" not.
 */
public class List {
    private String id;
    private String goodsId;
    private String goodsAttributeId;
    private String goodsName;
    private String goodsAttributeName;
    private String goodsAttributeLogo;
    private int goodsAttributeNum;
    /**
     * The price is a double, so derived totals carry binary rounding: 3 * 19.9 evaluates to
     * 59.699999999999996.
     */
    private double goodsAttributePrice;
    private int goodsIsOverseas;
    /**
     * state is an int and state_s is a String, and the two are independent: setting one never
     * changes the other.
     */
    private int state;
    /**
     * Every new instance starts at "1", and it keeps that value until setState_s changes it.
     */
    private String state_s = "1";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsAttributeId() {
        return goodsAttributeId;
    }

    public void setGoodsAttributeId(String goodsAttributeId) {
        this.goodsAttributeId = goodsAttributeId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsAttributeName() {
        return goodsAttributeName;
    }

    public void setGoodsAttributeName(String goodsAttributeName) {
        this.goodsAttributeName = goodsAttributeName;
    }

    public String getGoodsAttributeLogo() {
        return goodsAttributeLogo;
    }

    public void setGoodsAttributeLogo(String goodsAttributeLogo) {
        this.goodsAttributeLogo = goodsAttributeLogo;
    }

    public int getGoodsAttributeNum() {
        return goodsAttributeNum;
    }

    public void setGoodsAttributeNum(int goodsAttributeNum) {
        this.goodsAttributeNum = goodsAttributeNum;
    }

    public double getGoodsAttributePrice() {
        return goodsAttributePrice;
    }

    public void setGoodsAttributePrice(double goodsAttributePrice) {
        this.goodsAttributePrice = goodsAttributePrice;
    }

    public int getGoodsIsOverseas() {
        return goodsIsOverseas;
    }

    public void setGoodsIsOverseas(int goodsIsOverseas) {
        this.goodsIsOverseas = goodsIsOverseas;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_s() {
        return state_s;
    }

    public void setState_s(String state_s) {
        this.state_s = state_s;
    }
}
