/*
 * Carousel base view. The constructor builds a full-size ViewPager and a bottom bar holding a
 * title. setSource installs the list with a fresh adapter whose pages come from onCreateItemView.
 * A page-change listener passes each selected position to onTitleSlect and setCurrentIndicator so
 * subclasses can update title and indicators. startScroll posts a task that reposts itself to turn
 * one page every five seconds, wrapping to the first page. Detaching cancels the task, and
 * reattaching restarts it only if startScroll was called.
 */
package com.galvitor.leliang.view.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类：ViewPager 显示 onCreateItemView 生成的页，startScroll 后自动翻页，底部一栏显示标题
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    /**
     * Milliseconds before the first automatic page turn and between turns.
     */
    private static final long PERIOD = 5000;
    protected Context context;
    protected List<E> list = new ArrayList<>();
    protected ViewPager vp;
    protected LinearLayout llBottomBar;
    protected TextView tvTitle;
    private OnItemClickL onItemClickL;
    /**
     * Set by startScroll and never cleared, so every reattachment resumes scrolling.
     */
    private boolean isAutoScroll;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the task stops reposting itself, and scrolling stays off until
            // startScroll runs again.
            if (list.size() > 1) {
                // The modulo wraps the last page to the first: with 3 pages, current item 2 moves
                // to 0.
                vp.setCurrentItem((vp.getCurrentItem() + 1) % list.size());
                postDelayed(this, PERIOD);
            }
        }
    };

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        vp = new ViewPager(context);
        addView(vp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llBottomBar = new LinearLayout(context);
        llBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        llBottomBar.setPadding(pad * 2, pad, pad * 2, pad);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine();
        // Zero width with weight 1 lets the title fill whatever bar width subclasses leave free.
        llBottomBar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Added after the pager and pinned to the bottom, so the bar draws over the pages.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(llBottomBar, lp);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTitleSlect(tvTitle, position);
                setCurrentIndicator(position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    public void onTitleSlect(TextView tv, int position) {
    }

    protected void onSourceChanged() {
    }

    protected void setCurrentIndicator(int position) {
    }

    /**
     * Keeps the caller's list reference, then sets a new adapter so the pager picks up the new
     * count.
     */
    public T setSource(List<E> list) {
        this.list = list;
        vp.setAdapter(new InnerAdapter());
        onSourceChanged();
        // An empty list skips the first title and indicator update because there is no position 0.
        if (list.size() > 0) {
            onTitleSlect(tvTitle, 0);
            setCurrentIndicator(0);
        }
        // The unchecked cast is valid when each subclass passes itself as T, which lets setSource
        // be chained.
        return (T) this;
    }

    public void startScroll() {
        isAutoScroll = true;
        // Removing the task first keeps repeated calls from stacking several scroll tasks.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, PERIOD);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        vp.addOnPageChangeListener(listener);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending turn so nothing runs on a detached view; isAutoScroll is kept for
        // onAttachedToWindow.
        removeCallbacks(scrollTask);
    }

    private class InnerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The final position captured here lets the click listener report the index of this
            // page.
            View item = onCreateItemView(position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
