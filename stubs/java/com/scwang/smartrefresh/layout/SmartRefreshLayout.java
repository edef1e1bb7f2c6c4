// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry here): only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Lays out its one content child (from XML) over the whole area, with a spinner at the top while
 * refreshing and one at the bottom while loading more. A pull down past 60dp with the list at its
 * top refreshes; a pull up at its end, or (auto load-more) scrolling the list to its end, loads more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * These are plain spinners that stay in place, so the content never follows the finger, unlike
     * the library, which moves the content and animates its header and footer during the pull.
     */
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private final int mTrigger;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mDisableContentWhenRefresh;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;
    private View mScrollable;

    private final RecyclerView.OnScrollListener mListScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoadmore(dy > 0);
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mTreeScroll = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadmore(false);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull distance is a fixed 60dp here, whereas the library takes its trigger from the
        // header's height.
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(context);
        mFooter = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        mHeader.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFooter.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    /** The spinners go after the content so that they are drawn over it. */
    private void addIndicators() {
        if (mHeader.getParent() == null) {
            addView(mHeader);
            addView(mFooter);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void autoRefresh() {
        // Starts on the next frame with no opening animation and returns nothing, whereas the
        // library's autoRefresh animates the header open first and returns whether it started.
        post(new Runnable() {
            @Override
            public void run() {
                if (canRefresh()) {
                    startRefresh();
                }
            }
        });
    }

    public void finishRefresh() {
        // Hides the spinner at once, whereas the library's no-argument form keeps the header shown
        // for a minimum time after the refresh began.
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        endLater(true, delayed);
    }

    public void finishLoadmore() {
        finishLoadmore(0);
    }

    public void finishLoadmore(int delayed) {
        endLater(false, delayed);
    }

    private void endLater(final boolean refresh, int delayed) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    mRefreshing = false;
                    mHeader.setVisibility(GONE);
                } else {
                    mLoading = false;
                    mFooter.setVisibility(GONE);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(end, delayed);
        } else {
            end.run();
        }
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mRefreshing && !mLoading;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && !mRefreshing && !mLoading && mLoadmoreListener != null;
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        // With no listener the spinner stays until finishRefresh is called, whereas the library
        // ends such a refresh by itself after a few seconds.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mLoadmoreListener.onLoadmore(this);
    }

    private void checkAutoLoadmore(boolean scrolledDown) {
        View target = scrollTarget();
        if (mEnableAutoLoadmore && target != null && canLoadmore() && !target.canScrollVertically(1)
                && (scrolledDown || target.canScrollVertically(-1))) {
            startLoadmore();
        }
    }

    /**
     * Only the first child that is not a spinner counts as content, and other XML children are
     * neither measured nor laid out, whereas the library uses extra XML children as its header and
     * footer.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private View scrollTarget() {
        if (mScrollable == null) {
            View content = content();
            mScrollable = findScrollable(content);
            if (mScrollable == null) {
                mScrollable = content;
            }
        }
        return mScrollable;
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
        View target = scrollTarget();
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).removeOnScrollListener(mListScroll);
            ((RecyclerView) target).addOnScrollListener(mListScroll);
        } else {
            getViewTreeObserver().addOnScrollChangedListener(mTreeScroll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mTreeScroll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mRefreshing || mLoading) && mDisableContentWhenRefresh) {
            return true;
        }
        View target = scrollTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (target != null && (dy > mTouchSlop && canRefresh() && !target.canScrollVertically(-1)
                        || dy < -mTouchSlop && canLoadmore() && !target.canScrollVertically(1))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                View target = scrollTarget();
                float dy = ev.getY() - mDownY;
                if (target != null && dy > mTrigger && canRefresh() && !target.canScrollVertically(-1)) {
                    startRefresh();
                } else if (target != null && dy < -mTrigger && canLoadmore() && !target.canScrollVertically(1)) {
                    startLoadmore();
                }
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        View content = content();
        int w = 0;
        int h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + padW, widthMeasureSpec), resolveSize(h + padH, heightMeasureSpec));
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - padW), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - padH), MeasureSpec.EXACTLY));
        }
        measureChild(mHeader, widthMeasureSpec, heightMeasureSpec);
        measureChild(mFooter, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
        int hl = (width - mHeader.getMeasuredWidth()) / 2;
        mHeader.layout(hl, getPaddingTop(), hl + mHeader.getMeasuredWidth(), getPaddingTop() + mHeader.getMeasuredHeight());
        int fl = (width - mFooter.getMeasuredWidth()) / 2;
        int fb = height - getPaddingBottom();
        mFooter.layout(fl, fb - mFooter.getMeasuredHeight(), fl + mFooter.getMeasuredWidth(), fb);
    }
}
