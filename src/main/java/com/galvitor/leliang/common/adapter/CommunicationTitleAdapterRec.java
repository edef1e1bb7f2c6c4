/*
 * Supplies a title row for a vlayout DelegateAdapter, inflated from
 * item_communication_content_title. Binding copies the title text and colour from a TitleBean and
 * shows or hides the more label from its isShowMore flag. Taps on that label are routed to an
 * OnMoreClickListener with the bean's type. The layout helper and row params come from the
 * constructor; the three-argument form uses full width and wrap-content height.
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
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.TitleBean;

public class CommunicationTitleAdapterRec extends DelegateAdapter.Adapter<CommunicationTitleAdapterRec.ContentTitleViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    TitleBean bean;
    /**
     * Row count reported to the layout manager; it starts at 1 and nothing in this class changes
     * it.
     */
    int count = 1;
    public CommunicationTitleAdapterRec(Context context, LayoutHelper layoutHelper, TitleBean bean) {
        this(context, layoutHelper,bean, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public CommunicationTitleAdapterRec(Context context, LayoutHelper layoutHelper, TitleBean bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean=bean;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_communication_content_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // With a null bean the row is still laid out, but its labels keep the layout's default
        // text, colour and visibility.
        if(bean!=null) {
            holder.moreLable.setVisibility(bean.isShowMore() ? View.VISIBLE : View.GONE);
            holder.titleLable.setText(bean.getTitle());
            holder.titleLable.setTextColor(bean.getColor());
            holder.moreLable.setTextColor(bean.getColor());
            // The listener reads click at tap time, so setOnMoreClickListener may be called before
            // or after binding; with no listener set, a tap does nothing.
            holder.moreLable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onMoreClickListener(bean.getType());
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }
    static class ContentTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleLable)
        TextView titleLable;
        @BindView(R.id.moreLable)
        TextView moreLable;
        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

        }
    }
    OnMoreClickListener click;
    public void setOnMoreClickListener(OnMoreClickListener click){
        this.click=click;
    }
    /**
     * Receives the type from the TitleBean, so one listener shared by several title rows can tell
     * them apart.
     */
    public interface OnMoreClickListener{
        void onMoreClickListener(int type);
    }
}
