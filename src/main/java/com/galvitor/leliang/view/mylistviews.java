/*
 * A plain LinearLayout subclass whose only addition is the constructor used when inflating from
 * XML.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 订单卡片的可点击容器
 */
public class mylistviews extends LinearLayout {

    public mylistviews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
