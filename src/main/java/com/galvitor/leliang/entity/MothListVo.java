/*
 * Holds a month label, a date, in and out values kept as strings, and a list of DetailListBean
 * rows.
 */
package com.galvitor.leliang.entity;

import com.galvitor.leliang.common.bean.DetailListBean;

import java.util.ArrayList;

public class MothListVo {
    private String mothDate;
    private String date;
    private String in;
    private String out;
    /**
     * The list starts as an empty ArrayList and has no setter. Callers add rows through the live
     * list that getNew_dataList returns, so it is never null.
     */
    private java.util.List<DetailListBean> new_dataList = new ArrayList<>();

    public String getMothDate() {
        return mothDate;
    }

    public void setMothDate(String mothDate) {
        this.mothDate = mothDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

    public java.util.List<DetailListBean> getNew_dataList() {
        return new_dataList;
    }
}
