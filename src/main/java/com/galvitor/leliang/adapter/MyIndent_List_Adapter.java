/*
 * Binds a list of ShopBean orders to cards in a RecyclerView, each card showing a shop label,
 * total amount, item count, a status text and the action buttons that fit the order's status code.
 * A nested ChildAdapter, created fresh on every bind, lists the order's Goods either as one
 * detailed row or as a horizontal strip of pictures. Taps on the buttons are forwarded to the one
 * onItemMenuClick listener given through setOnItemMenuClick; while it is null those taps do
 * nothing, except the logistics button, which starts LogisticsInfoActivity itself. setData swaps
 * the whole list and redraws every card.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.LogisticsInfoActivity;
import com.galvitor.leliang.entity.Goods;
import com.galvitor.leliang.entity.ShopBean;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.galvitor.leliang.view.mylistviews;

import java.util.List;

public class MyIndent_List_Adapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Used to inflate layouts, read string resources, show the toast for cancelled orders and
     * start LogisticsInfoActivity, both here and in the inner adapter.
     */
    Context context;
    /**
     * The orders shown, one card per element; click handlers read it again at click time through
     * the bound position.
     */
    List<ShopBean> bean;
    indent_in_list_adapter adapter;
    String indent_state;

    public void setOnItemMenuClick(MyIndent_List_Adapter.onItemMenuClick click) {
        this.click = click;
    }

    public MyIndent_List_Adapter(Context context, List<ShopBean> bean, String indent_state) {
        this.context = context;
        this.bean = bean;
        this.indent_state = indent_state;
    }

    /**
     * Replaces the list reference rather than copying into the old one, then refreshes every card;
     * a null list gives zero cards through getItemCount.
     */
    public void setData(List<ShopBean> list) {
        this.bean = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every order uses the same card layout, so viewType is not consulted.
        return new CartCardHolder(LayoutInflater.from(context).inflate(R.layout.all_indent_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns CartCardHolder.
        CartCardHolder cartCardHolder = (CartCardHolder) holder;
        final ShopBean entity = bean.get(position);
        //取消订单
        cartCardHolder.cancelIndent.setOnClickListener(this);
        //去付款
        cartCardHolder.goPayment.setOnClickListener(this);
        //进入事件
        cartCardHolder.all.setOnClickListener(this);

        // Cards are recycled, so every optional control is first hidden and only the ones for this
        // status are shown again; without this reset a button from the previous order on the same
        // holder would stay visible. For a status outside 1 to 8 everything stays hidden and
        // indent_state is not set.
        cartCardHolder.select.setVisibility(View.GONE);
        cartCardHolder.goPayment.setVisibility(View.GONE);//付款
        cartCardHolder.affirmDelivery.setVisibility(View.GONE);//确认收货
        cartCardHolder.affirm_evaluate.setVisibility(View.GONE);
        cartCardHolder.lookLogistics.setVisibility(View.GONE);
        cartCardHolder.cancelIndent.setVisibility(View.GONE);//取消交易
        cartCardHolder.tuikuan.setVisibility(View.GONE);
        cartCardHolder.applybtn.setVisibility(View.GONE);
        cartCardHolder.pinpai.setVisibility(View.VISIBLE);

        // Logistic type 1 shows a fixed label in place of the shop name; any other value shows
        // getShopName().
        if (entity.getLogisticType() == 1) {
            cartCardHolder.pinpai.setText("京东物流发货");
        } else {
            cartCardHolder.pinpai.setText(entity.getShopName());
        }
        // The amount is appended after the resource prefix, and the count is wrapped between a
        // literal prefix and the number_shop suffix.
        cartCardHolder.all_money.setText(context.getString(R.string.indent_all_money) + entity.getAmount());// 订单金额
        cartCardHolder.indentNumber.setText("共" + entity.getBuyNum() + context.getString(R.string.number_shop));//订单件数
        //待付款
        if (entity.getStatus() == 1) {
            // Status 1 shows cancel and pay; the cancel button carries the cancel label here,
            // which onCancelClick receives as its text.
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.cancelIndent.setVisibility(View.VISIBLE);//取消订单
            cartCardHolder.cancelIndent.setText("取消订单");
            cartCardHolder.goPayment.setVisibility(View.VISIBLE);//去付款
            cartCardHolder.indent_state.setText("待付款");//订单状态
        }
        //待发货
        else if (entity.getStatus() == 2) {
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.tuikuan.setVisibility(View.VISIBLE);//退货退款
            cartCardHolder.indent_state.setText("待发货");//订单状态
        }
        //已发货
        else if (entity.getStatus() == 3) {
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.lookLogistics.setVisibility(View.VISIBLE);//查看物流
            cartCardHolder.affirmDelivery.setVisibility(View.VISIBLE);//确认收货
            cartCardHolder.indent_state.setText("已发货");//订单状态
        }
        //待评价
        else if (entity.getStatus() == 4) {
            cartCardHolder.select.setVisibility(View.VISIBLE);
            // From status 4 on, the same cancelIndent button is relabelled as delete, so the text
            // passed to onCancelClick is what lets the listener tell cancel from delete.
            cartCardHolder.cancelIndent.setVisibility(View.VISIBLE);//删除订单
            cartCardHolder.cancelIndent.setText("删除订单");
            cartCardHolder.lookLogistics.setVisibility(View.VISIBLE);//查看物流
            cartCardHolder.affirm_evaluate.setVisibility(View.VISIBLE);//评价
            cartCardHolder.indent_state.setText("待评价");//订单状态
        }
        //已取消
        else if (entity.getStatus() == 5) {
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.indent_state.setText("已取消");//订单状态
            cartCardHolder.cancelIndent.setText("删除订单");
            cartCardHolder.cancelIndent.setVisibility(View.VISIBLE);//删除订单
        }
        //已完成
        else if (entity.getStatus() == 6) {
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.cancelIndent.setVisibility(View.VISIBLE);//删除订单
            cartCardHolder.cancelIndent.setText("删除订单");
            cartCardHolder.lookLogistics.setVisibility(View.VISIBLE);//查看物流
            cartCardHolder.indent_state.setText("已完成");//订单状态
        }
        //退款成功
        else if (entity.getStatus() == 7) {
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.cancelIndent.setVisibility(View.VISIBLE);//删除订单
            cartCardHolder.cancelIndent.setText("删除订单");
            cartCardHolder.indent_state.setText("退款成功");
        } else if(entity.getStatus() == 8){
            // Status 8 shows only the applybtn button, which reports back through
            // applybtn(position).
            cartCardHolder.select.setVisibility(View.VISIBLE);
            cartCardHolder.applybtn.setVisibility(View.VISIBLE);//申请退款
            cartCardHolder.indent_state.setText("退款中");
        }
        //商品列表由ChildAdapter展示,两件及以上横向排列
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        // Two or more goods scroll horizontally with the more icon shown; one or zero goods stack
        // vertically with it hidden. ChildAdapter uses the same two-item threshold to pick its row
        // layout, so a horizontal strip always gets picture-only rows. Example: 3 goods give
        // HORIZONTAL, more visible, and three CartCardHoldertwo rows.
        if (entity.getGoods().size() >= 2) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            cartCardHolder.recyclerView.setLayoutManager(linearLayoutManager);
            cartCardHolder.more.setVisibility(View.VISIBLE);
        } else {
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cartCardHolder.recyclerView.setLayoutManager(linearLayoutManager);
            cartCardHolder.more.setVisibility(View.GONE);
        }


        //设置适配器
        cartCardHolder.recyclerView.setAdapter(new ChildAdapter(entity.getGoods()));
        //付款
        final ShopBean finalEntity = entity;
        // These listeners replace the ones set at the top of this method for goPayment,
        // cancelIndent and all, so taps on those views reach the callbacks below rather than the
        // adapter's own onClick. Payment passes the amount and the old order id, not the order
        // number.
        cartCardHolder.goPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onPayClick(finalEntity.getAmount(), finalEntity.getOldOrderId());
                }
            }
        });
        //评价
        cartCardHolder.affirm_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Passes the position captured at bind time; the button is only visible for
                    // status 4.
                    click.pingjia(position);
                }
            }
        });
        //查看物流
        cartCardHolder.lookLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled here without the listener: the order number goes into the "orderid"
                // extra and the activity is started from the adapter's context.
                Intent go_lookLogistics = new Intent(context, LogisticsInfoActivity.class);
                go_lookLogistics.putExtra("orderid", finalEntity.getOrderNo());
                context.startActivity(go_lookLogistics);
            }
        });
        //取消订单
        cartCardHolder.cancelIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The status is read from the list at click time through the bound position,
                    // while the order number comes from the entity bound; the trimmed button text
                    // tells the listener which of the two labels was shown.
                    click.onCancelClick(finalEntity.getOrderNo(), bean.get(position).getStatus(), cartCardHolder.cancelIndent.getText().toString().trim());
                }
            }
        });
        cartCardHolder.tuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Shown only for status 2; only the position is passed, so the listener looks
                    // the order up itself.
                    click.tuikuan(position);

                }
            }
        });
        //申请退款
        cartCardHolder.applybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.applybtn(position);

                }
            }
        });
        //确认收货
        cartCardHolder.affirmDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Shown only for status 3; passes the order number and the status read at
                    // click time.
                    click.queren(finalEntity.getOrderNo(), bean.get(position).getStatus());
                }
            }
        });
        //进入订单
        cartCardHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing at all, not even the toast.
                if (click != null)
                    if (finalEntity.getStatus() == 5) {
                        Toast.makeText(context, "取消后的订单无法查看！~", Toast.LENGTH_SHORT).show();
                    } else {
                        click.onjinru(position);
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return bean == null ? 0 : bean.size();
    }

    //点击事件,仅记录日志
    @Override
    public void onClick(View v) {
        // Only logs which of the three views was tapped; it is reached only while the listeners
        // set at the start of onBindViewHolder are still in place.
        switch (v.getId()) {
            case R.id.cancel_indent:
                Log.e("Indent_adapter", "Indent_adapter:取消订单");
                break;
            case R.id.go_payment:
                Log.e("Indent_adapter", "Indent_adapter:去付款");
                break;
            case R.id.all:
                Log.e("Indent_adapter", "Indent_adapter:点击进入");
                break;
            default:
                break;
        }
    }


    /**
     * Receiver for every button callback except logistics; null until setOnItemMenuClick is
     * called, and each call replaces the previous receiver.
     */
    onItemMenuClick click;

    /**
     * Callbacks get either a position into the current list or the order fields already read from
     * it; none of them receive the ShopBean itself.
     */
    public interface onItemMenuClick {
        //立即支付
        void onPayClick(double amount, String oldId);

        //确认收货
        void queren(String orderId, int status);

        //进入订单
        void onjinru(int position);

        //取消订单
        void onCancelClick(String orderId, int status, String btnText);

        //退款
        void tuikuan(int position);

        //申请退款
        void applybtn(int position);

        /**
         * Called from the review button with the bind-time position.
         */
        void pingjia(int position);
    }


    /**
     * Looks up every control of one order card once, when the holder is created; onBindViewHolder
     * then only toggles visibility, text and listeners.
     */
    class CartCardHolder extends RecyclerView.ViewHolder {
        TextView pinpai;
        RecyclerView recyclerView;
        ImageView more;
        TextView cancelIndent;
        TextView goPayment;
        TextView indentNumber;
        TextView all_money;
        TextView indent_state;
        TextView contactSeller;
        TextView tuikuan;
        TextView applybtn;
        TextView lookLogistics;
        TextView affirmDelivery;
        LinearLayout select;
        TextView affirm_evaluate;
        mylistviews all;

        public CartCardHolder(View itemView) {
            super(itemView);
            pinpai = (TextView) itemView.findViewById(R.id.pinpai);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.cartcard_recycler);
            more = (ImageView) itemView.findViewById(R.id.shop_more);
            cancelIndent = (TextView) itemView.findViewById(R.id.cancel_indent);//撤销订单
            goPayment = (TextView) itemView.findViewById(R.id.go_payment);//去付款
            indentNumber = (TextView) itemView.findViewById(R.id.indentNumber);
            all_money = (TextView) itemView.findViewById(R.id.all_money);
            indent_state = (TextView) itemView.findViewById(R.id.indent_state);
            contactSeller = (TextView) itemView.findViewById(R.id.contact_seller);
            tuikuan = (TextView) itemView.findViewById(R.id.tuikuan);//退款
            applybtn = (TextView) itemView.findViewById(R.id.applybtn);//申请退款
            lookLogistics = (TextView) itemView.findViewById(R.id.look_logistics);//查看物流
            affirmDelivery = (TextView) itemView.findViewById(R.id.affirm_delivery);//确认收货
            affirm_evaluate = (TextView) itemView.findViewById(R.id.affirm_evaluate);//评价
            select = (LinearLayout) itemView.findViewById(R.id.select);
            // Its click handler opens the order through onjinru.
            all = (mylistviews) itemView.findViewById(R.id.all);
        }


    }

    /**
     * Shows one order's goods inside the card; it reads the outer adapter's context for inflation
     * and strings.
     */
    class ChildAdapter extends RecyclerView.Adapter {
        private List<Goods> childData;

        public ChildAdapter(List<Goods> childData) {
            this.childData = childData;
        }

        @Override
        public int getItemViewType(int position) {

            // The type depends on the list size, not on the position, so all rows of one list
            // share a layout: type 0 for two or more goods, type 1 otherwise.
            if (childData.size() >= 2) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //传入多布局
            RecyclerView.ViewHolder holder;
            // Type 1 uses the detailed row with name, attribute, price, count and overseas tax;
            // type 0 uses a picture-only tile.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.indent_in_list, parent, false);
                holder = new CartCardHolderone(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_shop_imager, parent, false);
                holder = new CartCardHoldertwo(view);
            }

            return holder;
        }


        //多布局
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            Goods orderPreper = childData.get(position);
            // The holder class, not the position, decides which fields are filled, matching the
            // layout chosen in onCreateViewHolder.
            if (holder instanceof CartCardHolderone) {
                CartCardHolderone cartCardHolderone = (CartCardHolderone) holder;
                //显示商品名
                cartCardHolderone.proName.setText(orderPreper.getGoodsName());
                cartCardHolderone.attributeName.setText(orderPreper.getAttrName());
                //显示价格
                cartCardHolderone.cost.setText(context.getString(R.string.rmb) + orderPreper.getAttrPrice());
                cartCardHolderone.buyNum.setText("X " + orderPreper.getBuyNum());

                // The picture is set only when the path is non-null and longer than five
                // characters; it is then prefixed with URLConfig.BASEDOMAIN.
                if (orderPreper.getAttrPic() != null && orderPreper.getAttrPic().length() > 5) {
                    Uri uri = Uri.parse(URLConfig.BASEDOMAIN + orderPreper.getAttrPic());
                    cartCardHolderone.Indent_img.setImageURI(uri);
                }

                // Overseas flag 1 shows the badge and the tax row, with the tax run through
                // formateRate and the buy count repeated; any other value hides both.
                if (orderPreper.getIsOverseas() == 1) {
                    cartCardHolderone.haiwaigou_image.setVisibility(View.VISIBLE);
                    cartCardHolderone.jinkoushui.setVisibility(View.VISIBLE);
                    cartCardHolderone.jingkoushui_s.setText(context.getString(R.string.rmb) + formateRate(orderPreper.getGoodsTax()));
                    cartCardHolderone.jinkoushui_number.setText("X" + orderPreper.getBuyNum());
                } else {
                    cartCardHolderone.haiwaigou_image.setVisibility(View.GONE);
                    cartCardHolderone.jinkoushui.setVisibility(View.GONE);
                }
            } else {
                CartCardHoldertwo cartCardHoldertwo = (CartCardHoldertwo) holder;
                // TextUtils.isEmpty covers both null and empty paths, which take the empty-Uri
                // branch.
                if (TextUtils.isEmpty(childData.get(position).getAttrPic())) {
                    Uri uri = Uri.parse("");
                    cartCardHoldertwo.image.setImageURI(uri);
                } else {
                    // The path is prefixed with URLConfig.BASEDOMAIN, as in the single-good row.
                    Uri uri = Uri.parse(URLConfig.BASEDOMAIN + childData.get(position).getAttrPic());
                    cartCardHoldertwo.image.setImageURI(uri);
                }

            }

        }

        @Override
        public int getItemCount() {

            // A null goods list counts as empty.
            return childData == null ? 0 : childData.size();
        }


    }

    //保留两位小数,"1"转为"100"
    public String formateRate(String rateStr) {
        // With a dot, the digits after it are padded to two and cut to two, truncating rather than
        // rounding. Example: "12.345" gives prefix "12.", afterData "345", result "12.34"; "5.6"
        // gives "60", result "5.60". Without a dot only "1" is changed; "7" comes back as is. A
        // null argument throws NullPointerException at this first indexOf.
        if (rateStr.indexOf(".") != -1) {
            int num = rateStr.indexOf(".");
            String dianAfter = rateStr.substring(0, num + 1);
            // Removes the integer part and the dot by text replacement, which leaves the digits
            // after the dot.
            String afterData = rateStr.replace(dianAfter, "");
            if (afterData.length() < 2) {
                afterData = afterData + "0";
            }
            rateStr = rateStr.substring(0, num) + "." + afterData.substring(0, 2);
        } else {
            if (rateStr.equals("1")) {
                rateStr = "100";
            }
        }
        return rateStr;
    }

    /**
     * Holder for the detailed single-good row; the tax views belong to the overseas block that is
     * shown or hidden per good.
     */
    class CartCardHolderone extends RecyclerView.ViewHolder {
        SimpleDraweeView Indent_img;
        TextView attributeName;
        TextView proName;
        TextView cost;

        TextView buyNum;


        ImageView haiwaigou_image;
        TextView jingkoushui_s;
        RelativeLayout jinkoushui;
        TextView jinkoushui_number;

        public CartCardHolderone(View itemView) {
            super(itemView);
            attributeName = (TextView) itemView.findViewById(R.id.attributeName);
            proName = (TextView) itemView.findViewById(R.id.proName);
            cost = (TextView) itemView.findViewById(R.id.cost);
            buyNum = (TextView) itemView.findViewById(R.id.number);
            Indent_img = (SimpleDraweeView) itemView.findViewById(R.id.indent_img);

            haiwaigou_image = (ImageView) itemView.findViewById(R.id.haiwaigou_image);
            jingkoushui_s = (TextView) itemView.findViewById(R.id.jingkoushui_s);
            jinkoushui_number = (TextView) itemView.findViewById(R.id.jinkoushui_number);
            jinkoushui = (RelativeLayout) itemView.findViewById(R.id.jinkoushui);
        }

    }

    /**
     * Holder for the picture-only tile used when an order has two or more goods.
     */
    class CartCardHoldertwo extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public CartCardHoldertwo(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.icon);
        }
    }

}
