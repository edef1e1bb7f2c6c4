/*
 * Binds product cards, each with picture, name, current price, rebate and an overseas badge, into
 * a vlayout DelegateAdapter with the caller's LayoutHelper and product list. The binding lives in
 * ProductHolder.bind, so TypeProductAdapterRec can reuse the same holder and card layout. Taps go
 * to an optional OnProductClickListener along with the product and its bound position.
 * MainHotProductYouLikeAdapterRec subclasses this adapter without changes.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.parseBean.ProductInfo;

import java.util.List;

/**
 * 商品卡片网格（品牌、搜索结果、收藏）
 */
public class HotProductYouLikeAdapterRec extends DelegateAdapter.Adapter<HotProductYouLikeAdapterRec.ProductHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    List<ProductInfo> list;
    OnProductClickListener click;

    public HotProductYouLikeAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    /**
     * Null makes taps do nothing; the field is read at tap time, so it can be set after binding.
     */
    public void setOnProductClicklistener(OnProductClickListener click) {
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_youlike, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ProductInfo bean = list.get(position);
        holder.bind(bean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // This is the position at bind time; if the list shifts without a rebind, the
                    // old index is reported.
                    click.OnProductClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Static and package-visible, so another adapter in this package can construct and bind it.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title, price, new_prices;
        ImageView haiwaigou_image;
        LinearLayout new_fanczb_layout;

        public ProductHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            new_prices = (TextView) itemView.findViewById(R.id.new_prices);
            haiwaigou_image = (ImageView) itemView.findViewById(R.id.haiwaigou_image);
            new_fanczb_layout = (LinearLayout) itemView.findViewById(R.id.new_fanczb_layout);
        }

        /**
         * Every view is set on each call, so a recycled card never keeps values from an earlier
         * product.
         */
        void bind(ProductInfo bean) {
            icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.getLogo()) ? "" : bean.getLogo()));
            title.setText(bean.getProductName());
            price.setText(bean.getNowPrice());
            // The rebate row is made visible for every product, with the back rebate as its text.
            new_fanczb_layout.setVisibility(View.VISIBLE);
            new_prices.setText(bean.getBackRebate());
            // Only the exact string "1" shows the badge; "1".equals also handles a null flag,
            // which hides it, as does any other value.
            haiwaigou_image.setVisibility("1".equals(bean.getProductIsOverseas()) ? View.VISIBLE : View.GONE);
        }
    }
}
