/*
 * Holds one record with a title, details and time, together with order, product and shipping
 * values such as waybill number and picture. It has no JSON markings, so none of the mappers in
 * this package fill it. All twelve fields are strings, set and read through plain getter and
 * setter pairs.
 */
package com.galvitor.leliang.entity;

public class Call {
    private String id;
    private String time;
    private String title;
    private String details;
    private String type;
    /**
     * state and call_state are two separate values, and nothing here keeps them consistent.
     */
    private String state;
    private String call_state;
    private String logisticsCompany;
    private String productName;
    /**
     * Kept as text, so the number is stored exactly as given.
     */
    private String wayBillNo;
    private String productPic;
    /**
     * A separate field from id, and the two are never compared or linked in this class.
     */
    private String orderID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCall_state() {
        return call_state;
    }

    public void setCall_state(String call_state) {
        this.call_state = call_state;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getWayBillNo() {
        return wayBillNo;
    }

    public void setWayBillNo(String wayBillNo) {
        this.wayBillNo = wayBillNo;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
