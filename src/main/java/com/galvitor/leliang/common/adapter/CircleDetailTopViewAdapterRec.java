/*
 * vlayout delegate adapter for the single header row of a circle detail page, built from one
 * CircleDetailBean. On bind it loads the circle icon into a Fresco SimpleDraweeView from
 * URLConfig.BASEDOMAIN plus the bean's icon path. It shows the member and topic counts and picks
 * the fav image from the follow flag. Throttled taps on that image go to the optional
 * OnFavClickListener, which receives the bean.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.CircleDetailBean;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CircleDetailTopViewAdapterRec extends DelegateAdapter.Adapter<CircleDetailTopViewAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Read on every bind without a null check, so it must be set before the header is bound.
     */
    CircleDetailBean bean;
    /**
     * Optional; it is read at tap time, so a listener set after binding still receives taps.
     */
    OnFavClickListener click;
    public void setOnClickListener(OnFavClickListener click){
        this.click = click;
    }
    public CircleDetailTopViewAdapterRec(Context context, LayoutHelper layoutHelper, CircleDetailBean bean) {
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CircleDetailTopViewAdapterRec(Context context, LayoutHelper layoutHelper,CircleDetailBean bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_detail_topview,parent,false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // A null or empty icon path gets an empty Uri instead of the base domain with nothing
        // appended.
        if (TextUtils.isEmpty(bean.getCircleIcon())){
            Uri uri = Uri.parse("");
            holder.icon.setImageURI(uri);
        }else {
            // The domain and path are joined directly, so any separator between them must already
            // be in one of the two strings.
            Uri uri = Uri.parse(URLConfig.BASEDOMAIN+bean.getCircleIcon());

            holder.icon.setImageURI(uri);
        }
        // The counts are appended as returned, after the fixed label text.
        holder.fansNum.setText("圈子成员："+bean.getMemberCount());
        holder.tieNum.setText("话题总数："+bean.getTopicCount());


        // The flag "1" shows communication_unfav; any other value, including null, shows
        // communication_fav.
        if ("1".equals(bean.getIsFollow())){
            holder.fav.setImageResource(R.mipmap.communication_unfav);
        }else {
            holder.fav.setImageResource(R.mipmap.communication_fav);
        }


        // throttleFirst passes the first tap and drops further taps for the next 800 ms, so a
        // quick double tap gives one callback. A new subscription is created on every bind.
        RxView.clicks(holder.fav).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (click!=null){
                    click.onFavClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Always one header row, whatever the bean holds.
        return 1;
    }

    static class MainViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.icon)
        SimpleDraweeView icon;
        @BindView(R.id.fansNum)
        TextView fansNum;
        @BindView(R.id.tieNum)
        TextView tieNum;
        @BindView(R.id.fav)
        ImageView fav;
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
     * Callback for the fav image; it receives the bean this header was built from.
     */
    public interface OnFavClickListener{
        void onFavClick(CircleDetailBean bean);
    }


}
