/*
 * vlayout delegate adapter that shows one refund-detail card per ApplyOrderInfoBean in the list it
 * receives. Each bind fills a nested non-scrolling product list through a fresh
 * OrderInfoProductListAdapters and writes the refund amount and info text. It picks a status label
 * from the order state and wires the info button to the optional OnInfoItemClick listener with the
 * row position and order id. The LayoutHelper is handed back to the DelegateAdapter unchanged.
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

public class BalanceDetailListAdapterRec extends DelegateAdapter.Adapter<BalanceDetailListAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so it must be
     * non-null; size() is called without a check.
     */
    List<ApplyOrderInfoBean> blist;
    /**
     * Optional; while null, taps on the info button do nothing.
     */
    OnInfoItemClick click;
    public BalanceDetailListAdapterRec(Context context, LayoutHelper layoutHelper, List<ApplyOrderInfoBean> list) {
        // Default params are full width, with height wrapping the content.
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public void setOnInfoItemClick(OnInfoItemClick click){
        this.click =  click;
    }
    public BalanceDetailListAdapterRec(Context context, LayoutHelper layoutHelper, List<ApplyOrderInfoBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.blist = list;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_balance_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        // Each bind sets a new params object built from the template, so the shared mLayoutParams
        // itself is never attached to a view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        final ApplyOrderInfoBean info = blist.get(position);
        // A new product adapter is created on every bind, so a recycled holder never keeps the
        // previous row's products.
        OrderInfoProductListAdapters plistadapter = new OrderInfoProductListAdapters(mContext,false);
        holder.plist.setAdapter(plistadapter);
        plistadapter.initAdd(info.getProductInfo());
        // Example: a refund price of 12.5 and info "X" give the fixed prefix followed by 12.5(X).
        holder.refundInfo.setText("退款金额:￥" + info.getRefundPrice() + "(" + info.getInfo() + ")");
        // Only states 7 and 8 set the label; other states clear its text.
        if (7 == info.getOrderState()) {
            holder.refundlable.setText("退款成功");
        } else if (8 == info.getOrderState()) {
            holder.refundlable.setText("退款中");
        } else {
            holder.refundlable.setText("");
        }

        // The listener is replaced on every bind and captures this bind's position and bean, so a
        // recycled holder reports the row it currently shows.
        holder.infoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (click!=null){
                    click.onClick(position,info.getOrderId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return blist.size();
    }
    static  class MainViewHolder extends RecyclerView.ViewHolder{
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
            ButterKnife.bind(this,itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

        }
    }



    /**
     * Callback for the info button, receiving the bound row position and that row's order id.
     */
    public interface OnInfoItemClick{

        void onClick(int position,String id);
    }
}
