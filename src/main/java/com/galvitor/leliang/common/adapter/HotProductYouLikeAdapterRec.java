package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.parseBean.ProductInfo;

import java.util.List;

/**
 * Product cards (logo, name, price, rebate, overseas badge) for a vlayout grid.
 */
public class HotProductYouLikeAdapterRec extends DelegateAdapter.Adapter<HotProductYouLikeAdapterRec.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    List<ProductInfo> bean;
    OnProductClickListener<ProductInfo> listener;

    public HotProductYouLikeAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> bean) {
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HotProductYouLikeAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean = bean;
        mLayoutParams = layoutParams;
    }

    public void setOnProductClicklistener(OnProductClickListener<ProductInfo> listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_youlike, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        final ProductInfo info = bean.get(position);
        holder.icon.setImageURI(Uri.parse(TextUtils.isEmpty(info.getLogo()) ? "" : info.getLogo()));
        holder.title.setText(info.getProductName());
        holder.price.setText(info.getNowPrice());
        holder.new_fanczb_layout.setVisibility(View.VISIBLE);
        holder.new_prices.setText(info.getBackRebate());
        if ("1".equals(info.getProductIsOverseas())) {
            holder.haiwaigou_image.setVisibility(View.VISIBLE);
        } else {
            holder.haiwaigou_image.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnProductClick(info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bean == null ? 0 : bean.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        SimpleDraweeView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.haiwaigou_image)
        ImageView haiwaigou_image;
        @BindView(R.id.new_prices)
        TextView new_prices;
        @BindView(R.id.new_fanczb_layout)
        LinearLayout new_fanczb_layout;

        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
