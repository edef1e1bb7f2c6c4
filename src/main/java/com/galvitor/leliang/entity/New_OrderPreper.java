/*
 * Holds order-preparation data in private fields, exposed through plain getters and setters. It
 * carries no JSON annotations, so LoganSquare does not bind it, and it does not implement
 * Serializable. Most fields share names with New_OrderAttributeMapBean, but temporaryStatus is an
 * int here rather than a String. It also holds shopName, goodsAttributeLogo and three
 * special-price fields that the bean does not have.
 */
package com.galvitor.leliang.entity;

public class New_OrderPreper {
    private String productId;//商品的id
    private String goodsId;//商品属性的id
    /**
     * An int here, while New_OrderAttributeMapBean holds temporaryStatus as a String. A value such
     * as "1" must be parsed when copied across.
     */
    private int temporaryStatus;//选择的是不是临时包裹
    /**
     * An int, so prices are whole numbers. By contrast, sellingPrice below is kept as text.
     */
    private int goodsAttributePrice;//商品价格
    private String expressCompanyCode;//快递公司的唯一标识
    private String shopName;//店铺名称
    /**
     * Matches the goodsAttributeId string in New_OrderAttributeMapBean.
     */
    private String goodsAttributeId;
    private String goodsAttributeLogo;//商品logo
    private int goodsAttributeNum;//购买数量
    private String userId;//下单用用户Id
    private String expressCompanyName;//快递公司的名字
    /**
     * Held as a String with no parsing, so "12.50" is kept as typed. Any arithmetic has to parse
     * it first.
     */
    private String sellingPrice;//特价的价格
    /**
     * Nothing here parses or checks the format of the start and end times. They are not compared
     * with each other either, so an end time before the start time is stored as given.
     */
    private String sellingEndTime;//特价结束时间
    /**
     * An int flag with no range check. Nothing ties it to whether sellingPrice or the selling
     * times are set.
     */
    private int isSpecialSelling;//是否是特价
    private String sellingStartTime;//特价开始时间
    private int goodsIsOverseas;//是不是海淘
    private int state;//商品状态
    private String shopId;//店铺Id
    private String id;//商品的唯一ID
    private String goodsName;//商品的名字
    private String goodsAttributeName;//商品属性的名字
    private int productTax;//进口税

    /**
     * Each accessor reads or assigns its field directly. Setters accept null and any int, and no
     * field is derived from another.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getTemporaryStatus() {
        return temporaryStatus;
    }

    /**
     * Accepts any int. No mapping to or from the String form used by the JSON bean happens here.
     */
    public void setTemporaryStatus(int temporaryStatus) {
        this.temporaryStatus = temporaryStatus;
    }

    public int getGoodsAttributePrice() {
        return goodsAttributePrice;
    }

    public void setGoodsAttributePrice(int goodsAttributePrice) {
        this.goodsAttributePrice = goodsAttributePrice;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGoodsAttributeId() {
        return goodsAttributeId;
    }

    public void setGoodsAttributeId(String goodsAttributeId) {
        this.goodsAttributeId = goodsAttributeId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    /**
     * Stores the text unchanged, including null or an empty string.
     */
    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSellingEndTime() {
        return sellingEndTime;
    }

    public void setSellingEndTime(String sellingEndTime) {
        this.sellingEndTime = sellingEndTime;
    }

    public int getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(int isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public String getSellingStartTime() {
        return sellingStartTime;
    }

    /**
     * The start and end setters are independent. Setting one never changes or checks the other.
     */
    public void setSellingStartTime(String sellingStartTime) {
        this.sellingStartTime = sellingStartTime;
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getProductTax() {
        return productTax;
    }

    /**
     * Whole-number tax only. No rounding is done here, because the argument is already an int.
     */
    public void setProductTax(int productTax) {
        this.productTax = productTax;
    }

}
