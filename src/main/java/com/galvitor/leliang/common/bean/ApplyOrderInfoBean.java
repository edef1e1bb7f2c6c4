/*
 * Carries one order's id, numeric state, refund price, an info text and its list of order details,
 * all read from and written to JSON by its mapper.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.OrderDetails;

import java.util.List;

/**
 * orderState: 7 refunded, 8 refunding.
 */
@JsonObject
public class ApplyOrderInfoBean {
    @JsonField
    private String orderId;
    /**
     * Left at 0 when the JSON has no orderState key, and set to 0 when the value is not a number,
     * because the mapper reads it with getValueAsInt.
     */
    @JsonField
    private int orderState;
    @JsonField
    private String refundPrice;
    @JsonField
    private String info;
    /**
     * Null when the key is missing or its value is not an array; an empty array gives an empty
     * list.
     */
    @JsonField
    private List<OrderDetails> productInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<OrderDetails> getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(List<OrderDetails> productInfo) {
        this.productInfo = productInfo;
    }
}
