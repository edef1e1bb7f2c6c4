/*
 * Provides a single title row in a vlayout DelegateAdapter, inflated from item_main_content_title.
 * On bind it writes the TitleBean's title and colour into both labels and shows moreLable only
 * when isShowMore is true. When moreLable is tapped, it sends the bean's type to the registered
 * OnMoreClickListener. The binding logic matches CommunicationTitleAdapterRec, and only the
 * inflated layout differs.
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

//main页面 栏目标题adpter
public class ContentTitleAdapterRec extends DelegateAdapter.Adapter<ContentTitleAdapterRec.ContentTitleViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    TitleBean bean;
    /**
     * Reported by getItemCount; it is set to 1 and never changed in this class.
     */
    int count = 1;
    public ContentTitleAdapterRec(Context context, LayoutHelper layoutHelper, TitleBean bean) {
        // Default params: full parent width, with the height wrapping the content.
        this(context, layoutHelper,bean, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public ContentTitleAdapterRec(Context context, LayoutHelper layoutHelper, TitleBean bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
        return new ContentTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_content_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, int position) {
        // Each bind gives the item view its own copy of mLayoutParams, so changes to one row's
        // params don't reach the stored template.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // A null bean skips all label setup and leaves moreLable without a click listener.
        if(bean!=null) {
            holder.moreLable.setVisibility(bean.isShowMore() ? View.VISIBLE : View.GONE);
            holder.titleLable.setText(bean.getTitle());
            holder.titleLable.setTextColor(bean.getColor());
            holder.moreLable.setTextColor(bean.getColor());
            // click is looked up on each tap, so the listener can be registered after the row is
            // bound; if none is set, the tap is ignored.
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
    public interface OnMoreClickListener{
        void onMoreClickListener(int type);
    }
}
