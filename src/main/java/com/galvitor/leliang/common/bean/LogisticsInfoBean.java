/*
 * Groups a shipment summary with its list of tracking entries. Unlike the @JsonObject beans in
 * this package, it carries no LoganSquare markings, so none of the mappers in this package fill
 * it. The outer bean and both nested classes are plain getter and setter holders.
 */
package com.galvitor.leliang.common.bean;

import java.util.List;

public class LogisticsInfoBean {
    /**
     * A single summary object for the whole shipment.
     */
    private LogisticeLogBean logisticeLog;
    /**
     * Holds the tracking entries in list order. The setter stores the given list itself.
     */
    private List<LogisticsListBean> logisticeLogAttr;

    public LogisticeLogBean getLogisticeLog() {
        return logisticeLog;
    }

    public void setLogisticeLog(LogisticeLogBean logisticeLog) {
        this.logisticeLog = logisticeLog;
    }

    public List<LogisticsListBean> getLogisticeLogAttr() {
        return logisticeLogAttr;
    }

    public void setLogisticeLogAttr(List<LogisticsListBean> logisticeLogAttr) {
        this.logisticeLogAttr = logisticeLogAttr;
    }

    /**
     * Every value, including goodsNum, is a string, so nothing here parses or checks its content.
     */
    public static class LogisticeLogBean {
        private String expressCompany;
        private String waybillNo;
        /**
         * state and stateStr are stored independently, and nothing in this class keeps them
         * consistent with each other.
         */
        private String state;
        private String stateStr;
        private String goodsPicUrl;
        private String goodsNum;

        public String getExpressCompany() {
            return expressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public String getGoodsPicUrl() {
            return goodsPicUrl;
        }

        public void setGoodsPicUrl(String goodsPicUrl) {
            this.goodsPicUrl = goodsPicUrl;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }
    }

    /**
     * One tracking entry, holding its text and time exactly as given.
     */
    public static class LogisticsListBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
