package com.galvitor.leliang.popupwindow;

/**
 *
 * PopUpwindow生命周期回调
 */

public interface PopupController {


    //返回是否消费了否要走渐变动画
    boolean callDismissAtOnce();


    //PopupWindow在消失前的回调
    boolean onBeforeDismiss();


}
