/*
 * Renders a single full-width carousel row fed by the pages of one BannerInfo, and passes a tapped
 * page and its index to an optional OnBannerItemClick. The carousel gets its source and starts
 * scrolling only the first time a holder is bound. The click listener is replaced on every bind.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.view.banner.PageInfo;
import com.galvitor.leliang.view.banner.SimpleImageBanner;
import com.galvitor.leliang.view.banner.widget.Banner.base.BaseBanner;

/**
 * 首页轮播图，一行
 */
public class BannerAdapterRec extends DelegateAdapter.Adapter<BannerAdapterRec.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    BannerInfo blist;
    OnBannerItemClick click;

    public BannerAdapterRec(Context context, LayoutHelper layoutHelper, BannerInfo list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        blist = list;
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
        // The width matches the parent and the height wraps the banner, replacing whatever params
        // the inflater produced.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // After setup the holder is stored as the banner's tag, so rebinding the same holder skips
        // setSource and startScroll. A different holder's banner carries a different tag and is
        // set up again.
        if (holder.mainBanner.getTag() != holder) {
            holder.mainBanner.setSource(blist.getInfos()).startScroll();
            holder.mainBanner.setTag(holder);
        }
        holder.mainBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Here position is the page index reported by the banner, which shadows the
                // adapter position. The page is cast to PageInfo before it reaches the listener.
                PageInfo info = (PageInfo) blist.getInfos().get(position);
                if (click != null) {
                    click.OnItemClick(position, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always one row, however many pages the BannerInfo holds.
        return 1;
    }

    public void setOnBannerItemClick(OnBannerItemClick click) {
        this.click = click;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleImageBanner mainBanner;

        public MainViewHolder(View itemView) {
            super(itemView);
            mainBanner = (SimpleImageBanner) itemView.findViewById(R.id.mainBanner);
        }
    }

    public interface OnBannerItemClick {
        void OnItemClick(int position, PageInfo info);
    }
}
