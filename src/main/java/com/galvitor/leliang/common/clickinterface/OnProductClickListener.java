/*
 * Callback receiving a clicked item of type T and its position.
 */
package com.galvitor.leliang.common.clickinterface;

public interface OnProductClickListener<T> {
    void OnProductClick(T data,int position);
}
