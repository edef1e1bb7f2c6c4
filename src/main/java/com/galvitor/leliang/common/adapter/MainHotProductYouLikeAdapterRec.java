/*
 * Reuses HotProductYouLikeAdapterRec's product cards, binding and tap handling unchanged under its
 * own type name; its only member is a constructor that forwards all arguments.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.galvitor.leliang.entity.parseBean.ProductInfo;

import java.util.List;

/**
 * 首页猜你喜欢
 */
public class MainHotProductYouLikeAdapterRec extends HotProductYouLikeAdapterRec {

    public MainHotProductYouLikeAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> list) {
        super(context, layoutHelper, list);
    }
}
