/*
 * Lists order products as rows inflated from R.layout.item_shop, each holding a horizontal
 * RecyclerView. Binding a row wraps that row's ProductInfoMapBean in a one-element list and hands
 * it to a new ProductShop_Imager_Adapter, which draws the product's image; setData swaps the whole
 * list and redraws every row.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.OrderProperInfoBean;

import java.util.Collections;
import java.util.List;

public class ProductShop_Adapter extends RecyclerView.Adapter<ProductShop_Adapter.Honder> {

    Context mContext;
    List<OrderProperInfoBean.ProductInfoMapBean> list;

    public ProductShop_Adapter(Context mContext,List<OrderProperInfoBean.ProductInfoMapBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every row through notifyDataSetChanged; no
     * item-level change events are sent.
     */
    public void setData(List<OrderProperInfoBean.ProductInfoMapBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop,parent,false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {


        // Collections.singletonList makes an immutable one-item list, so the inner adapter always
        // reports exactly one item for this row.
        ProductShop_Imager_Adapter mAdapter= new ProductShop_Imager_Adapter(mContext,Collections.singletonList(list.get(position)));
        holder.recyclerview_horizontal.setAdapter(mAdapter);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class Honder extends RecyclerView.ViewHolder{

        RecyclerView recyclerview_horizontal;
        public Honder(View itemView) {
            super(itemView);
            recyclerview_horizontal = (RecyclerView) itemView.findViewById(R.id.recyclerview_horizontal);

        }
    }
}
