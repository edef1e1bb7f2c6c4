/*
 * Declares one callback that hands over a type code and a string.
 */
package com.galvitor.leliang.listener;

/**
 * 集中书写自定义的的监听 编辑框文字变化
 */

public interface EditextListener {

    void textChange(int type, String s);
}
