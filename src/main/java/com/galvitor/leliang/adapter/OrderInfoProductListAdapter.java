/*
 * Presents an order's products as groups from a grouped-list library: each group is one
 * BaseParse.OrderAttributeMapBean with a header showing its shop name and one child row per
 * product in its list, and no footer. The id passed at construction controls whether header shop
 * names appear, and each child row shows image, name, attribute, price and quantity, plus a tax
 * line for overseas goods.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.New_OrderAttributeMapBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.remoteInterface.URLConfig;

import java.util.List;

public class OrderInfoProductListAdapter extends GroupedRecyclerViewAdapter {
    boolean showstock = true;
    Context context;
    /**
     * Header mode: 1 hides the shop name in every header, any other value shows it.
     */
    int id;

    public OrderInfoProductListAdapter(Context context, List<BaseParse.OrderAttributeMapBean> listdata, int id) {
        super(context);
        this.context = context;
        this.list_data = listdata;
        this.id = id;
    }

    private List<BaseParse.OrderAttributeMapBean> list_data;

    @Override
    public int getGroupCount() {
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group or a null goods list both count as zero children, so such a group shows
        // only its header.
        List<New_OrderAttributeMapBean> list = list_data.get(groupPosition) == null ? null : list_data.get(groupPosition).getList();
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_cartcard_title;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // No footer layout is given because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_order_info_product_list;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        final BaseParse.OrderAttributeMapBean entity = list_data.get(groupPosition);
        // The null check runs after the id check, so a null group hides the name even when id is
        // not 1.
        if (id == 1) {
            holder.setVisible(R.id.pinpai, View.GONE);
        } else {
            holder.setVisible(R.id.pinpai, View.VISIBLE);
        }
        if (list_data.get(groupPosition) != null) {
            holder.setText(R.id.pinpai, entity.getShopName());
        } else {
            holder.setVisible(R.id.pinpai, View.GONE);
        }

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        New_OrderAttributeMapBean newOrderAttributeMapBean = list_data.get(groupPosition).getList().get(childPosition);
        if (newOrderAttributeMapBean != null) {
            // Without a logo the image gets a Uri parsed from an empty string rather than a server
            // address.
            String imguri = "";
            if (!TextUtils.isEmpty(newOrderAttributeMapBean.getLogo())) {
                imguri = URLConfig.BASEDOMAIN + newOrderAttributeMapBean.getLogo();
            }
            SimpleDraweeView simpleDraweeView = holder.get(R.id.productIcon);
            simpleDraweeView.setImageURI(Uri.parse(imguri));
            holder.setText(R.id.title, newOrderAttributeMapBean.getGoodsName());
            holder.setText(R.id.info, newOrderAttributeMapBean.getGoodsAttributeName());
            // The stock line is hidden for every child here.
            holder.setVisible(R.id.stocknum, View.GONE);
            // Overseas goods are flagged by the value 1; e.g. a tax of 3.2 and quantity 2 show "￥
            // 3.2" and "x 2" in the tax line.
            if (newOrderAttributeMapBean.getGoodsIsOverseas() == 1) {
                holder.setVisible(R.id.haiwaigou_image, View.VISIBLE);
                holder.setVisible(R.id.jinkoushui_s, View.VISIBLE);
                holder.setVisible(R.id.jinkoushui_nums, View.VISIBLE);
                holder.setText(R.id.jinkoushui_s, "￥ " + newOrderAttributeMapBean.getProductTax());
                holder.setText(R.id.jinkoushui_nums, "x " + newOrderAttributeMapBean.getGoodsAttributeNum());
            } else {
                holder.setVisible(R.id.haiwaigou_image, View.GONE);
                holder.setVisible(R.id.jinkoushui_s, View.GONE);
                holder.setVisible(R.id.jinkoushui_nums, View.GONE);
            }

            // Price and quantity are set for every non-null child, overseas or not.
            holder.setText(R.id.money, "￥ " + newOrderAttributeMapBean.getGoodsAttributePrice());
            holder.setText(R.id.count, "x " + newOrderAttributeMapBean.getGoodsAttributeNum());

        }

    }


}
