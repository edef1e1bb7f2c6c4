/*
 * vlayout delegate adapter for a title row. It inflates item_brand_title, applies the given layout
 * params and writes the stored string into the title TextView. The item count comes from a field
 * that starts at 1 and is not changed anywhere in this class, so the section normally shows one
 * row.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;

public class BrandTitleAdapterRec extends DelegateAdapter.Adapter<BrandTitleAdapterRec.ContentTitleViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Title text; a null or empty value leaves the label's text as it is on bind.
     */
    String bean;
    /**
     * Item count reported to the DelegateAdapter; getItemCount returns it as is.
     */
    int count =1;
    public BrandTitleAdapterRec(Context context, LayoutHelper layoutHelper, String bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean = bean;
        mLayoutParams = layoutParams;
    }



    public BrandTitleAdapterRec(Context context, LayoutHelper layoutHelper, String bean) {
        // Defaults to params that are full width and wrap their content's height.
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }



    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder( LayoutInflater.from(mContext).inflate(R.layout.item_brand_title,parent,false));
    }

    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, int position) {
        // A fresh params object copied from the template is set on each bind, so views never share
        // one instance.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // A null or empty title skips setText, so a recycled holder keeps whatever text it already
        // shows.
        if (!TextUtils.isEmpty(bean)){
            holder.titleLable.setText(bean);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class ContentTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.brandParentTitle)
        TextView titleLable;

        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            // Fills titleLable through the generated ContentTitleViewHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

        }
    }
}
