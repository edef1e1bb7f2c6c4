/*
 * Declares LoganSquare-annotated reply types: a generic envelope whose data field takes the
 * caller's type argument, and nested payloads for placing an order, for order details and for
 * per-shop order groups. OrderInfo holds its shops in orderAttributeMap, and each
 * OrderAttributeMapBean holds a shop name and its item list, so an order detail reply nests three
 * levels deep. Public fields are bound directly, while the private fields of OrderAttributeMapBean
 * are reached through its getters and setters.
 */
package com.galvitor.leliang.entity.parseBean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.New_OrderAttributeMapBean;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply envelope {success, code, message, data}. For BaseParse&lt;String&gt; an object or array data
 * is kept as its JSON text.
 */
@JsonObject
public class BaseParse<T> {
    @JsonField
    public boolean success;
    @JsonField
    public int code;
    @JsonField
    public String message;
    @JsonField
    public T data;

    /**
     * 下单 / 支付宝支付返回
     */
    @JsonObject
    public static class properOrder {
        @JsonField
        public String orderId;
        @JsonField
        public String orderNo;
        @JsonField
        public String payAliUrl;
        /**
         * Held as text here, while OrderInfo.waitPayPrice is a float, so code reading the amount
         * must handle the two payloads differently.
         */
        @JsonField
        public String waitPayPrice;
    }

    /**
     * 订单详情. orderState: 1 待付款, 2 待发货, 3 已发货, 4 已完成, 5 已取消, 6 已完成, 7 退款完成, 8 退款中.
     */
    @JsonObject
    public static class OrderInfo {
        @JsonField
        public String orderNo;
        @JsonField
        public String oldOrderId;
        @JsonField
        public int orderState;
        @JsonField
        public int logisticType;
        @JsonField
        public String invalidTimeNote;
        @JsonField
        public String orderCreateTime;
        @JsonField
        public String orderPayTime;
        @JsonField
        public String deliverDate;
        @JsonField
        public String receiptDate;
        @JsonField
        public String confirmTime;
        @JsonField
        public String amount;
        @JsonField
        public String proTotalPrice;
        @JsonField
        public String transFerFee;
        @JsonField
        public float waitPayPrice;
        @JsonField
        public String grouthBei;
        @JsonField
        public String backRebate;
        @JsonField
        public String totalTax;
        @JsonField
        public boolean hasEvaluate;
        @JsonField
        public String receiveUser;
        @JsonField
        public String receivePhone;
        @JsonField
        public String address;
        @JsonField
        public String isRitualGoods;
        @JsonField
        public String productIsOverseas;
        /**
         * One entry per shop; the items of each shop sit in that entry's list, not directly in
         * this one.
         */
        @JsonField
        public List<OrderAttributeMapBean> orderAttributeMap;
    }

    /**
     * One shop of an order. imageItems and commentStr hold what the user enters when commenting.
     */
    @JsonObject
    public static class OrderAttributeMapBean implements Serializable {
        /**
         * Private mapped fields go through the accessors below, so renaming an accessor breaks
         * binding of this key.
         */
        @JsonField
        private String shopName;
        @JsonField
        private List<New_OrderAttributeMapBean> list;

        /**
         * Not annotated, so the JSON mapping neither fills nor writes these; the list starts empty
         * per instance, so picked images can be added without a null check.
         */
        public ArrayList<ImageItem> imageItems = new ArrayList<>();
        public String commentStr;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<New_OrderAttributeMapBean> getList() {
            return list;
        }

        public void setList(List<New_OrderAttributeMapBean> list) {
            this.list = list;
        }
    }
}
