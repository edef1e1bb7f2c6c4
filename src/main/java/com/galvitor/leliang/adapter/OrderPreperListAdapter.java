/*
 * Lists prepared order goods as flat detail rows, one per New_OrderPreper, with image, name,
 * attribute, price and quantity. A single overseas flag given at construction decides for every
 * row whether the overseas block with tax and quantity is shown. The row fields are looked up once
 * in the Honder holder and filled on every bind.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.New_OrderPreper;
import com.galvitor.leliang.remoteInterface.URLConfig;

import java.util.List;

public class OrderPreperListAdapter extends RecyclerView.Adapter<OrderPreperListAdapter.Honder> {
    Context context;
    List<New_OrderPreper> bean;
    /**
     * Applies to all rows at once; the rows' own data is not consulted for overseas status.
     */
    private boolean ishaiwaigou_flag;

    public OrderPreperListAdapter(Context context, boolean ishaiwaigou_flag, List<New_OrderPreper> bean) {
        this.context = context;
        this.ishaiwaigou_flag = ishaiwaigou_flag;
        this.bean = bean;
    }

    @Override
    public OrderPreperListAdapter.Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_order_preper, parent, false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(final OrderPreperListAdapter.Honder holder, int position) {
        // Without a logo the icon gets a Uri parsed from an empty string instead of a server
        // address.
        String imguri = "";
        if (!TextUtils.isEmpty(bean.get(position).getGoodsAttributeLogo())) {
            imguri = URLConfig.BASEDOMAIN + bean.get(position).getGoodsAttributeLogo();
        }
        holder.icon.setImageURI(Uri.parse(imguri));
        holder.title.setText(bean.get(position).getGoodsName());
        holder.attribute.setText(bean.get(position).getGoodsAttributeName());
        // For example, a price of 20 and a count of 3 render as the rmb2 text followed by 20, and
        // "X 3".
        holder.price.setText(context.getString(R.string.rmb2) + bean.get(position).getGoodsAttributePrice());
        holder.count.setText("X " + bean.get(position).getGoodsAttributeNum());
        // When the flag is off only the container is hidden; the tax texts inside keep whatever
        // they held.
        if (ishaiwaigou_flag) {
            holder.haiwaigou_image.setVisibility(View.VISIBLE);
            // The tax line uses getProductTax and repeats the row's quantity.
            holder.jinkoushui.setText(context.getString(R.string.rmb2) + bean.get(position).getProductTax());
            holder.jinkoushui_s.setText("X " + bean.get(position).getGoodsAttributeNum());
        } else {
            holder.haiwaigou_image.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots in the list rather than particular goods.
        return position;
    }

    @Override
    public int getItemCount() {
        return bean == null ? 0 : bean.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    class Honder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView attribute;
        TextView price;
        TextView count;
        TextView kuaidipricelable;
        LinearLayout haiwaigou_image;
        TextView jinkoushui;
        TextView jinkoushui_s;

        public Honder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            attribute = itemView.findViewById(R.id.attribute);
            price = itemView.findViewById(R.id.price);
            count = itemView.findViewById(R.id.count);
            kuaidipricelable = itemView.findViewById(R.id.kuaidipricelable);
            haiwaigou_image = itemView.findViewById(R.id.haiwaigou_image);
            jinkoushui = itemView.findViewById(R.id.jinkoushui);
            jinkoushui_s = itemView.findViewById(R.id.jinkoushui_s);
        }
    }

}
