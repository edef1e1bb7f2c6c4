/*
 * Builds list item views from OrderDetails entries for a KimiraAdapter-based list, reusing
 * convertView when the list supplies one and otherwise inflating the product row layout. Each row
 * shows image, name, attribute, price and quantity; the stock hint appears only when enabled at
 * construction and the bought quantity is small, and overseas markers appear when the product's
 * overseas value is "1".
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.OrderDetails;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.galvitor.leliang.utils.ViewHolder;

public class OrderInfoProductListAdapters extends KimiraAdapter<OrderDetails> {


    LayoutInflater inflater;
    Context context;
    /**
     * Set from the constructor; false hides the stock hint on every row.
     */
    boolean showstock = true;

    public OrderInfoProductListAdapters(Context context, boolean isshowstock) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.showstock = isshowstock;
    }

    @Override
    public View extralView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, and only when no recycled view was passed in; recycled
            // views skip inflation.
            convertView = inflater.inflate(R.layout.item_order_info_product_list, null);
        }
        SimpleDraweeView icon = (SimpleDraweeView) ViewHolder.GetChars(convertView, R.id.productIcon);
        TextView productName = (TextView) ViewHolder.GetChars(convertView, R.id.title);
        TextView productAttr = (TextView) ViewHolder.GetChars(convertView, R.id.info);
        TextView stocknum = (TextView) ViewHolder.GetChars(convertView, R.id.stocknum);
        TextView price = (TextView) ViewHolder.GetChars(convertView, R.id.money);
        TextView old_price = (TextView) ViewHolder.GetChars(convertView, R.id.oldmoney);
        old_price = (TextView) ViewHolder.GetChars(convertView, R.id.oldmoney);
        TextView count = (TextView) ViewHolder.GetChars(convertView, R.id.count);
        TextView jinkoushui_s = (TextView) ViewHolder.GetChars(convertView, R.id.jinkoushui_s);
        TextView jinkousui_nums = (TextView) ViewHolder.GetChars(convertView, R.id.jinkoushui_nums);
        ImageView haiwaigou_image = (ImageView) ViewHolder.GetChars(convertView, R.id.haiwaigou_image);
        OrderDetails entity = (OrderDetails) getItem(position);
        // With no logo the icon gets a Uri parsed from an empty string rather than a server
        // address.
        String imguri = "";
        if (!TextUtils.isEmpty(entity.getLogo())) {
            imguri = URLConfig.BASEDOMAIN + entity.getLogo();
        }
        icon.setImageURI(Uri.parse(imguri));
        productName.setText(entity.getProductName());
        productAttr.setText(entity.getAttributeName());
        if (showstock) {
            // The hint reads the bought quantity, not a stock figure: 10 or fewer shows it, e.g. 3
            // fills order_stock_num with 3, while 11 hides it.
            if (entity.getBuyNum() <= 10) {
                stocknum.setVisibility(View.VISIBLE);
                stocknum.setText(String.format(context.getText(R.string.order_stock_num).toString(), entity.getBuyNum()));
            } else {
                stocknum.setVisibility(View.GONE);
            }
        } else {
            stocknum.setVisibility(View.GONE);
        }
        // The overseas value is compared as a string, so only exactly "1" shows the markers.
        if (entity.getProductIsOverseas().equals("1")){
            haiwaigou_image.setVisibility(View.VISIBLE);
            jinkoushui_s.setVisibility(View.VISIBLE);
            jinkousui_nums.setVisibility(View.VISIBLE);
        }else{
            haiwaigou_image.setVisibility(View.GONE);
            jinkoushui_s.setVisibility(View.GONE);
            jinkousui_nums.setVisibility(View.GONE);
        }
        // Price goes through the product_price format string with the buy price as its argument.
        price.setText(String.format(context.getText(R.string.product_price).toString(), entity.getBuyPrice()));
        count.setText("x " + entity.getBuyNum());
        return convertView;
    }
}
