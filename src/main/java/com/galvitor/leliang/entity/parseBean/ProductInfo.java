/*
 * Holds one product record from the JSON data: prices, brand, shipping origin, special-sale flags,
 * photos, a comment summary, attributes and a list of recommended products of the same type. The
 * LoganSquare annotations tie each field to a JSON key of the same name, and
 * ProductInfo$$JsonObjectMapper reads and writes those keys through the setters and getters. Every
 * scalar except specialStatus is held as a String, prices and counts included, so callers parse
 * them. Field initialisers act as defaults when a key is missing, and every accessor reads or
 * writes its field directly with no checks.
 */
package com.galvitor.leliang.entity.parseBean;

import com.baoyz.pg.Parcelable;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.common.bean.CommentInfoBean;

import java.io.Serializable;
import java.util.List;

@JsonObject
@Parcelable
public class ProductInfo implements Serializable {

    @JsonField
    private String id;
    @JsonField
    private String logo;
    @JsonField
    private String originalPrice;
    @JsonField
    private String ifHasCollected;
    @JsonField
    private String sendAdrCity;
    /**
     * Starts as "0" so a product whose JSON has no nowPrice key still reads as a price and is
     * written back as "0"; an explicit JSON null replaces it with null.
     */
    @JsonField
    private String nowPrice = "0";
    /**
     * Same "0" default rule as nowPrice, applied to the upper end of the price range.
     */
    @JsonField
    private String highestPrice = "0";
    /**
     * Same "0" default rule as nowPrice, applied to the lower end of the price range.
     */
    @JsonField
    private String lowestPrice = "0";
    @JsonField
    private String sendAdrProv;
    @JsonField
    private String productName;
    @JsonField
    private String soldNum;
    @JsonField
    private String feature1;
    @JsonField
    private String feature2;
    @JsonField
    private String feature3;
    @JsonField
    private String feature4;
    @JsonField
    private String expressFee;
    @JsonField
    private String productIsOverseas;
    @JsonField
    private String productCountry;
    @JsonField
    private String productWarehouse;
    @JsonField
    private String productTax;
    @JsonField
    private String productFreight;
    @JsonField
    private String isSpecialSelling;
    /**
     * The only numeric scalar here; it starts at 0, and the mapper turns JSON null or non-numeric
     * text into 0 as well.
     */
    @JsonField
    private int specialStatus;
    @JsonField
    private String specialStartTime;
    @JsonField
    private String backRebate;


    @JsonField
    private String categoryNo;
    @JsonField
    private String hotIntroduce;
    @JsonField
    private String hotTitle;
    @JsonField
    private String hotType;
    @JsonField
    private String productRelationId;
    @JsonField
    private String brandName;
    @JsonField
    private String brandId;
    @JsonField
    private String isOverseas;
    @JsonField
    private String brandLogo;

    /**
     * Starts as "-1" rather than null, so it is always serialised unless a setter or a JSON null
     * clears it.
     */
    @JsonField
    private String state = "-1";
    /**
     * Starts as an empty string rather than null, so serialization writes the key even when no
     * value was received.
     */
    @JsonField
    private String shareLinks = "";
    /**
     * A single String, unlike logoPhotos and descrPhotos, which are lists; it also starts
     * non-null, so the key is always written.
     */
    @JsonField
    private String thumpicPhotos = "";
    /**
     * Nested object read and written by its own mapper; it stays null when the JSON value is
     * missing or is not an object.
     */
    @JsonField
    private CommentInfoBean commentInfo;
    /**
     * Null when the JSON has no array here, empty for []; may contain null entries after parsing,
     * which are dropped when serialised.
     */
    @JsonField
    private List<String> logoPhotos;
    @JsonField
    private List<ProductAttributesListBean> productAttributesList;
    @JsonField
    private List<String> descrPhotos;
    /**
     * Same type as this class, so products nest recursively; each entry may carry its own
     * recommendations.
     */
    @JsonField
    private List<ProductInfo> recomendProduct;

    @JsonField
    private String videoUrl;

    @JsonField
    private String summary;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<ProductInfo> getRecomendProduct() {
        // Returns the stored list itself, so changes made by the caller show up in this product
        // and in anything that later serialises it.
        return recomendProduct;
    }

    public void setRecomendProduct(List<ProductInfo> recomendProduct) {
        // Stores the caller's list itself without copying; later edits to that list change this
        // product.
        this.recomendProduct = recomendProduct;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    public String getIfHasCollected() {
        return ifHasCollected;
    }

    public void setIfHasCollected(String ifHasCollected) {
        this.ifHasCollected = ifHasCollected;
    }

    public String getThumpicPhotos() {
        return thumpicPhotos;
    }

    public void setThumpicPhotos(String thumpicPhotos) {
        this.thumpicPhotos = thumpicPhotos;
    }

    public String getShareLinks() {
        return shareLinks;
    }

    public void setShareLinks(String shareLinks) {
        this.shareLinks = shareLinks;
    }

    public String getFeature1() {
        return feature1;
    }

    public void setFeature1(String feature1) {
        this.feature1 = feature1;
    }

    public String getFeature2() {
        return feature2;
    }

    public void setFeature2(String feature2) {
        this.feature2 = feature2;
    }

    public String getFeature3() {
        return feature3;
    }

    public void setFeature3(String feature3) {
        this.feature3 = feature3;
    }

    public String getFeature4() {
        return feature4;
    }

    public void setFeature4(String feature4) {
        this.feature4 = feature4;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSendAdrCity() {
        return sendAdrCity;
    }

    public void setSendAdrCity(String sendAdrCity) {
        this.sendAdrCity = sendAdrCity;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getSendAdrProv() {
        return sendAdrProv;
    }

    public void setSendAdrProv(String sendAdrProv) {
        this.sendAdrProv = sendAdrProv;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }

    public List<String> getLogoPhotos() {
        // Returns the stored list reference, so edits by the caller change this product directly.
        return logoPhotos;
    }

    public void setLogoPhotos(List<String> logoPhotos) {
        this.logoPhotos = logoPhotos;
    }

    public List<ProductAttributesListBean> getProductAttributesList() {
        return productAttributesList;
    }

    public void setProductAttributesList(List<ProductAttributesListBean> productAttributesList) {
        this.productAttributesList = productAttributesList;
    }

    public List<String> getDescrPhotos() {
        return descrPhotos;
    }

    public void setDescrPhotos(List<String> descrPhotos) {
        this.descrPhotos = descrPhotos;
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "id='" + id + '\'' +
                ", logo='" + logo + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", ifHasCollected='" + ifHasCollected + '\'' +
                ", sendAdrCity='" + sendAdrCity + '\'' +
                ", nowPrice='" + nowPrice + '\'' +
                ", highestPrice='" + highestPrice + '\'' +
                ", lowestPrice='" + lowestPrice + '\'' +
                ", sendAdrProv='" + sendAdrProv + '\'' +
                ", productName='" + productName + '\'' +
                ", soldNum='" + soldNum + '\'' +
                ", feature1='" + feature1 + '\'' +
                ", feature2='" + feature2 + '\'' +
                ", feature3='" + feature3 + '\'' +
                ", feature4='" + feature4 + '\'' +
                ", expressFee='" + expressFee + '\'' +
                ", state=" + state +
                ", shareLinks='" + shareLinks + '\'' +
                ", thumpicPhotos='" + thumpicPhotos + '\'' +
                ", commentInfo=" + commentInfo +
                ", logoPhotos=" + logoPhotos +
                ", productAttributesList=" + productAttributesList +
                ", descrPhotos=" + descrPhotos +
                ", recomendProduct=" + recomendProduct +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }

    public String getProductIsOverseas() {
        return productIsOverseas;
    }

    public void setProductIsOverseas(String productIsOverseas) {
        this.productIsOverseas = productIsOverseas;
    }

    public String getProductCountry() {
        return productCountry;
    }

    public void setProductCountry(String productCountry) {
        this.productCountry = productCountry;
    }

    public String getProductTax() {
        return productTax;
    }

    public void setProductTax(String productTax) {
        this.productTax = productTax;
    }

    public String getProductWarehouse() {
        return productWarehouse;
    }

    public void setProductWarehouse(String productWarehouse) {
        this.productWarehouse = productWarehouse;
    }

    public String getProductFreight() {
        return productFreight;
    }

    public void setProductFreight(String productFreight) {
        this.productFreight = productFreight;
    }

    public String getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(String isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public int getSpecialStatus() {
        // Returns 0 both when the JSON held 0 and when the key was missing or unreadable, since
        // the int field has no separate unset state.
        return specialStatus;
    }

    public void setSpecialStatus(int specialStatus) {
        // Any int is accepted; the mapper writes whatever is stored here on every serialize call.
        this.specialStatus = specialStatus;
    }

    public String getSpecialStartTime() {
        return specialStartTime;
    }

    public void setSpecialStartTime(String specialStartTime) {
        this.specialStartTime = specialStartTime;
    }

    public String getBackRebate() {
        return backRebate;
    }

    public void setBackRebate(String backRebate) {
        this.backRebate = backRebate;
    }

    public String getCategoryNo() {
        return categoryNo;
    }

    public void setCategoryNo(String categoryNo) {
        this.categoryNo = categoryNo;
    }

    public String getHotIntroduce() {
        return hotIntroduce;
    }

    public void setHotIntroduce(String hotIntroduce) {
        this.hotIntroduce = hotIntroduce;
    }

    public String getHotPic() {
        return hotPic;
    }

    public void setHotPic(String hotPic) {
        this.hotPic = hotPic;
    }

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }

    public String getHotType() {
        return hotType;
    }

    public void setHotType(String hotType) {
        this.hotType = hotType;
    }

    /**
     * Declared among the methods, but it is still a JSON-mapped field like the others; where it
     * sits in the class changes nothing.
     */
    @JsonField
    private String hotPic;

    public String getProductRelationId() {
        return productRelationId;
    }

    public void setProductRelationId(String productRelationId) {
        this.productRelationId = productRelationId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(String isOverseas) {
        this.isOverseas = isOverseas;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
