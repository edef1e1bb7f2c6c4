/*
 * Contract for a popup: build its view, and the view that plays the entry animation.
 */
package com.galvitor.leliang.popupwindow;

import android.view.View;

public interface BasePopup {

    //创建Popup
    View onCreatePopupView();

    //进场动画
    View initAnimaView();

}
