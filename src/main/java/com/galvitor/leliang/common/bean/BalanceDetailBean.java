/*
 * Holds a total count and two lists, each read from and written to the JSON key of the same name
 * by BalanceDetailBean$$JsonObjectMapper through these accessors. A list stays null when its key
 * is absent or not an array, and totalCount stays 0 when its key is absent.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class BalanceDetailBean {


    @JsonField
    private int totalCount;
    @JsonField
    private List<DetailListBean> detailList;
    @JsonField
    private List<MothList> mothList;


    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public List<MothList> getMothList() {
        return mothList;
    }

    public void setMothList(List<MothList> mothList) {
        this.mothList = mothList;
    }


    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
