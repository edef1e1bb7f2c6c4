/*
 * Fills horizontal product cards from a list of ProductSpecialList items. Tapping a card opens the
 * Time_limit screen for that item's id. Each bind sets the card's picture, name, selling price and
 * struck-through original price. It also shows a sold-out mark when the special status is 2. The
 * list comes from the constructor or from setData.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.Time_limit;
import com.galvitor.leliang.entity.ProductSpecialList;

import java.util.List;

public class TeMaiProductShop_Adapter extends RecyclerView.Adapter<TeMaiProductShop_Adapter.Honder> {


    Context mContext;
    List<ProductSpecialList> list;


    public TeMaiProductShop_Adapter(Context context, List<ProductSpecialList> testbean) {
        mContext = context;
        this.list = testbean;
    }


    /**
     * Replaces the list reference and redraws every card.
     */
    public void setData(List<ProductSpecialList> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_youlike, parent, false);
        Honder h = new Honder(convertView);
        return h;
    }

    @Override
    public void onBindViewHolder(final Honder holder, final int position) {
        // The element is read before the size check, so the empty branch below is only reached if
        // get succeeds on an empty list.
        final ProductSpecialList bean = list.get(position);
        if (list.size() != 0) {
            if (bean != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, Time_limit.class);
                        // Passes the item's id to Time_limit under the "id" key.
                        intent.putExtra("id", bean.getId());
                        mContext.startActivity(intent);
                    }
                });

                // An empty picture address becomes an empty Uri, so the view clears any image a
                // recycled card still held.
                if (TextUtils.isEmpty(bean.getSpecialPic())) {
                    Uri uri = Uri.parse("");
                    holder.icon.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse(bean.getSpecialPic());
                    holder.icon.setImageURI(uri);
                }

                holder.title.setText(bean.getProductName());
                holder.price.setText(bean.getSellingPrice());
                // The original price gets a "￥" prefix. The strike flag is ORed into the paint's
                // flags, so binding again keeps it set and drops no other flags.
                holder.new_price.setText("￥"+bean.getOriginalPrice());
                holder.new_price.getPaint().setFlags(holder.new_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Only status 2 shows the sold-out mark. Every other value hides it, which clears
                // the mark left on a recycled card.
                if (bean.getSpecialStatus() == 2) {
                    holder.qiangguang.setVisibility(View.VISIBLE);
                } else {
                    holder.qiangguang.setVisibility(View.GONE);
                }
            } else {//没有数据显示占位图
                // A null element only sets a placeholder background, so text and listeners from a
                // recycled card stay as they were.
                holder.icon.setBackgroundResource(R.mipmap.icon_place_loading);
            }
        } else {//占位图
            holder.icon.setBackgroundResource(R.mipmap.icon_place_loading);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position.
        return position;
    }

    @Override
    public int getItemCount() {
        // There is no null check, so a list must be set before the adapter is asked for its count.
        return list.size();
    }

    class Honder extends RecyclerView.ViewHolder {
        /**
         * 图像
         */
        SimpleDraweeView icon;
        /**
         * 标题
         */
        TextView title;
        /**
         * 价格
         */
        TextView price, new_price;
        /**
         * 时间布局 秒杀布局
         */
        LinearLayout miaosha_layout;
        /**
         * 抢光
         */
        ImageView qiangguang;

        public Honder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            new_price = (TextView) itemView.findViewById(R.id.new_price);
            /**
             * 时间布局 秒杀布局
             */
            miaosha_layout = (LinearLayout) itemView.findViewById(R.id.miaosha_layout);
            /**
             * 抢光
             */
            qiangguang = (ImageView) itemView.findViewById(R.id.qiangguang);
        }
    }
}
