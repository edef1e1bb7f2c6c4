/*
 * Holds one specification of a product, with its identifiers, name, picture, price and stock, all
 * as strings that the mapper fills through the setters. Being Serializable with only String
 * fields, a whole spec can be put into an Intent or Bundle.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * isSpecialSelling "1" marks a flash-sale spec; specialResidualNum is its flash-sale stock.
 */
@JsonObject
public class ProductAttributesListBean implements Serializable {
    @JsonField
    private String id;
    @JsonField
    private String goodsId;
    @JsonField
    private String goodsAttrId;
    @JsonField
    private String attributeName;
    @JsonField
    private String attPic;
    /**
     * Kept as the text the reply sends; callers must parse it before doing arithmetic, and a
     * missing key leaves it null.
     */
    @JsonField
    private String price;
    /**
     * Text like price, so parse before comparing with specialResidualNum: as strings "10" sorts
     * before "9".
     */
    @JsonField
    private String stockNum;
    @JsonField
    private String isSpecialSelling;
    /**
     * Null when the reply lacks the key, so a check against this value must allow for null.
     */
    @JsonField
    private String specialResidualNum;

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

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttPic() {
        return attPic;
    }

    public void setAttPic(String attPic) {
        this.attPic = attPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(String isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public String getSpecialResidualNum() {
        return specialResidualNum;
    }

    public void setSpecialResidualNum(String specialResidualNum) {
        this.specialResidualNum = specialResidualNum;
    }
}
