/*
 * Base for popups that cover the whole screen: the constructor builds the content through subclass
 * hooks, wraps it in a focusable PopupWindow and wires dismissal, and the show methods place the
 * window and then animate the view returned by initAnimaView. dismiss consults onBeforeDismiss and
 * only then closes the window, after which the registered OnDismissListener is called.
 */
package com.galvitor.leliang.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 全屏PopupWindow基类。
 * 构造时调用onCreatePopupView和initAnimaView，子类在super之后即可使用自己的popupView。
 * 显示时在initAnimaView返回的View上播放initShowAnimation；点击getClickToDismissView关闭。
 */
public abstract class BasePopupWindow implements BasePopup, PopupController {

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private View mAnimaView;
    private int offsetY;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Activity context) {
        mContext = context;
        // Runs inside the base constructor, before the subclass's own field initializers, so these
        // hooks must not rely on subclass fields.
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        // Focusable true lets the window take the back key and outside touches while it is shown.
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that outside touches and the back key reach the window's
        // own dismiss handling.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        //内容区域不传递点击，避免点到内容时关闭
        if (mAnimaView != null) {
            mAnimaView.setClickable(true);
        }
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation initShowAnimation();

    //子类的退出动画不播放：dismiss立即关闭窗口，OnDismissListener同步回调
    protected Animation initExitAnimation() {
        return null;
    }

    public abstract View getClickToDismissView();

    public void showPopupWindow() {
        // Centered over the activity's decor view; offsetY plays no part here.
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    public void showPopupWindow(View anchor) {
        // offsetY is read at show time, so setOffsetY must come before this call to take effect.
        mPopupWindow.showAsDropDown(anchor, 0, offsetY);
        startShowAnimation();
    }

    private void startShowAnimation() {
        // A fresh Animation is requested on every show; a null animation or a missing animated
        // view skips it.
        Animation animation = initShowAnimation();
        if (mAnimaView != null && animation != null) {
            mAnimaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        // Returning false from onBeforeDismiss keeps the window open; a subclass can then call
        // callDismissAtOnce to close it.
        if (onBeforeDismiss()) {
            callDismissAtOnce();
        }
    }

    @Override
    public boolean onBeforeDismiss() {
        return true;
    }

    @Override
    public boolean callDismissAtOnce() {
        mPopupWindow.dismiss();
        return true;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setBackPressEnable(boolean backPressEnable) {
        // PopupWindow applies a focus change on its next show or update, so this does not alter a
        // popup already on screen.
        mPopupWindow.setFocusable(backPressEnable);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getContextActivity() {
        return mContext;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        // Moves along Y only, from start to end in pixels; fill after keeps the view at end once
        // the animation stops.
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation getDefaultScaleAnimation() {
        // Grows from zero to full size about the view's center over 300 ms.
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
