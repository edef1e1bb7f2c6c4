/*
 * Binds ProductInfo items to R.layout.remai_item_layout rows showing logo, name, summary, current
 * price and an overseas badge, and opens ProductDetail with the product id when a row is tapped.
 * The list can be swapped through setData, which redraws every row, and a null list counts as zero
 * items.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.entity.parseBean.ProductInfo;

import java.util.List;

public class ReMai_itemAdapter extends RecyclerView.Adapter<ReMai_itemAdapter.Honder>{
    Context mContext;

    List<ProductInfo> list;
    Honder honder;


    public ReMai_itemAdapter(Context mContext, List<ProductInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setData(List<ProductInfo> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.remai_item_layout,parent,false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(final Honder holder, int position) {

        final ProductInfo info =  list.get(position);
        // A null item gets no click listener and returns before any other view is touched, so its
        // image and text stay as the recycled holder left them.
        if (info != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, ProductDetail.class);
                    // The listener captures info from this bind, so the PID extra is the id of the
                    // product bound at that time.
                    it.putExtra("PID", info.getId());
                    mContext.startActivity(it);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            return;
        }

        // A placeholder color is set as the background on every bind, behind whatever URI the icon
        // gets next.
        holder.icon.setBackgroundResource(R.color.image_placebg_color3);
        if (TextUtils.isEmpty(info.getLogo() )){
            Uri uri = Uri.parse("");
            holder.icon.setImageURI(uri);
        }else {
            Uri uri = Uri.parse(info.getLogo());
            holder.icon.setImageURI(uri);
        }
        holder.shangpin_name.setText(info.getProductName());
        holder.shangpin_guige.setText(info.getSummary());
        holder.shangpin_jiage.setText(info.getNowPrice() );
        // Only the exact value "1" shows the overseas badge; null, empty or other values hide it
        // with GONE.
        if (!TextUtils.isEmpty(info.getProductIsOverseas())){
            if (info.getProductIsOverseas().equals("1")){
                holder.haiwaigou_image.setVisibility(View.VISIBLE);
            }else {
                holder.haiwaigou_image.setVisibility(View.GONE);
            }
        }else {
            holder.haiwaigou_image.setVisibility(View.GONE);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException, while onBindViewHolder
        // itself still reads from a non-null list.
        return list == null ? 0 : list.size();
    }
    /**
     * Holder that looks up its six views once by id when created, so binding does no view
     * searches.
     */
    class Honder extends RecyclerView.ViewHolder{
        SimpleDraweeView icon;
        TextView shangpin_name;
        TextView shangpin_guige;
        TextView guoshi_jiage;
        TextView shangpin_jiage;
        ImageView haiwaigou_image;
        public Honder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            shangpin_name = (TextView) itemView.findViewById(R.id.shangpin_name);
            shangpin_guige = (TextView) itemView.findViewById(R.id.shangpin_guige);
            guoshi_jiage = (TextView) itemView.findViewById(R.id.guoshi_jiage);
            shangpin_jiage = (TextView) itemView.findViewById(R.id.shangpin_jiage);
            haiwaigou_image = (ImageView) itemView.findViewById(R.id.haiwaigou_image);
        }
    }

}
