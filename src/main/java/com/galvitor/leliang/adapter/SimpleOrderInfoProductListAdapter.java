/*
 * Lists the products of an order, each row showing the product image, name, attribute text and an
 * overseas badge. Items are OrderDetails objects from the KimiraAdapter base. Logos are relative
 * paths joined onto URLConfig.BASEDOMAIN before loading. No clicks are handled here.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.OrderDetails;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.galvitor.leliang.utils.ViewHolder;

public class SimpleOrderInfoProductListAdapter extends KimiraAdapter<OrderDetails> {

    LayoutInflater inflater ;
    Context context;

    public SimpleOrderInfoProductListAdapter(Context context) {
        inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View extralView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_simple_order_info_product_list,null);
        }
        // Views are found by id on each bind through ViewHolder.GetChars. A recycled row therefore
        // reuses the views already inflated.
        SimpleDraweeView icon = ViewHolder.GetChars(convertView,R.id.productIcon);
        TextView productName = ViewHolder.GetChars(convertView,R.id.title);
        TextView productAttr = ViewHolder.GetChars(convertView,R.id.info);
        LinearLayout hawaigou_image = ViewHolder.GetChars(convertView,R.id.haiwaigou_image);
        OrderDetails bean = (OrderDetails) getItem(position);
        String imguri;
        // A relative logo such as "/img/a.jpg" becomes BASEDOMAIN + "/img/a.jpg". A null or empty
        // logo leaves only the bare domain, which still replaces a recycled row's old image.
        if(!TextUtils.isEmpty(bean.getLogo())){
            imguri = URLConfig.BASEDOMAIN + bean.getLogo();
        }else {
            imguri = ""+URLConfig.BASEDOMAIN;
        }
        Uri uri = Uri.parse(imguri);
        icon.setImageURI(uri);
        productName.setText(bean.getProductName());
        // A null attribute name gives empty text. Otherwise the name follows a fixed
        // product-category label, and an empty name still shows that label.
        productAttr.setText((bean.getAttributeName()==null?"":("商品分类"+bean.getAttributeName())));
        // The badge is a layout, not an image. Only the string "1" shows it, and anything else
        // hides it.
        if(!TextUtils.isEmpty(bean.getProductIsOverseas())){
            if(bean.getProductIsOverseas().equals("1")){
                hawaigou_image.setVisibility(View.VISIBLE);
            }else{
                hawaigou_image.setVisibility(View.GONE);
            }
        }else{
            hawaigou_image.setVisibility(View.GONE);
        }
        return convertView;
    }
}
