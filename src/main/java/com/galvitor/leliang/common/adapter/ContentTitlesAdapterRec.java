/*
 * Single-row section adapter for a vlayout DelegateAdapter that shows a title line and an optional
 * "more" label, both filled and coloured from the TitleBean given at construction. The
 * DelegateAdapter takes the helper passed in from onCreateLayoutHelper, and onCreateViewHolder
 * inflates the row. onBindViewHolder then copies the stored layout params onto that row and pushes
 * the bean's title, colour and show-more flag into it. A tap on the more label is forwarded, with
 * the bean's type, to the listener set through setOnMoreClickListener.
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

public class ContentTitlesAdapterRec extends DelegateAdapter.Adapter<ContentTitlesAdapterRec.ContentTitleViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Row count returned by getItemCount; it starts at 1 and nothing in this class changes it.
     */
    int count = 1;
    public interface OnMoreClickListener {
        void onMoreClickListener(int type);
    }

   public void setOnMoreClickListener(OnMoreClickListener click) {
        this.click = click;
    }

    OnMoreClickListener click;
    TitleBean bean;

    /**
     * Defaults the row to full width and content height.
     */
    public ContentTitlesAdapterRec(Context context, LayoutHelper layoutHelper, TitleBean bean) {
        this(context, layoutHelper, bean,
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ContentTitlesAdapterRec(Context context, LayoutHelper layoutHelper, TitleBean bean,
                                   @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean = bean;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lemabang_content_title, parent, false));
    }


    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, int position) {
        // Each bind gets a fresh LayoutParams copy, so rows never share one mutable params object
        // with the template.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // With a null bean the row keeps whatever text, colour and visibility its layout or an
        // earlier bind left.
        if (bean!=null){
            holder.moreLable.setVisibility((bean.isShowMore()) ? View.VISIBLE : View.GONE);
            holder.titleLable.setText(bean.getTitle());
            holder.titleLable.setTextColor(bean.getColor());
            holder.moreLable.setTextColor(bean.getColor());
            holder.moreLable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; without one, the tap does nothing.
                    if (click != null) {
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


}
