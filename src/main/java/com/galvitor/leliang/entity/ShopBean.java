/*
 * Holds one record's numeric and text fields together with a list of Goods, as plain mutable state
 * with a getter and setter for each field and no validation or derived values.
 */
package com.galvitor.leliang.entity;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable {
    private int amount;
    private int buyNum;
    private int productTotalTax;
    /**
     * orderId is a long while oldOrderId is a String, so relating the two needs an explicit
     * conversion.
     */
    private long orderId;
    private String orderNo;
    private String shopName;
    private String oldOrderId;
    /**
     * Java serialization of a ShopBean succeeds only if the list implementation and every Goods
     * element in it are serializable too.
     */
    private List<Goods> goods;
    private int    status;
    private int transferFee;
    private int logisticType;

    public String getOldOrderId() {
        return oldOrderId;
    }

    public void setOldOrderId(String oldOrderId) {
        this.oldOrderId = oldOrderId;
    }

    public int getProductTotalTax() {
        return productTotalTax;
    }

    public void setProductTotalTax(int productTotalTax) {
        this.productTotalTax = productTotalTax;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getTransferFee() {
        return transferFee;
    }
    public void setTransferFee(int transferFee) {
        this.transferFee = transferFee;
    }
    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * Stores and returns the list itself with no copy, so changes made through either reference
     * are seen by this bean.
     */
    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLogisticType() {
        return logisticType;
    }

    public void setLogisticType(int logisticType) {
        this.logisticType = logisticType;
    }

}
