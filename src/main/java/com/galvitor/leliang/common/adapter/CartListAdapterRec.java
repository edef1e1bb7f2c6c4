/*
 * Produces one header row per shop in the cart. Each row shows only the shop name from the
 * New_CardCart at the same index. Rows are inflated from the cart-card title layout and given
 * full-width, content-height params at each bind.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.New_CardCart;

import java.util.List;

/**
 * 购物车列表，每行一个店铺
 */
public class CartListAdapterRec extends DelegateAdapter.Adapter<CartListAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<New_CardCart> list;

    public CartListAdapterRec(Context context, LayoutHelper layoutHelper, List<New_CardCart> list) {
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
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cartcard_title, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.shopName.setText(list.get(position).getShopName());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder is never asked for an index into it.
        return list == null ? 0 : list.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        TextView shopName;

        public MainViewHolder(View itemView) {
            super(itemView);
            // The shop name is written into the view with id pinpai.
            shopName = (TextView) itemView.findViewById(R.id.pinpai);
        }
    }
}
