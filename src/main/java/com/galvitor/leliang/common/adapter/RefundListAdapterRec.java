/*
 * Supplies refund rows to a vlayout DelegateAdapter, one per ApplyOrderInfoBean in the list given
 * at construction. Each bind fills a nested NoScrollListView with the order's products through a
 * new OrderInfoProductListAdapters, writes the refund amount with its note, labels the order
 * state, and wires the detail button to an optional OnInfoItemClick callback with the row position
 * and order id. The list is kept by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.OrderInfoProductListAdapters;
import com.galvitor.leliang.common.bean.ApplyOrderInfoBean;
import com.galvitor.leliang.view.NoScrollListView;

import java.util.List;

/**
 * 退款列表适配器
 */

public class RefundListAdapterRec extends DelegateAdapter.Adapter<RefundListAdapterRec.MainViewHolder> {

    private Context mContext;

    private LayoutHelper mLayoutHelper;

    private VirtualLayoutManager.LayoutParams mLayoutParams;


    List<ApplyOrderInfoBean> blist;

    OnInfoItemClick click;
    /**
     * Callback for the detail button; it receives the adapter position captured at bind time and
     * the bound order's id.
     */
    public interface OnInfoItemClick{
        void onClick(int position, String orderId);
    }

    public RefundListAdapterRec(Context context, LayoutHelper layoutHelper, List<ApplyOrderInfoBean> list) {
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RefundListAdapterRec(Context context, LayoutHelper layoutHelper, List<ApplyOrderInfoBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        blist = list;
        mLayoutParams = layoutParams;
    }

    /**
     * Can be set or replaced at any time: the button listener reads the field when clicked, so a
     * callback set after binding still fires.
     */
    public void setOnInfoItemClick(OnInfoItemClick click){
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_refund_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {

        // Each row gets a fresh copy of mLayoutParams so item views never share one params object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));

        final ApplyOrderInfoBean info = blist.get(position);
        // A new product adapter is made on every bind, so a recycled row's list view is not left
        // holding the previous order's adapter; initAdd then hands it this order's products.
        OrderInfoProductListAdapters adapter = new OrderInfoProductListAdapters(mContext,false);

        holder.plist.setAdapter(adapter);
        adapter.initAdd(info.getProductInfo());

        //        退款金额
        holder.refundInfo.setText("退款金额:￥"+info.getRefundPrice()+"("+info.getInfo()+")");
        // Order state 7 shows refund succeeded and 8 shows refund in progress; any other state
        // clears the label text.
        if (7 == info.getOrderState() ) {
            holder.refundlable.setText("退款成功");
        } else if (8 == info.getOrderState()) {
            holder.refundlable.setText("退款中");
        } else {
            holder.refundlable.setText("");
        }

        // Example: the holder bound at position 2 for order id X reports (2, X) when tapped, even
        // if the row has moved since, because both values are captured at bind.
        holder.infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback registered the tap does nothing.
                if(click != null){
                    click.onClick(position, info.getOrderId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return blist.size();
    }


   static class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.plist)
        NoScrollListView plist;
       @BindView(R.id.refundlable)
       TextView refundlable;
       @BindView(R.id.refundInfo)
       TextView refundInfo;
       @BindView(R.id.infoBtn)
       RoundTextView infoBtn;


        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
