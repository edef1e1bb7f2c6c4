/*
 * Pairs the product payload with a Special object beside it, exposing both through plain getters
 * and setters and carrying no LoganSquare annotations.
 */
package com.galvitor.leliang.entity.parseBean;

import com.galvitor.leliang.entity.Special;

/**
 * Whole reply of product/product_details.html, read with fastjson.
 */
public class ProductInfoBean {
    private ProductInfo data;
    private Special special;

    public ProductInfo getData() {
        return data;
    }

    public void setData(ProductInfo data) {
        this.data = data;
    }

    public Special getSpecial() {
        return special;
    }

    public void setSpecial(Special special) {
        this.special = special;
    }
}
