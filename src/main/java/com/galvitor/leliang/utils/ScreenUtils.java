/*
 * Gives the screen width and converts dp to pixels from the display metrics.
 */
package com.galvitor.leliang.utils;

import android.content.Context;

public class ScreenUtils {

    //屏幕宽度(px)
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of truncating: 10 dp at density 1.5 gives 15.
        return (int) (dpValue * scale + 0.5f);
    }
}
