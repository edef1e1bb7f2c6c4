/*
 * Adapter for a vlayout DelegateAdapter section that shows a list of special products as one row.
 * That row holds a horizontal RecyclerView. Each bind gives that nested list a new horizontal
 * LinearLayoutManager. It also gives it a new TeMaiProductShop_Adapter over the whole product
 * list, and that inner adapter draws the product cards. The section has no rows when the list is
 * null or empty.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.ProductSpecialList;

import java.util.List;

/**
 * 首页观赏
 */
public class TeMaiProductAdapterRec_Shop extends DelegateAdapter.Adapter<TeMaiProductAdapterRec_Shop.ContentTitleViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    List<ProductSpecialList> bean;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    OnProductClickListener click;

    public TeMaiProductAdapterRec_Shop(Context context, LayoutHelper layoutHelper, List<ProductSpecialList> bean) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(-1, -2));
    }

    public TeMaiProductAdapterRec_Shop(Context context, LayoutHelper layoutHelper, List<ProductSpecialList> bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean = bean;
        this.mLayoutParams = layoutParams;
    }

    public void setOnProductClicklistener(OnProductClickListener click) {
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_temai_pic_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, final int position) {
        // Copies the stored params, so each bound row has its own params object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // A new layout manager and inner adapter are made on every bind, so a rebind resets the
        // nested list's scroll position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerview_horizontal.setLayoutManager(linearLayoutManager);
        // The inner adapter gets this adapter's list reference, so the two share one list.
        TeMaiProductShop_Adapter mAdapter = new TeMaiProductShop_Adapter(mContext, bean);
        holder.recyclerview_horizontal.setAdapter(mAdapter);
    }

    @Override
    public int getItemCount() {
        // One row when there are products, none otherwise. This keeps the nested adapter from
        // being built over a null list.
        return bean == null || bean.isEmpty() ? 0 : 1;
    }

    static class ContentTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview_horizontal)
        RecyclerView recyclerview_horizontal;


        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
