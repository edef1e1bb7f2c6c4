/*
 * Lists recommended products as rows showing an image, a name, the current price, a rebate value
 * and an overseas badge. Rows come from the ProductInfo items held by the KimiraAdapter base
 * class. A tap on a row reports the item and its position to the onProductClick listener
 * registered with setOnItemClick.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.utils.ViewHolder;

public class ProductYouLikeListAdapter extends KimiraAdapter<ProductInfo> {

    LayoutInflater inflater ;
    Context context;
    onProductClick click;
    public void setOnItemClick(onProductClick click){
        this.click  = click;
    }
    public ProductYouLikeListAdapter(Context context) {
        inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View extralView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflated without a parent. The views are then looked up by id through
            // ViewHolder.GetChars, which also serves recycled rows.
            convertView = inflater.inflate(R.layout.main_item_home_youlike,null);
        }
        SimpleDraweeView icon = ViewHolder.GetChars(convertView,R.id.icon);
        TextView title = ViewHolder.GetChars(convertView,R.id.title);
        TextView price = ViewHolder.GetChars(convertView,R.id.price);
        ImageView haiwaigou_image = ViewHolder.GetChars(convertView,R.id.haiwaigou_image);
        TextView new_prices  =  ViewHolder.GetChars(convertView,R.id.new_prices);
        LinearLayout new_fanczb_layout = ViewHolder.GetChars(convertView,R.id.new_fanczb_layout);
        final ProductInfo bean = (ProductInfo)getItem(position);
        // An empty or null logo still sets an empty URI. This replaces any image a recycled row
        // was showing before.
        if(TextUtils.isEmpty(bean.getLogo())){
            Uri uri = Uri.parse("");
            icon.setImageURI(uri);
        }else{
            Uri uri = Uri.parse(bean.getLogo());
            icon.setImageURI(uri);
        }
        title.setText(bean.getProductName());
        price.setText(bean.getNowPrice());
        // The rebate block is made visible on every bind, and the rebate text fills it.
        new_fanczb_layout.setVisibility(View.VISIBLE);
        new_prices.setText(bean.getBackRebate());
        //新品海外购
        if(!TextUtils.isEmpty(bean.getProductIsOverseas())){
            // Only the exact string "1" shows the badge. Any other value, or an empty value, hides
            // it, so recycled rows never keep an earlier row's badge.
            if(bean.getProductIsOverseas().equals("1")){
                haiwaigou_image.setVisibility(View.VISIBLE);
            }else{
                haiwaigou_image.setVisibility(View.GONE);
            }
        }else{
            haiwaigou_image.setVisibility(View.GONE);
        }
        if(bean!=null)
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onItemClick(bean,position);
                    }
                }
            });
        return convertView;
    }

    /**
     * Receives the tapped product and its row position.
     */
    public interface onProductClick{
        void onItemClick(ProductInfo bean,int positon);
    }
}
