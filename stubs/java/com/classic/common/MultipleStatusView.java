// Stand-in for multiple-status-view (not served by any registry here): only the members the app calls.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The XML children are the content. The loading, empty, error and no-network views are built on
 * first use; showing one of them hides the content, showContent() brings the content back as it was.
 */
public class MultipleStatusView extends RelativeLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;
    private View shown;
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    /**
     * The library's own layout attributes for custom loading, empty, error, no-network and content
     * layouts are not read here. Each status view is built in code with fixed text, and the
     * loading one with a plain ProgressBar.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ProgressBar(getContext()));
            box.addView(label("加载中..."));
            loadingView = add(box);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = add(label("暂无数据"));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = add(label("加载失败，点击重试"));
            errorView.setOnClickListener(retryListener);
        }
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = add(label("网络异常，请检查网络后点击重试"));
            noNetworkView.setOnClickListener(retryListener);
        }
        show(noNetworkView);
    }

    public void showContent() {
        show(null);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
        if (noNetworkView != null) {
            noNetworkView.setOnClickListener(listener);
        }
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private View add(View status) {
        status.setVisibility(GONE);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return status;
    }

    private boolean isStatusView(View child) {
        return child == loadingView || child == emptyView || child == errorView || child == noNetworkView;
    }

    /** Shows one status view (or the content when null) and hides the rest. */
    private void show(View status) {
        if (shown == null && status != null) {
            contentVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isStatusView(child)) {
                    contentVisibility.put(child, child.getVisibility());
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isStatusView(child)) {
                child.setVisibility(child == status ? VISIBLE : GONE);
            } else if (status != null) {
                child.setVisibility(GONE);
            } else if (shown != null) {
                Integer was = contentVisibility.get(child);
                child.setVisibility(was == null ? VISIBLE : was);
            }
        }
        shown = status;
    }
}
