/*
 * Shows one vlayout row with the first two products of a list as large pictures with titles,
 * inflated from item_main_hot_big_pic. Binding loads each picture through Glide with a placeholder
 * and sets the titles. Each picture opens the ProductDetail activity with that product's relation
 * id under the "PID" extra. Only indexes 0 and 1 of the list are read and the row count is fixed
 * at one, so further products are not shown.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.parseBean.ProductInfo;

import java.util.List;

public class ContentHotBigPicAdapterRec extends DelegateAdapter.Adapter<ContentHotBigPicAdapterRec.ContentTitleViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * Product list read at bind time and again inside the click listeners; it must not be null,
     * since onBindViewHolder calls size() on it without a check.
     */
    List<ProductInfo> bean;

    public ContentHotBigPicAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> bean) {
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ContentHotBigPicAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean = bean;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_hot_big_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, int position) {
        // Each bind sets a new copy of the constructor's params on the item view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // For an empty list nothing is bound, which keeps the later get(0) calls from throwing
        // IndexOutOfBoundsException.
        if(bean.size()==0){

        }else{

            // getItemCount returns 1, so position is always 0 here and biaoqian is shown.
            if(position==0){

                holder.biaoqian.setVisibility(View.VISIBLE);
            }else{
                holder.biaoqian.setVisibility(View.GONE);
            }
            if (bean.size()!=0) {
                Glide.with(mContext).load(bean.get(0).getHotPic()).placeholder(R.mipmap.yujiazai).into(holder.remai_one);
            } else {
                holder.remai_one.setBackgroundResource(R.mipmap.yujiazai);
            }
            // With a single product, remai_two gets the placeholder as its background and
            // remai_text_two keeps its layout text.
            if (bean.size()>1) {
                Glide.with(mContext).load(bean.get(1).getHotPic()).placeholder(R.mipmap.yujiazai).into(holder.remai_two);
            } else {
                holder.remai_two.setBackgroundResource(R.mipmap.yujiazai);
            }
            holder.remai_text_one.setText(bean.get(0).getHotTitle());
            if (bean.size()>1) {
                holder.remai_text_two.setText(bean.get(1).getHotTitle());
            }
            // The listeners capture the field rather than a snapshot, so a tap reads whatever the
            // list holds at that moment; index 0 is valid only while the list is non-empty.
            holder.remai_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, ProductDetail.class);
                    it.putExtra("PID",bean.get(0).getProductRelationId());
                    mContext.startActivity(it);
                }
            });
            holder.remai_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handles the one-product case: the second picture is still clickable even
                    // when it shows only the placeholder, so taps on it return here.
                    if (bean.size()<2) {
                        return;
                    }
                    Intent it = new Intent(mContext, ProductDetail.class);
                    it.putExtra("PID",bean.get(1).getProductRelationId());
                    mContext.startActivity(it);
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Fixed at one row; both products share that row's single holder.
        return 1;
    }

    static class ContentTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.remai_one)
        ImageView remai_one;
        @BindView(R.id.remai_two)
        ImageView remai_two;
        @BindView(R.id.biaoqian)
        ImageView biaoqian;
        @BindView(R.id.remai_text_one)
        TextView remai_text_one;
        @BindView(R.id.remai_text_two)
        TextView remai_text_two;
        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

        }
    }

    OnProductClickListener click;

    public void setOnProductClicklistener(OnProductClickListener click) {
        this.click = click;
    }

}
