/*
 * Holds one product record, mostly as strings: prices, photos, attributes, comment info and a list
 * of recommended products that are themselves Data. @JsonObject and @JsonField tie each field to a
 * JSON key of the same name for the LoganSquare mapper. @Parcelable feeds the PGUtils-based
 * Parcelable subclass, and Serializable allows Java serialization. Field initializers give the
 * values a record keeps when its JSON lacks the key.
 */
package com.galvitor.leliang.entity.parseBean;

import com.baoyz.pg.Parcelable;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.common.bean.CommentInfoBean;

import java.io.Serializable;
import java.util.List;

@Parcelable
@JsonObject
public class Data implements Serializable {
    /**
     * Kept as text like the price fields, so callers must convert it themselves before doing any
     * arithmetic.
     */
    @JsonField
    private String expressFee;//物流费用

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Null when the JSON has no videoUrl key, and the mapper leaves it out of the output while it
     * stays null.
     */
    @JsonField
    private String videoUrl;//视频链接



    public List<Data> getRecomendProduct() {
        return recomendProduct;
    }

    public void setRecomendProduct(List<Data> recomendProduct) {
        this.recomendProduct = recomendProduct;
    }

    /**
     * A self-referential list: each entry is a full Data that may hold its own list, and toString
     * prints every entry in full.
     */
    @JsonField
    private List<Data> recomendProduct;//推荐产品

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

    /**
     * The two price bounds start as "0", so a record whose JSON lacks these keys still holds a
     * parseable number. A JSON null replaces the default with null.
     */
    @JsonField
    private String highestPrice = "0";//最高价

    @JsonField
    private String lowestPrice = "0";//最低价

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * -1 shows that no state key was read. parseField overwrites it through getValueAsInt(), which
     * gives 0 for a JSON null, and serialize always writes the current value, so a record that was
     * never set goes out as "state": -1.
     */
    @JsonField
    private int state = -1;

    public CommentInfoBean getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(CommentInfoBean commentInfo) {
        this.commentInfo = commentInfo;
    }

    /**
     * Read and written by the CommentInfoBean mapper, and null when the key is missing.
     */
    @JsonField
    private CommentInfoBean commentInfo;//评论

    public String getIfHasCollected() {
        return ifHasCollected;
    }

    public void setIfHasCollected(String ifHasCollected) {
        this.ifHasCollected = ifHasCollected;
    }

    @JsonField
    private String ifHasCollected;//是否收藏

    public String getThumpicPhotos() {
        return thumpicPhotos;
    }

    public void setThumpicPhotos(String thumpicPhotos) {
        this.thumpicPhotos = thumpicPhotos;
    }

    /**
     * Starts as an empty string rather than null, so a missing key gives "", while an explicit
     * JSON null still gives null.
     */
    @JsonField
    private String thumpicPhotos = "";//主图


    public String getShareLinks() {
        return shareLinks;
    }

    public void setShareLinks(String shareLinks) {
        this.shareLinks = shareLinks;
    }

    /**
     * Has the same empty-string default as thumpicPhotos, and is written out even when empty
     * because only null is skipped.
     */
    @JsonField
    private String shareLinks = "";//分享链接

    @JsonField
    private String feature1;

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

    @JsonField
    private String feature2;
    @JsonField
    private String feature3;
    @JsonField
    private String feature4;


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


    /**
     * Builds a debug string labelled ProductInfo from only some of the fields. It leaves out
     * productCountry, productTax, productWarehouse, productFreight, productIsOverseas, the
     * special-sale fields, backRebate, categoryNo, the hot fields and productRelationId. Lists and
     * commentInfo are printed with their own toString, so each recommended product expands in
     * full.
     */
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

    /**
     * Returns the stored list itself, so changes made through it alter this record. The list
     * setters likewise store the caller's list without copying it.
     */
    public List<String> getLogoPhotos() {
        return logoPhotos;
    }

    public void setLogoPhotos(List<String> logoPhotos) {
        this.logoPhotos = logoPhotos;
    }

    @JsonField
    private String id;

    @JsonField
    private String logo;

    @JsonField
    private String originalPrice;// 参考价格

    @JsonField
    private String sendAdrCity;

    /**
     * Starts as "0" like the price bounds, while originalPrice has no initializer and stays null
     * when its key is missing.
     */
    @JsonField
    private String nowPrice = "0";//单价

    @JsonField
    private String sendAdrProv;

    @JsonField
    private String productName;// 商品名称

    @JsonField
    private String soldNum;


    /**
     * Null when the JSON value is missing or is not an array. Entries may be null when the JSON
     * array holds nulls.
     */
    @JsonField
    private List<String> logoPhotos;//图片

    public List<ProductAttributesListBean> getProductAttributesList() {
        return productAttributesList;
    }

    public void setProductAttributesList(List<ProductAttributesListBean> productAttributesList) {
        this.productAttributesList = productAttributesList;
    }

    /**
     * Each entry is parsed by the ProductAttributesListBean mapper. The list is null rather than
     * empty when the key is missing.
     */
    @JsonField
    private List<ProductAttributesListBean> productAttributesList;

    public List<String> getDescrPhotos() {
        return descrPhotos;
    }

    public void setDescrPhotos(List<String> descrPhotos) {
        this.descrPhotos = descrPhotos;
    }

    /**
     * Filled the same way as logoPhotos, with the same null-versus-empty behaviour.
     */
    @JsonField
    private List<String> descrPhotos;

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

    /**
     * Stored as text, not as a boolean, so it keeps whatever scalar the JSON sends: true becomes
     * "true".
     */
    @JsonField
    private String productIsOverseas;
    @JsonField
    private String productCountry;// 国家
    @JsonField
    private String productTax;// 税费
    @JsonField
    private String productWarehouse;
    @JsonField
    private String productFreight;

    @JsonField
    private String isSpecialSelling;

    public String getIsSpecialSelling() {
        return isSpecialSelling;
    }

    public void setIsSpecialSelling(String isSpecialSelling) {
        this.isSpecialSelling = isSpecialSelling;
    }

    public int getSpecialStatus() {
        return specialStatus;
    }

    public void setSpecialStatus(int specialStatus) {
        this.specialStatus = specialStatus;
    }

    public String getSpecialStartTime() {
        return specialStartTime;
    }

    public void setSpecialStartTime(String specialStartTime) {
        this.specialStartTime = specialStartTime;
    }

    /**
     * Unlike state, this starts at 0, so a missing key and a JSON null both end up as 0.
     */
    @JsonField
    private int specialStatus;
    /**
     * Kept as the raw string from JSON, and no date parsing happens in this class.
     */
    @JsonField
    private String specialStartTime;

    @JsonField
    private String backRebate;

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

    @JsonField
    private String categoryNo;

    @JsonField
    private String hotIntroduce;

    @JsonField
    private String hotPic;

    @JsonField
    private String hotTitle;

    /**
     * hotType and the other hot fields are plain strings with no defaults, and the mapper omits
     * each one from the output while it is null.
     */
    @JsonField
    private String hotType;

    public String getProductRelationId() {
        return productRelationId;
    }

    public void setProductRelationId(String productRelationId) {
        this.productRelationId = productRelationId;
    }

    /**
     * Read under the key productRelationId. A numeric id in the JSON is kept as its decimal text,
     * so 305 becomes "305".
     */
    @JsonField
    private String productRelationId;
}
