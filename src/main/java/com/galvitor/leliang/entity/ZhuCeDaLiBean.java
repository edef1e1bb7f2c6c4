/*
 * Plain holder for one product line, with an attribute id, product name, attribute name, picture
 * URL, a number and an overseas flag. All of them are strings, and the class has only getters and
 * setters.
 */
package com.galvitor.leliang.entity;

public class ZhuCeDaLiBean {
    private String productAttributeId;
    private String productName;
    private String attributeName;
    private String attributeProductPicUrl;
    /**
     * Held as text; a caller that needs it as a number must parse it and handle text that is not a
     * number.
     */
    private String number;
    /**
     * A String, not a boolean, so checks on it compare text.
     */
    private String productIsOverseas;

    public String getProductAttributeId() {
        return productAttributeId;
    }

    public void setProductAttributeId(String productAttributeId) {
        this.productAttributeId = productAttributeId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeProductPicUrl() {
        return attributeProductPicUrl;
    }

    public void setAttributeProductPicUrl(String attributeProductPicUrl) {
        this.attributeProductPicUrl = attributeProductPicUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProductIsOverseas() {
        return productIsOverseas;
    }

    public void setProductIsOverseas(String productIsOverseas) {
        this.productIsOverseas = productIsOverseas;
    }
}
