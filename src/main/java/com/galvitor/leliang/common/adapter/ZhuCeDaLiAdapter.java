/*
 * Shows each ZhuCeDaLiBean as a row with a picture, product name and attribute name, and passes
 * taps on a row's go_shop view to an optional Item_Go_Shop listener with the row index and product
 * attribute id. The list from the constructor or setData is kept as given and read on every bind
 * and click. setData therefore has to run whenever the contents change, and it rebinds all rows
 * through notifyDataSetChanged.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.ZhuCeDaLiBean;

import java.util.List;

public class ZhuCeDaLiAdapter extends RecyclerView.Adapter<ZhuCeDaLiAdapter.Honder> {

    Context mContext;
    List<ZhuCeDaLiBean> list;
    Honder honder;
    /**
     * Stays null until setItem_go_shop is called, and taps on go_shop do nothing in that case.
     */
    Item_Go_Shop item_go_shop;

    public ZhuCeDaLiAdapter(Context context, List<ZhuCeDaLiBean> list) {
        this.mContext = context;
        this.list = list;

    }

    public void setItem_go_shop(Item_Go_Shop item_go_shop) {
        this.item_go_shop = item_go_shop;
    }

    public void setData(List<ZhuCeDaLiBean> data) {
        list = data;
        notifyDataSetChanged();
    }


    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false the layout takes its params from the RecyclerView and leaves
        // attaching the view to the RecyclerView itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.zhucedali_layout, parent, false);

        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, final int position) {

        if (list != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        if (TextUtils.isEmpty(list.get(position).getAttributeProductPicUrl())) {
            Uri uri = Uri.parse("");
            holder.icon.setImageURI(uri);
        } else {
            Uri uri = Uri.parse(list.get(position).getAttributeProductPicUrl());
            holder.icon.setImageURI(uri);
        }
        holder.shangpin_name.setText(list.get(position).getProductName());
        holder.shangpin_guige.setText(list.get(position).getAttributeName());

        // A new listener is set on each bind, so a recycled holder drops the one from its previous
        // row. The position is the one from this bind, while the product attribute id is read from
        // the list only when the tap happens.
        holder.go_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_go_shop != null) {
                    item_go_shop.Go_Shop(position, list.get(position).getProductAttributeId());
                }
            }
        });

    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed before
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class Honder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView shangpin_name, shangpin_guige, go_shop;

        public Honder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            shangpin_name = (TextView) itemView.findViewById(R.id.shangpin_name);
            shangpin_guige = (TextView) itemView.findViewById(R.id.shangpin_guige);
            go_shop = (TextView) itemView.findViewById(R.id.go_shop);
        }
    }

    public interface Item_Go_Shop {
        void Go_Shop(int index,String ppid);
    }

}
