/*
 * Feeds a vlayout DelegateAdapter with one row per entry of a CommunicationBean.InterestBean list.
 * Each row is inflated from lemabang_tuijian_item, and the holder looks up its icon view once. The
 * caller supplies the LayoutHelper and the list.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.CommunicationBean;

import java.util.List;

/**
 * The "今日推荐" grid of New_CommunicationFragment, one icon per item.
 */
public class LeMaBang_tuijianAdapter extends DelegateAdapter.Adapter<LeMaBang_tuijianAdapter.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Read directly by getItemCount, so it must not be null.
     */
    List<CommunicationBean.InterestBean> list;

    public LeMaBang_tuijianAdapter(Context context, LayoutHelper layoutHelper, List<CommunicationBean.InterestBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lemabang_tuijian_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list gives none.
        return list.size();
    }

    /**
     * The class and its icon field are public, so code outside the adapter can reach the icon.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public MainViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
