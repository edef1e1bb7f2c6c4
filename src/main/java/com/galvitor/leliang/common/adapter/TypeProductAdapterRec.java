/*
 * Shows a category page grid in one of two modes fixed at construction. Mode 0 binds a brand logo
 * and name into the plain icon-and-title cell; any other value binds a full product card through
 * HotProductYouLikeAdapterRec.ProductHolder. In both modes each list element is a ProductInfo.
 * Taps go to a MenuTypeOnclickListener in mode 0 and to an OnProductClickListener otherwise, each
 * receiving the bean and its bind-time position; without the matching listener a tap does nothing.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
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
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.parseBean.ProductInfo;

import java.util.List;

/**
 * 分类页网格：mode 0 品牌，mode 1 商品
 */
public class TypeProductAdapterRec extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    List<ProductInfo> list;
    /**
     * Fixed for the life of the adapter; a different mode needs a new adapter.
     */
    int mode;
    MenuTypeOnclickListener<ProductInfo> menuClick;
    OnProductClickListener click;

    public TypeProductAdapterRec(Context context, LayoutHelper layoutHelper, List<ProductInfo> list, int mode) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
        this.mode = mode;
    }

    public void setOnMenuTypeClick(MenuTypeOnclickListener<ProductInfo> menuClick) {
        this.menuClick = menuClick;
    }

    public void setOnProductClicklistener(OnProductClickListener click) {
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the mode as its view type, so the holder pool never gives this
        // adapter a holder of the other layout, which keeps the cast in onBindViewHolder valid.
        return mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 needs no fields, so an empty anonymous holder wraps the cell.
        if (mode == 0) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_type_right_product, parent, false)) {
            };
        }
        // Any nonzero mode, for example 1 or 2, gets the product card.
        return new HotProductYouLikeAdapterRec.ProductHolder(LayoutInflater.from(mContext).inflate(R.layout.main_item_home_youlike, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ProductInfo bean = list.get(position);
        if (mode == 0) {
            // The plain holder keeps no view references, so the views are looked up on each bind.
            SimpleDraweeView icon = (SimpleDraweeView) holder.itemView.findViewById(R.id.icon);
            icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.getBrandLogo()) ? "" : bean.getBrandLogo()));
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(bean.getBrandName());
        } else {
            ((HotProductYouLikeAdapterRec.ProductHolder) holder).bind(bean);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch checks only its own listener: in mode 0 click is never consulted,
                // even if it is set, and the reverse holds in the other mode.
                if (mode == 0 && menuClick != null) {
                    menuClick.OnPositionClick(bean, position);
                } else if (mode != 0 && click != null) {
                    click.OnProductClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return list == null ? 0 : list.size();
    }

    /**
     * Generic tap callback that passes the tapped item and its position.
     */
    public interface MenuTypeOnclickListener<T> {
        void OnPositionClick(T menu, int position);
    }
}
