/*
 * Adds a row of dot indicators to the BaseBanner bottom bar. onSourceChanged rebuilds one oval dot
 * per item each time the list is set. setCurrentIndicator, which the base calls from setSource and
 * on every page selection, paints the current dot white and the others translucent white.
 */
package com.galvitor.leliang.view.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galvitor.leliang.view.banner.widget.Banner.base.BaseBanner;

/**
 * 带圆点指示器的轮播图
 */
public abstract class BaseIndicaorBanner<E, T extends BaseIndicaorBanner<E, T>> extends BaseBanner<E, T> {
    private LinearLayout llIndicators;

    public BaseIndicaorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The base constructor has already added the stretched title, so the dots sit to its right
        // in the bottom bar.
        llIndicators = new LinearLayout(context);
        llBottomBar.addView(llIndicators);
    }

    @Override
    protected void onSourceChanged() {
        llIndicators.removeAllViews();
        // 6dp in pixels, for example 12 px at density 2. It is used for both the dot size and the
        // gap to its left.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(context);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size;
            llIndicators.addView(dot, lp);
        }
    }

    @Override
    protected void setCurrentIndicator(int position) {
        // The cast holds because onSourceChanged gives every dot a GradientDrawable background.
        // New dots stay uncoloured until this runs.
        for (int i = 0; i < llIndicators.getChildCount(); i++) {
            ((GradientDrawable) llIndicators.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
        }
    }
}
