/*
 * ScrollView that reports each scroll offset to a ScrollViewListener and signals a stop once
 * scrolling has paused for 100 ms. It also passes a TranslucentListener an opacity from 0 to 1
 * that reaches 1 after half the view height.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.galvitor.leliang.view.listener.TranslucentListener;

/**
 * 带滑动监听的 ScrollView；滑过半屏时标题栏完全不透明
 */
public class ScrollChangedScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;
    private TranslucentListener translucentListener;
    /**
     * Posted after every scroll change and removed by the next one, so it runs only once scrolling
     * has paused.
     */
    private final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setTranslucentListener(TranslucentListener translucentListener) {
        this.translucentListener = translucentListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (translucentListener != null) {
            // A height of 800 gives a half of 400, so y 200 reports 0.5 and y 600 reports 1; the
            // floor of 1 avoids division by zero before layout.
            float half = Math.max(1, getHeight() / 2);
            translucentListener.onTranlucent(Math.max(0f, Math.min(1f, y / half)));
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            removeCallbacks(stopTask);
            postDelayed(stopTask, 100);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isStop);
    }
}
