/*
 * Fills the rows of a limited-time sale list from ProductSpecialList items. The constructor or
 * setData supplies the list. Both the row and its buy button open ProductDetail with the item's
 * product relation id. Each bind sets the picture, name, introduction, selling price and
 * struck-through original price. It also sets the sold-ratio progress bar. The button text, the
 * button background and the sold-out mark follow the special status: 0 not started, 1 on sale, 2
 * sold out.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.entity.ProductSpecialList;

import java.util.List;

public class Time_limit_itemAdapter extends RecyclerView.Adapter<Time_limit_itemAdapter.Honder> {


    Context mContext;
    List<ProductSpecialList> bean;


    public Time_limit_itemAdapter(Context context, List<ProductSpecialList> testbean) {
        mContext = context;
        this.bean = testbean;
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<ProductSpecialList> list) {
        this.bean = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.time_limit_item, parent, false);
        Honder h = new Honder(convertView);
        return h;
    }

    @Override
    public void onBindViewHolder(final Honder holder, int position) {

        final ProductSpecialList info = bean.get(position);
        if (info != null) {
            // The button and the whole row start the same ProductDetail screen, so a tap on either
            // gives the same result.
            holder.liji_qianggou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, ProductDetail.class);
                    // The product relation id, not the special's own id, goes under "PID".
                    it.putExtra("PID", info.getProductRelationId());
                    mContext.startActivity(it);
                }
            });
        }
        if (null != info) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, ProductDetail.class);
                    it.putExtra("PID", info.getProductRelationId());
                    mContext.startActivity(it);
                }
            });
        }
        // A null element stops the bind here without setting listeners or content, so a recycled
        // row keeps its old data and clicks.
        if (info == null) {
            return;
        }
        //图片处理
        holder.icon.setBackgroundResource(R.color.image_placebg_color3);
        if (TextUtils.isEmpty(info.getSpecialPic())) {
            // An empty address gives an empty Uri, so the view clears any image left from a
            // recycled row.
            Uri uri = Uri.parse("");
            holder.icon.setImageURI(uri);
        } else {
            Uri uri = Uri.parse(info.getSpecialPic());
            holder.icon.setImageURI(uri);
        }

        //商品名称
        holder.shangpin_name.setText(info.getProductName());
        //商品简介
        holder.shangpin_guige.setText(info.getProductIntroduce());
        /**
         * 国市价格
         */
        holder.guoshi_jiage.setText("￥" + info.getOriginalPrice());
        /**
         * 梁村价格
         */
        holder.shangpin_jiage.setText(info.getSellingPrice());
        // The strike flag is ORed into the existing paint flags, so repeated binds keep it set and
        // leave other flags alone.
        holder.guoshi_jiage.getPaint().setFlags(holder.guoshi_jiage.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        //进度条
        holder.jindu_tiao.setProgress((int) info.getProgressRatio());
        //0：暂未开始  1：立即开抢  2：已抢光
        if (info.getSpecialStatus() == 2) {
            holder.qiangguang.setVisibility(View.VISIBLE);
            holder.liji_qianggou.setText("已抢光");
            holder.liji_qianggou.setBackgroundResource(R.drawable.border_miaosha);

        } else if (info.getSpecialStatus() == 0) {
            holder.liji_qianggou.setText("暂未开始");
            holder.liji_qianggou.setBackgroundResource(R.drawable.border_xiaoxi);
            holder.qiangguang.setVisibility(View.GONE);

        } else if (info.getSpecialStatus() == 1) {
            holder.liji_qianggou.setText("立即开抢");
            holder.liji_qianggou.setBackgroundResource(R.drawable.border_xiaoxi);
            holder.qiangguang.setVisibility(View.GONE);
        }


    }

    @Override
    public long getItemId(int position) {
        // The item id is the position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return bean == null ? 0 : bean.size();
    }

    class Honder extends RecyclerView.ViewHolder {
        /**
         * 图像
         */
        SimpleDraweeView icon;
        /**
         * 商品名称
         */
        TextView shangpin_name;
        /**
         * 商品规格
         */
        TextView shangpin_guige;
        /**
         * 商品价格
         */
        TextView shangpin_jiage;
        /**
         * 国市价格
         */
        TextView guoshi_jiage;
        /**
         * 抢购比例（%）
         */
        NumberProgressBar jindu_tiao;
        /**
         * 立即抢购
         */
        Button liji_qianggou;

        /**
         * 抢光
         */
        ImageView qiangguang;

        public Honder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            shangpin_name = (TextView) itemView.findViewById(R.id.shangpin_name);
            shangpin_guige = (TextView) itemView.findViewById(R.id.shangpin_guige);
            shangpin_jiage = (TextView) itemView.findViewById(R.id.shangpin_jiage);
            guoshi_jiage = (TextView) itemView.findViewById(R.id.guoshi_jiage);
            jindu_tiao = (NumberProgressBar) itemView.findViewById(R.id.jindu_tiao);
            liji_qianggou = (Button) itemView.findViewById(R.id.liji_qianggou);
            qiangguang = (ImageView) itemView.findViewById(R.id.qiangguang);

        }
    }
}
