/*
 * Shows a shopping cart grouped by shop with the grouped RecyclerView adapter library: each
 * New_CardCart is a group with a header, and its list entries are child rows. Headers show the
 * shop name and a delete button. Children show the attribute, price, count, name, image, an
 * overseas badge and a selection icon. Every user action is forwarded to the onjiajianClick
 * callback given to the constructor, along with the group and child positions: plus, minus, the
 * image, a row tap, and delete for the header button. The callback, not this class, changes the
 * data, and setData then swaps the list in.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.New_CardCart;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.galvitor.leliang.view.MyCartcardView;

import java.util.List;

public class cartcard_list_adapter extends GroupedRecyclerViewAdapter {
    /**
     * The one data source for group counts, child counts and every bind. setData replaces it.
     */
    private List<New_CardCart> list_data;
    private Handler mhandler;
    public cartcard_list_adapter(Context context, List<New_CardCart> list, Handler handler, onjiajianClick onjiajianClick) {
        super(context);
        list_data = list;
        mhandler = handler;
        click = onjiajianClick;
    }

    /**
     * The base class's changeDataSet is called before the full refresh.
     */
    public void setData(List<New_CardCart> mGroups){
        list_data = mGroups;
        changeDataSet();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list means no groups.
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null group, or a group whose list is null, has no child rows.
        List<com.galvitor.leliang.entity.List> children = list_data.get(groupPosition) == null ? null : list_data.get(groupPosition).getList();
        return children == null ? 0 : children.size();
    }
    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, and no group gets a footer.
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
        // Returns 0 because hasFooter is false for every group.
        return 0;
    }
    @Override
    public int getChildLayout(int viewType) {
        return R.layout.cartcard_list_itme;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        // The group may be null. The shop name is shown only for a non-null group and hidden
        // otherwise.
        New_CardCart entity=list_data.get(groupPosition);
        if (list_data.get(groupPosition) != null) {
            holder.setVisible(R.id.pinpai,View.VISIBLE);
            holder.setText(R.id.pinpai, entity.getShopName());
        }else {
            holder.setVisible(R.id.pinpai,View.GONE);
        }
        // getState() must not be null for a group. State "2" shows the delete button, and any
        // other state or a null group hides it.
        if(entity != null && entity.getState().equals("2")){
            holder.setVisible(R.id.delete_data,View.VISIBLE);
        } else {
            holder.setVisible(R.id.delete_data,View.GONE);
        }
        TextView delete_data = holder.get(R.id.delete_data);
        // The listener is set even when the button is hidden. delete() carries no position, so the
        // callback decides what to remove.
        delete_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click!=null) {
                    click.delete();
                }
            }
        });
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // This bind is only reached for groups that getChildrenCount gives children to, so the
        // group and its list are non-null here. The child itself may still be null.
        final com.galvitor.leliang.entity.List childrenSaleInfoBean = list_data.get(groupPosition).getList().get(childPosition);

        if(childrenSaleInfoBean != null){
            holder.setVisible(R.id.layout, View.VISIBLE);
            // A child state_s of "1" draws one icon and any other value draws the other. A child
            // state of 2, checked further down, then overrides either icon.
            if(list_data.get(groupPosition).getList().get(childPosition).getState_s().equals("1")){
                holder.setBackgroundRes(R.id.cartcatd_itme_cb,R.mipmap.yuan);
            } else {
                holder.setBackgroundRes(R.id.cartcatd_itme_cb,R.mipmap.xuanyuan);
            }
            holder.setVisible(R.id.jj, View.VISIBLE);
            holder.setText(R.id.shuxing,childrenSaleInfoBean.getGoodsAttributeName());
            MyCartcardView customAddOrSubtraceView = holder.get(R.id.jiajian);
            // The same count fills both the stepper's center text and the number label.
            customAddOrSubtraceView.setCentreText(childrenSaleInfoBean.getGoodsAttributeNum() + "");
            // Double.toString formats the price. For example, 12.0 shows as "￥ 12.0" and 9.9 shows
            // as "￥ 9.9".
            holder.setText(R.id.cost,"￥ "+Double.toString(childrenSaleInfoBean.getGoodsAttributePrice()));
            holder.setText(R.id.number,childrenSaleInfoBean.getGoodsAttributeNum()+"");
            if(childrenSaleInfoBean.getGoodsIsOverseas()==1){
                holder.setVisible(R.id.haiwaigou_image, View.VISIBLE);
            } else {
                holder.setVisible(R.id.haiwaigou_image, View.GONE);
            }
            holder.setText(R.id.name,childrenSaleInfoBean.getGoodsName());
            // Only logos longer than 5 characters are loaded, joined onto BASEDOMAIN. Null or
            // shorter logos clear the image.
            if(childrenSaleInfoBean.getGoodsAttributeLogo() != null && childrenSaleInfoBean.getGoodsAttributeLogo().length()>5){
                Uri uri = Uri.parse(URLConfig.BASEDOMAIN + childrenSaleInfoBean.getGoodsAttributeLogo());
                SimpleDraweeView simpleDraweeView = holder.get(R.id.Indent_img);
                simpleDraweeView.setImageURI(uri);
            } else {
                SimpleDraweeView simpleDraweeView = holder.get(R.id.Indent_img);
                simpleDraweeView.setImageURI((Uri) null);
            }
            // Placed after the selection icon so that an invalid item's icon wins over that
            // choice.
            if(childrenSaleInfoBean.getState()==2){
                holder.setBackgroundRes(R.id.cartcatd_itme_cb,R.mipmap.shixiao);
            }
        }else {
            // A null child hides its whole layout, and also the child view's own pinpai view.
            holder.setVisible(R.id.layout, View.GONE);
            holder.setVisible(R.id.pinpai, View.GONE);
        }
        // The callbacks are set for every child row, null ones included. They pass only the
        // positions, and the stepper's number is ignored.
        MyCartcardView customAddOrSubtraceView = holder.get(R.id.jiajian);
        customAddOrSubtraceView.setCustomAddOrSubtraceCallBack(new MyCartcardView.CustomAddOrSubtraceCallBack() {
            @Override
            public void add(int addNumber) {
                if (click!=null) {
                    click.jia(groupPosition,childPosition);
                }
            }

            @Override
            public void subtrace(int subtraceNumber) {
                if (click!=null) {
                    click.jian(groupPosition,childPosition);
                }
            }

            @Override
            public void touchNumber() {
            }
        });
        SimpleDraweeView tu = holder.get(R.id.Indent_img);
        tu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click!=null) {
                    click.tu(groupPosition,childPosition);
                }
            }
        });
        // A tap anywhere else on the row reports the view and both positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click!=null){
                    click.onItemClick(v,groupPosition,childPosition);
                }
            }
        });

    }

    /**
     * Set once in the constructor and may be null. Every callback checks it first.
     */
    onjiajianClick click;
    public interface onjiajianClick{
        void jia(int g,int c);
        void jian(int g,int c);
        void delete();
        void onItemClick(View view,int g,int c);
        void tu(int g,int c);
    }
}
