/*
 * Lays out tag views made by a ListAdapter from left to right, starting a new line when the next
 * tag would pass the right padding edge. setAdapter registers an observer, so every adapter change
 * rebuilds all children through reloadData. reloadData applies the first selection from adapters
 * that implement OnInitSelectedPosition and routes each child's clicks to onTagClick. Selection
 * lives only in each child's selected state. onMeasure and onLayout apply the same wrapping rule,
 * so the measured height matches where tags are placed.
 */
package com.galvitor.leliang.view.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：标签由 ListAdapter 生成，一行放不下就换行；可不选、单选或多选
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        // Takes effect at the next click and at the next reload; tags that are already selected
        // stay selected.
        this.mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops a previous adapter from still rebuilding this layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Also runs for a null adapter, which only clears all tags.
        reloadData();
    }

    private void reloadData() {
        // Each reload throws away the old children and their selected state, so a data change
        // drops the user's selection.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        boolean selected = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // A null convertView means every tag is a new view; nothing is recycled.
            final View child = mAdapter.getView(i, null, this);
            addView(child);
            // The first selection needs a mode other than none. In single mode only the first
            // reported position is selected: if positions 1 and 3 report true, only 1 is.
            if (mAdapter instanceof OnInitSelectedPosition && mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && (mTagCheckMode == FLOW_TAG_CHECKED_MULTI || !selected)
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)) {
                child.setSelected(true);
                selected = true;
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(child, position);
                }
            });
        }
    }

    private void onTagClick(View child, int position) {
        if (mOnTagClickListener != null) {
            // The click listener fires in every mode, before the selection changes.
            mOnTagClickListener.onItemClick(this, child, position);
        }
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        // Read before the single-mode clear, so tapping the tag that is already selected deselects
        // it and leaves nothing selected.
        boolean checked = !child.isSelected();
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
        child.setSelected(checked);
        if (mOnTagSelectListener != null) {
            // Scans all children after the change, so the listener gets the whole selection in
            // index order, possibly empty.
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width available for tags. With an UNSPECIFIED width nothing wraps and every tag
        // stays on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone tags take no space; onLayout skips them the same way.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth check puts a tag wider than the line on a line of its own rather than
            // leaving an empty line first. With a width of 100 and tags 60, 50 and 30: 60+50
            // wraps, then 50+30 fits, giving two lines.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            width = Math.max(width, lineWidth);
        }
        // Adds the height of the last line, which the loop never closes.
        height += lineHeight;
        // resolveSize keeps an EXACTLY size and caps the wanted size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in this view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Tags are top-aligned within a line; a shorter tag is not centred against a taller
            // one.
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
