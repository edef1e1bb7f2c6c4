/*
 * Lists offline stores, each with picture, name and address, as rows of a vlayout DelegateAdapter,
 * using the caller's LayoutHelper and list. No listener is involved: a tap builds an Intent for
 * OfflineStoreInfoActivity carrying the store's shopId under EXTRA_SID and starts it from the
 * adapter's context.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.OfflineStoreInfoActivity;
import com.galvitor.leliang.entity.HomeBean;

import java.util.List;

/**
 * 首页线下门店，点击打开门店详情
 */
public class HotOfflineAdapterRec extends DelegateAdapter.Adapter<HotOfflineAdapterRec.StoreHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Kept by reference from the constructor; null is allowed and means no rows.
     */
    List<HomeBean.TiyanShopBean> list;

    public HotOfflineAdapterRec(Context context, LayoutHelper layoutHelper, List<HomeBean.TiyanShopBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offline_store, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final HomeBean.TiyanShopBean bean = list.get(position);
        // A null or empty thumbnail address becomes "", so Uri.parse never sees null.
        holder.icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.thumPic) ? "" : bean.thumPic));
        holder.title.setText(bean.shopName);
        holder.address.setText(bean.shopAddress);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context passed to the constructor is the one that starts the detail
                // activity.
                Intent it = new Intent(mContext, OfflineStoreInfoActivity.class);
                // The key comes from the detail activity's own constant, so the sender and the
                // reader share one name.
                it.putExtra(OfflineStoreInfoActivity.EXTRA_SID, bean.shopId);
                mContext.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null, otherwise one row per store.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the three views once at creation, so binding needs no further lookups.
     */
    static class StoreHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title, address;

        public StoreHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            address = (TextView) itemView.findViewById(R.id.address);
        }
    }
}
