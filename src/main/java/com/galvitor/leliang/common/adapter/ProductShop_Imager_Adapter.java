/*
 * Shows one icon per ProductInfoMapBean, taken from the goods attribute logos of the
 * New_OrderPreper entries that the bean's getList returns. ProductShop_Adapter creates one of
 * these per row with a single-item list; setData can replace the list later and redraws all items.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.OrderProperInfoBean;
import com.galvitor.leliang.entity.New_OrderPreper;

import java.util.List;

public class ProductShop_Imager_Adapter extends RecyclerView.Adapter<ProductShop_Imager_Adapter.Honder>  {

    Context mContext;
    List<OrderProperInfoBean.ProductInfoMapBean> list;

    public ProductShop_Imager_Adapter(Context mContext, List<OrderProperInfoBean.ProductInfoMapBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setData(List<OrderProperInfoBean.ProductInfoMapBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Honder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_imager,parent,false);
        return new Honder(convertView);
    }

    @Override
    public void onBindViewHolder(Honder holder, int position) {
        // Every loop pass sets the same icon, so after the loop it shows the last entry's logo. An
        // empty list leaves the icon cleared.
        List<New_OrderPreper> bean = list.get(position).getList();
        // The icon's URI is set before the null check, so every bind, including the early return
        // below, replaces whatever URI a recycled holder had.
        holder.icon.setImageURI(Uri.parse(""));
        // A null entry list puts the loading placeholder behind the icon and skips the loop;
        // nothing in this method resets that background, so it stays if the holder is reused.
        if (bean == null) {
            holder.icon.setBackgroundResource(R.mipmap.icon_place_loading);
            return;
        }

        // Example: with three entries whose logos are a, b and an empty string, the icon is set to
        // a, then b, then a blank URI, and that blank URI is what remains.
        for (int i = 0; i < bean.size(); i ++){
            if (bean != null){
                if (TextUtils.isEmpty(bean.get(i).getGoodsAttributeLogo())){
                    Uri uri = Uri.parse("");
                    holder.icon.setImageURI(uri);
                }else {
                    Uri uri = Uri.parse(bean.get(i).getGoodsAttributeLogo());
                    holder.icon.setImageURI(uri);
                }
            }else {
                holder.icon.setBackgroundResource(R.mipmap.icon_place_loading);
            }
        }





    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class Honder extends RecyclerView.ViewHolder{
        com.facebook.drawee.view.SimpleDraweeView icon;
        public Honder(View itemView) {
            super(itemView);
            icon = (com.facebook.drawee.view.SimpleDraweeView) itemView.findViewById(R.id.icon);
        }
    }
}
