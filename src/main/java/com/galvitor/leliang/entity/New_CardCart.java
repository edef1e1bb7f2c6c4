/*
 * Pairs a shop name and two string flags with that shop's lines, each line being this package's
 * List cart line.
 */
package com.galvitor.leliang.entity;

/**
 * One shop of the cart. state "1" valid, "2" a shop of invalid lines. select_state is local.
 */
public class New_CardCart {
    private String shopName;
    private String state;
    /**
     * select_state has no default, so it is null until set, unlike a line's state_s, which starts
     * at "1".
     */
    private String select_state;
    /**
     * The list starts null. setList stores the caller's list itself, so later changes to that list
     * show here.
     */
    private java.util.List<List> list;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSelect_state() {
        return select_state;
    }

    public void setSelect_state(String select_state) {
        this.select_state = select_state;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
