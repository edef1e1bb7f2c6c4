/*
 * Holds one product entry that LoganSquare maps to and from JSON through its generated mapper,
 * which reaches the annotated private fields through the public getters and setters. The class
 * also implements Serializable, so instances can go through Java object serialization.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ProductSpecialList implements Serializable {

    @JsonField
    private String id;
    /**
     * This field is an int, so the mapper writes it even when it was never set (as 0), and
     * non-numeric text in the input is read as 0.
     */
    @JsonField
    private int originalPrice;
    @JsonField
    private String productIntroduce;
    @JsonField
    private String productName;
    @JsonField
    private String productRelationId;
    /**
     * Unlike originalPrice, this is kept as text, so a JSON number such as 19.9 arrives as the
     * string "19.9" and is written back as a JSON string.
     */
    @JsonField
    private String sellingPrice;
    @JsonField
    private String specialPic;
    @JsonField
    private int specialStatus;
    /**
     * This is read with getValueAsDouble, so an absent field stays 0.0 and is still written out as
     * 0.0.
     */
    @JsonField
    private double progressRatio;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductRelationId() {
        return productRelationId;
    }

    public void setProductRelationId(String productRelationId) {
        this.productRelationId = productRelationId;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getSpecialPic() {
        return specialPic;
    }

    public void setSpecialPic(String specialPic) {
        this.specialPic = specialPic;
    }

    public int getSpecialStatus() {
        return specialStatus;
    }

    public void setSpecialStatus(int specialStatus) {
        this.specialStatus = specialStatus;
    }

    public double getProgressRatio() {
        return progressRatio;
    }

    public void setProgressRatio(double progressRatio) {
        this.progressRatio = progressRatio;
    }

    @Override
    public String toString() {
        // Joins the field values into one line; a null String field prints as null.
        return "ProductSpecialList{" +
                "id='" + id + '\'' +
                ", originalPrice=" + originalPrice +
                ", productIntroduce='" + productIntroduce + '\'' +
                ", productName='" + productName + '\'' +
                ", productRelationId='" + productRelationId + '\'' +
                ", sellingPrice='" + sellingPrice + '\'' +
                ", specialPic='" + specialPic + '\'' +
                ", specialStatus='" + specialStatus + '\'' +
                '}';
    }
}
