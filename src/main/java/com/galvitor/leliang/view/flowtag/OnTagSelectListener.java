/*
 * Callback receiving the FlowTagLayout and its current list of selections as integers.
 */
package com.galvitor.leliang.view.flowtag;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
