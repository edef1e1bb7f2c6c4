/*
 * Single-method callback that receives one float ratio through onTranlucent.
 */
package com.galvitor.leliang.view.listener;

public interface TranslucentListener {
    void onTranlucent(float ratio);
}
