/*
 * Callback with one no-argument method, useroutListener, for implementers.
 */
package com.galvitor.leliang.common.clickinterface;

public interface UserInfoutListener {
    void useroutListener();
}
