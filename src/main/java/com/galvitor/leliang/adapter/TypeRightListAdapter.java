/*
 * Lists products in a category as rows with an image and a name. Items are ProductInfo objects
 * from the KimiraAdapter base, and rows are recycled through ViewHolder.GetChars. No clicks are
 * handled here.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.utils.ViewHolder;

public class TypeRightListAdapter extends KimiraAdapter<ProductInfo> {

    LayoutInflater inflater ;
    Context context;

    public TypeRightListAdapter(Context context) {
        inflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public View extralView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            // Inflated without a parent view.
            convertView = inflater.inflate(R.layout.item_type_right_product,null);
        }
        SimpleDraweeView icon = ViewHolder.GetChars(convertView,R.id.icon);
        TextView title = ViewHolder.GetChars(convertView,R.id.title);
        ProductInfo info = (ProductInfo) getItem(position);
        // The logo is parsed as given, with no base domain added, so it must already be a full
        // URI. There is no empty-value branch here.
        Uri uri = Uri.parse(info.getLogo());
        icon.setImageURI(uri);
        title.setText(info.getProductName());
        return convertView;
    }
}
