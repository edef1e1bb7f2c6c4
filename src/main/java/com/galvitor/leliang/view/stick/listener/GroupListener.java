/*
 * Single-method callback that returns a name string for an integer position.
 */
package com.galvitor.leliang.view.stick.listener;

/**
 * 分组的名称 分组的位置
 */
public interface GroupListener {
    String getGroupName(int groupPosition);
}
