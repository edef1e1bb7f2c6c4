/*
 * Callback that reports whether the item at a given position is selected.
 */
package com.galvitor.leliang.view.flowtag;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
