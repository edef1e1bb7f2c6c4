/*
 * Carries a single cart id string, shopcarId, with a plain getter and setter.
 */
package com.galvitor.leliang.entity;

public class NewCard {
    private String shopcarId;

    public String getShopcarId() {
        return shopcarId;
    }

    public void setShopcarId(String shopcarId) {
        this.shopcarId = shopcarId;
    }
}
