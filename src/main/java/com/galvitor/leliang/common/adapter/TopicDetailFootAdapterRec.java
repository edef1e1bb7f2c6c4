/*
 * Supplies one fixed row, inflated from item_topic_detail_foot, to a vlayout DelegateAdapter. It
 * shows no data and only forwards taps to a View.OnClickListener set by the caller. Layout params
 * default to full width and content height and are copied for the row on each bind.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;

/**
 * Single "all comments" row; a tap calls the listener.
 */
public class TopicDetailFootAdapterRec extends DelegateAdapter.Adapter<TopicDetailFootAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Attached to the row at bind time, unlike the other adapters, which read their listener when
     * a tap happens.
     */
    View.OnClickListener click;

    /**
     * Call this before the row is bound; a later change reaches the view only at the next bind.
     */
    public void setOnclickListener(View.OnClickListener click) {
        this.click = click;
    }

    public TopicDetailFootAdapterRec(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TopicDetailFootAdapterRec(Context context, LayoutHelper layoutHelper, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_foot, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // A new copy on each bind keeps the stored template from being attached to a view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // The listener is handed over as is, even when it is null.
        holder.itemView.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row.
        return 1;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
