/*
 * Shows brands as logo-and-name cells inside a vlayout DelegateAdapter, using the LayoutHelper and
 * list the caller supplies. The adapter keeps a reference to that list rather than copying it.
 * Taps go to an optional OnHomeBrandItemClick, which receives the bound brand bean. The listener
 * field is read when a tap happens, so setOnItemClick works whether it is called before or after
 * rows are bound.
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
import com.galvitor.leliang.entity.HomeBean;

import java.util.List;

/**
 * 首页品牌热榜
 */
public class HotBrandAdapterRec extends DelegateAdapter.Adapter<HotBrandAdapterRec.BrandHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Held by reference from the constructor, and null is allowed; changes the caller makes to it
     * appear only when rows are rebound.
     */
    List<HomeBean.BrandBean> list;
    OnHomeBrandItemClick click;

    public HotBrandAdapterRec(Context context, LayoutHelper layoutHelper, List<HomeBean.BrandBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    /**
     * May be null, in which case taps do nothing.
     */
    public void setOnItemClick(OnHomeBrandItemClick click) {
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandHolder(LayoutInflater.from(mContext).inflate(R.layout.item_type_right_product, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final HomeBean.BrandBean bean = list.get(position);
        // A null or empty logo is swapped for an empty string, so Uri.parse is never given null.
        holder.icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.brandLogo) ? "" : bean.brandLogo));
        holder.title.setText(bean.brandName);
        // The listener captures the bean of this bind, so a recycled row reports the brand it was
        // last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.OnItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return list == null ? 0 : list.size();
    }

    static class BrandHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;

        public BrandHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Callback for brand taps; the argument is the list element bound at the tapped position.
     */
    public interface OnHomeBrandItemClick {
        void OnItemClick(HomeBean.BrandBean bean);
    }
}
