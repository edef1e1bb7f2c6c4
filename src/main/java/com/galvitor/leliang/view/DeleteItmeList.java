/*
 * A plain ListView subclass that only passes the XML constructor through.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 消息列表
 */
public class DeleteItmeList extends ListView {

    public DeleteItmeList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
