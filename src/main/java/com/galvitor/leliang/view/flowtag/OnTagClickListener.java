/*
 * Callback receiving the FlowTagLayout, the clicked child view and its position.
 */
package com.galvitor.leliang.view.flowtag;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
