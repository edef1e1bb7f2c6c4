/*
 * Vlayout section adapter showing one row with a MarqueeView headline ticker. Each bind builds a
 * fixed list of five strings and hands it to the marquee. It then installs an item click listener
 * and starts flipping every 1500 ms.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.view.banner.PageInfo;
import com.sunfusheng.marqueeview.MarqueeView;

public class LeMaBang_toutiaoAdapter extends DelegateAdapter.Adapter<LeMaBang_toutiaoAdapter.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    public interface OnBannerItemClick {
        void OnItemClick(int position, PageInfo info);
    }
    OnBannerItemClick click;

    public void setOnBannerItemClick(OnBannerItemClick click) {
        this.click = click;
    }
    BannerInfo blist;
    public LeMaBang_toutiaoAdapter(Context context, LayoutHelper layoutHelper, BannerInfo list) {
        this(context, layoutHelper, list,
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LeMaBang_toutiaoAdapter(Context context, LayoutHelper layoutHelper, BannerInfo list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        blist = list;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public LeMaBang_toutiaoAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeMaBang_toutiaoAdapter.MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lemabang_toutiao, parent, false));
    }


    @Override
    public void onBindViewHolder(LeMaBang_toutiaoAdapter.MainViewHolder holder, int position) {
        // Each bind gets a fresh copy of the constructor's params, so the template object is never
        // attached to a view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        List<String> texts = new ArrayList<>();
        // Builds five labels, each a fixed prefix followed by an index from 0 through 4.
        for (int i = 0; i < 5; i++) {
            texts.add("这里是热门头条"+String.valueOf(i));
        }
        // The list is rebuilt from scratch on each bind, so the marquee receives the same five
        // texts every time the row is bound.
        holder.paomadeng.startWithList(texts);
        // A new listener replaces the previous one on each bind; it receives the tapped headline's
        // index and its TextView.
        holder.paomadeng.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });
        // The interval is in milliseconds, so each headline stays about one and a half seconds
        // before the next.
        holder.paomadeng.setFlipInterval(1500);
        // Flipping starts after setFlipInterval, so the timer runs with the 1500 ms interval.
        holder.paomadeng.startFlipping();
    }

    @Override
    public int getItemCount() {
        // One row only, so position is always 0.
        return 1;
    }


    static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.paomadeng)
       MarqueeView paomadeng;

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
