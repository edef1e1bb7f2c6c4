/*
 * Holds the reply as public fields that the LoganSquare mapper reads and assigns directly, with
 * three nested entry types for banners, brands and TiyanShop entries. A list field is null when
 * its key is missing or its value is not an array, and an empty list when the array is empty.
 */
package com.galvitor.leliang.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.entity.parseBean.HotCatetory;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.entity.parseBean.SpecialSellingData;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the home page. Every section may be absent.
 */
@JsonObject
public class HomeBean {
    /**
     * The mapper reads and assigns these fields by name, so a field's name and its JSON key must
     * stay matched.
     */
    @JsonField
    public List<BannerPicBean> bannerPic;
    @JsonField
    public List<CategoryBean> categoryList;
    /**
     * This is the only single-object member; all the others are lists.
     */
    @JsonField
    public SpecialSellingData specialSellingData;
    @JsonField
    public List<ProductInfo> hotProduct;
    @JsonField
    public List<HotCatetory> hotCatetory;
    @JsonField
    public List<BrandBean> brandList;
    @JsonField
    public List<TiyanShopBean> tiyanShop;
    @JsonField
    public List<ProductInfo> youLikeProduct;

    @JsonObject
    public static class BannerPicBean {
        @JsonField
        public String logo;
        /**
         * categoryNo is a primitive, so a missing categoryNo reads as 0.
         */
        @JsonField
        public int categoryNo;
    }

    /**
     * Of the three nested types, BrandBean alone implements Serializable.
     */
    @JsonObject
    public static class BrandBean implements Serializable {
        @JsonField
        public String brandId;
        @JsonField
        public String brandName;
        @JsonField
        public String brandLogo;
    }

    /**
     * An offline experience store, as in OffLineStoreBean.
     */
    @JsonObject
    public static class TiyanShopBean {
        @JsonField
        public String shopId;
        @JsonField
        public String shopName;
        @JsonField
        public String shopAddress;
        @JsonField
        public String thumPic;
    }
}
