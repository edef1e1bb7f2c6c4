/*
 * Holds a title and a list of HomeBean.BrandBean under the JSON keys classifiedTitle and
 * classifiedList, so the Java field names differ from the keys.
 */
package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.entity.HomeBean;

import java.util.List;

@JsonObject
public class BrandListBean {
    @JsonField(name = "classifiedList")
    public List<HomeBean.BrandBean> brandProductList;
    @JsonField(name = "classifiedTitle")
    public String BrandParentName;
}
