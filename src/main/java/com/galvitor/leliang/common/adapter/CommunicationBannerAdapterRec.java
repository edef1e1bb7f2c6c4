/*
 * Supplies a single-row section for a vlayout DelegateAdapter that shows an image banner filled
 * from a BannerInfo. The layout manager takes the LayoutHelper given at construction, creates one
 * holder from item_communication_banner_rec and binds it. Binding loads the banner's source once
 * per holder and starts scrolling. Taps on a page are forwarded with that page's PageInfo to
 * whatever listener setOnBannerItemClick last stored.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.view.banner.PageInfo;
import com.galvitor.leliang.view.banner.SimpleImageBanner;
import com.galvitor.leliang.view.banner.widget.Banner.base.BaseBanner;

public class CommunicationBannerAdapterRec extends DelegateAdapter.Adapter<CommunicationBannerAdapterRec.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Read both when the banner is filled and on every tap; the tapped position indexes getInfos()
     * again, so the banner's pages and that list must stay in the same order.
     */
    BannerInfo blist;
    public CommunicationBannerAdapterRec(Context context, LayoutHelper layoutHelper,BannerInfo list) {
        this(context, layoutHelper,list, new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    public CommunicationBannerAdapterRec(Context context, LayoutHelper layoutHelper, BannerInfo list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        blist=list;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_communication_banner_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // A new copy of the stored params is set on each bind, so rows never share one mutable
        // LayoutParams object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // the tag marks a banner that already has its source and is scrolling
        if(holder.mainBanner.getTag()!=holder){
        holder.mainBanner.setSource(blist.getInfos()).startScroll();
            holder.mainBanner.setTag(holder);
        }
        // The listener is replaced on every bind and reads click only when tapped, so a listener
        // registered after binding still receives taps and an unset one ignores them.
        holder.mainBanner.setOnItemClickL(new BaseBanner.OnItemClickL(){

            @Override
            public void onItemClick(int position) {
                PageInfo info  = (PageInfo) blist.getInfos().get(position);
                if(click!=null){
                    click.OnItemClick(position,info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole banner is a single item, whatever the number of pages in
        // blist.
        return 1;
    }
   OnBannerItemClick click;
    public void setOnBannerItemClick(OnBannerItemClick click){
        this.click=click;
    }
    static class MainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mainBanner)
        SimpleImageBanner mainBanner;
        public MainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
    public interface OnBannerItemClick{
        void OnItemClick(int position, PageInfo info);
    }
}
