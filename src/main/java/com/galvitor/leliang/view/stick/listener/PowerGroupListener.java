package com.galvitor.leliang.view.stick.listener;

import android.view.View;

/**
 * Describe: StickyHeadContainer使用的的监听事件
 * 自定义title view 适用于按照全拼排序
 */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
