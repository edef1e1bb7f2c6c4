/*
 * Callback for moving an item from one position to another.
 */
package com.galvitor.leliang.common.clickinterface;

public interface MenuItemChangeListener {
    void changePosition(int fromPosition, int toPosition);
}
