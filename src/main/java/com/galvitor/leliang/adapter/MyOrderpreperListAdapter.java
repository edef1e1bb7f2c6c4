/*
 * Renders one card per shop for an order preparation screen, each card holding the shop name and a
 * nested RecyclerView of that shop's goods driven by the inner ChildAdapter. The outer bind and
 * ChildAdapter both branch on the same test, two or more goods, so a horizontal strip of
 * image-only tiles comes with a visible more icon, while a single good gets a vertical full detail
 * row. Tapping more passes the shop's whole goods list to the onShopMore callback registered
 * through setOnShopMore; with no callback set the tap is ignored. The overseas flag given at
 * construction applies to every detail row.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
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
import com.galvitor.leliang.common.bean.OrderProperInfoBean;
import com.galvitor.leliang.entity.New_OrderPreper;
import com.galvitor.leliang.remoteInterface.URLConfig;

import java.util.List;

public class MyOrderpreperListAdapter extends RecyclerView.Adapter {


    Context context;
    List<OrderProperInfoBean.ProductInfoMapBean> bean;
    /**
     * When true, every detail row shows the overseas block with the selling price and quantity;
     * image-only tiles do not read it.
     */
    private boolean ishaiwaigou_flag;

    public MyOrderpreperListAdapter(Context context, List<OrderProperInfoBean.ProductInfoMapBean> bean, boolean ishaiwaigou_flag) {
        this.context = context;
        this.bean = bean;
        this.ishaiwaigou_flag = ishaiwaigou_flag;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartCardHolder(LayoutInflater.from(context).inflate(R.layout.item_cartcard_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartCardHolder cartCardHolder = (CartCardHolder) holder;
        // A null shop entry hides the title and more icon, detaches any nested adapter and returns
        // early, so a recycled card does not keep showing the previous shop's goods.
        final OrderProperInfoBean.ProductInfoMapBean entity = bean.get(position);
        if(bean.get(position)!=null){
            cartCardHolder.pinpai.setVisibility(View.VISIBLE);
            cartCardHolder.pinpai.setText(entity.getShopName());
        }else{
            cartCardHolder.pinpai.setVisibility(View.GONE);
            cartCardHolder.more.setVisibility(View.GONE);
            cartCardHolder.recyclerView.setAdapter(null);
            return;
        }
        // A new layout manager is built on every bind so its orientation follows the current
        // shop's item count rather than whatever the recycled card used before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // For example, 3 goods give a horizontal strip of 3 image tiles plus the more icon, and 1
        // good gives a single vertical detail row with the icon hidden.
        if(entity.getList().size()>=2){
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cartCardHolder.recyclerView.setLayoutManager(linearLayoutManager);
            cartCardHolder.more.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind and captures this entity, so a recycled card
            // reports the list of the shop it currently shows.
            cartCardHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if(click!=null){
                         click.shop_more(entity.getList());
                     }
                }
            });
        }else{
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cartCardHolder.recyclerView.setLayoutManager(linearLayoutManager);
            cartCardHolder.more.setVisibility(View.GONE);
        }
        // A fresh ChildAdapter per bind reads the entity's list directly; its row type repeats the
        // size test above.
        ChildAdapter childAdapter = new ChildAdapter(entity.getList());
        cartCardHolder.recyclerView.setAdapter(childAdapter);


    }

    @Override
    public int getItemCount() {
        return bean == null ? 0 : bean.size();
    }


    /**
     * Outer card holder: shop name, nested goods list and the more icon.
     */
    class CartCardHolder extends RecyclerView.ViewHolder {

        TextView pinpai;
        RecyclerView recyclerView;
        ImageView more;

        public CartCardHolder(View itemView) {
            super(itemView);
            pinpai = itemView.findViewById(R.id.pinpai);
            recyclerView = itemView.findViewById(R.id.cartcard_recycler);
            more = itemView.findViewById(R.id.shop_more);

        }
    }

    /**
     * Full detail row used when a shop has fewer than two goods.
     */
    class CartCardHolderone extends RecyclerView.ViewHolder {

        SimpleDraweeView icon;
        TextView title;
        TextView attribute;
        TextView price;
        TextView count;
        LinearLayout haiwaigou_image;
        TextView jinkoushui;
        TextView jinkoushui_s;

        public CartCardHolderone(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            attribute = itemView.findViewById(R.id.attribute);
            price = itemView.findViewById(R.id.price);
            count = itemView.findViewById(R.id.count);
            haiwaigou_image = itemView.findViewById(R.id.haiwaigou_image);
            jinkoushui = itemView.findViewById(R.id.jinkoushui);
            jinkoushui_s = itemView.findViewById(R.id.jinkoushui_s);
            icon = itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Image-only tile used in the horizontal strip when a shop has two or more goods.
     */
    class CartCardHoldertwo extends RecyclerView.ViewHolder {

        SimpleDraweeView image;


        public CartCardHoldertwo(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.icon);


        }
    }

    /**
     * Inner class so it can read the outer context and overseas flag; one instance is created per
     * bound shop card.
     */
    class ChildAdapter extends RecyclerView.Adapter {
        private List<New_OrderPreper> childData;

        public ChildAdapter(List<New_OrderPreper> data) {
            this.childData = data;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends on the whole list size, not the position, so every row in one list
            // gets the same type: 0 for image tiles, 1 for detail rows.
            return childData.size() >= 2 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType ==1 ? new CartCardHolderone(LayoutInflater.from(context).inflate(R.layout.item_order_preperone, parent, false)) :
                    new CartCardHoldertwo(LayoutInflater.from(context).inflate(R.layout.item_shop_imager, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            New_OrderPreper orderPreper = childData.get(position);
            if (holder instanceof  CartCardHolderone) {
                CartCardHolderone cartCardHolderone = (CartCardHolderone) holder;
                        cartCardHolderone.title.setText(orderPreper.getGoodsName());
                        cartCardHolderone.attribute.setText(orderPreper.getGoodsAttributeName());
                        // Price and quantity are plain string concatenation, e.g. a price of 12.5
                        // shows as the rmb2 resource text followed by 12.5, and a count of 2 as
                        // X2.
                        cartCardHolderone.price.setText(context.getString(R.string.rmb2) + orderPreper.getGoodsAttributePrice());
                        cartCardHolderone.count.setText("X" + orderPreper.getGoodsAttributeNum());
                        if (ishaiwaigou_flag) {
                            cartCardHolderone.haiwaigou_image.setVisibility(View.VISIBLE);
                            cartCardHolderone.jinkoushui.setText(context.getString(R.string.rmb2) + orderPreper.getSellingPrice());
                            cartCardHolderone.jinkoushui_s.setText("X" + orderPreper.getGoodsAttributeNum());
                        } else {
                            cartCardHolderone.haiwaigou_image.setVisibility(View.GONE);
                        }
                        // The icon is only updated when the logo path is longer than 5 characters;
                        // otherwise it keeps whatever image the recycled view last showed.
                        if (orderPreper.getGoodsAttributeLogo() != null && orderPreper.getGoodsAttributeLogo().length() > 5) {
                            Uri uri = Uri.parse(URLConfig.BASEDOMAIN + orderPreper.getGoodsAttributeLogo());
                            cartCardHolderone.icon.setImageURI(uri);
                        }

            } else {
                CartCardHoldertwo cartCardHoldertwo = (CartCardHoldertwo) holder;
                // Unlike the detail row, the tile is given a new Uri on every bind, parsed from an
                // empty string when there is no logo, so no earlier request is left in place.
                if (TextUtils.isEmpty(childData.get(position).getGoodsAttributeLogo())) {
                    Uri uri = Uri.parse("");
                    cartCardHoldertwo.image.setImageURI(uri);
                } else {
                    // Prefixed with URLConfig.BASEDOMAIN, as in the detail row.
                    Uri uri = Uri.parse(URLConfig.BASEDOMAIN + childData.get(position).getGoodsAttributeLogo());
                    cartCardHoldertwo.image.setImageURI(uri);
                }
            }
        }

        @Override
        public int getItemCount() {
            return childData == null ? 0 : childData.size();
        }
    }
    /**
     * Callback for the more icon; null until setOnShopMore is called.
     */
    onShopMore click;
    public interface  onShopMore{
        void  shop_more(List<New_OrderPreper> list);
    }
    public void setOnShopMore(onShopMore click){
        this.click = click;
    }
}
