/*
 * Wraps the list of cart products in one holder, with no JSON markings.
 */
package com.galvitor.leliang.common.bean;

import com.galvitor.leliang.entity.New_CardCart;

import java.util.List;

public class ShopCarBean {
    /**
     * The setter stores the given list itself and does not copy it.
     */
    private List<New_CardCart> shopCarProdList;

    public List<New_CardCart> getShopCarProdList() {
        return shopCarProdList;
    }

    public void setShopCarProdList(List<New_CardCart> shopCarProdList) {
        this.shopCarProdList = shopCarProdList;
    }
}
