package com.galvitor.leliang.common.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 商铺信息
 */
@JsonObject
public class OffLineStoreBean {
    /**
     * 详情轮播图
     */
    @JsonField(name="detailPic")
    public List<String> detailPic;
    /**
     * 商铺地址
     */
    @JsonField(name="shopAddress")
    public String shopAddress;
    /**
     * 商铺Id
     */
    @JsonField(name="shopId")
    public String shopId;
    /**
     * logo
     */
    @JsonField(name="logo")
    public List<String> shopLogo;
    /**
     * 商铺名称
     */
    @JsonField(name="shopName")
    public String shopName;
    /**
     * 商铺电话
     */
    @JsonField(name="shopPhone")
    public String shopPhone;
    /**
     * 缩略图
     */
    @JsonField(name="thumPic")
    public String thumPic;
}
