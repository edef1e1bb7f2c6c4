/*
 * Plain Serializable holder for one goods record: identifiers, names and codes as strings; prices,
 * counts and flags as ints; shelf times as strings; and a creation Date. Unlike the annotated
 * entities beside it, it carries no @JsonObject or @JsonField annotations. It has no logic beyond
 * getters and setters, which store and return values exactly as given.
 */
package com.galvitor.leliang.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding,
 * removing or retyping a field makes earlier serialized forms unreadable.
 */
public class Goods implements Serializable {
    private String goodsId;
    /**
     * specList is a single string, not a collection; any structure inside it is left to whoever
     * builds or reads it.
     */
    private String specList;
    private String remark;
    /**
     * Prices are plain ints with no stated unit or scale, and nothing here converts or checks
     * them; negative values are accepted.
     */
    private int deliveryPrice;
    /**
     * Shelf times are kept as raw strings, not parsed dates, so their format is whatever the
     * setter was given, unlike createDate.
     */
    private String upShelfTime;
    /**
     * Flag-like fields such as isOverseas and isSpecialSelling are ints rather than booleans, so
     * any integer is accepted, and their getters keep the getIs prefix.
     */
    private int isOverseas;
    private int attrPrice;
    private String downShelfTime;
    private int isSpecialSelling;
    private int vipPrice;
    private String categoryNo;
    private int releaseStatus;
    /**
     * stockNum and buyNum are independent; no code here keeps buyNum within stock or either value
     * non-negative.
     */
    private int stockNum;
    private String goodsTax;
    private String goodsName;
    private String goodsNo;
    private String brandNo;
    private String attrName;
    /**
     * The getter returns, and the setter stores, this same Date object, so a change made through
     * either reference also changes this Goods.
     */
    private Date createDate;
    private String attrPic;
    private int buyNum;
    private String brandName;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecList() {
        return specList;
    }

    public void setSpecList(String specList) {
        this.specList = specList;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(int deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public String getUpShelfTime() {
        return upShelfTime;
    }

    public void setUpShelfTime(String upShelfTime) {
        this.upShelfTime = upShelfTime;
    }


    public int getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(int isOverseas) {
        this.isOverseas = isOverseas;
    }

    public int getAttrPrice() {
        return attrPrice;
    }

    public void setAttrPrice(int attrPrice) {
        this.attrPrice = attrPrice;
    }


    public String getDownShelfTime() {
        return downShelfTime;
    }

    public void setDownShelfTime(String downShelfTime) {
        this.downShelfTime = downShelfTime;
    }

    public int getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(int isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public int getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getGoodsTax() {
        return goodsTax;
    }

    public void setGoodsTax(String goodsTax) {
        this.goodsTax = goodsTax;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandNo() {
        return brandNo;
    }

    public void setBrandNo(String brandNo) {
        this.brandNo = brandNo;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getAttrPic() {
        return attrPic;
    }

    public void setAttrPic(String attrPic) {
        this.attrPic = attrPic;
    }
}
