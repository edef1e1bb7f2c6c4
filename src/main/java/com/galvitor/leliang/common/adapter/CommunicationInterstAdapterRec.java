/*
 * Lists interest circles, one row per InterestBean, with its icon, title, member and topic counts
 * and a follow image. A row tap sends only the circle id to the optional listener. A tap on the
 * follow image sends the whole bean and its position, leaving any follow change to the listener.
 * Each bind copies the params supplied at construction.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.CommunicationBean;
import com.galvitor.leliang.remoteInterface.URLConfig;

import java.util.List;

/**
 * One row per circle: icon, title, member and topic counts, and a follow toggle.
 */
public class CommunicationInterstAdapterRec extends DelegateAdapter.Adapter<CommunicationInterstAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    List<CommunicationBean.InterestBean> list;
    onOfflineStoreItemClick click;

    public void setOnOfflineStoreItemclickListener(onOfflineStoreItemClick click) {
        this.click = click;
    }

    public CommunicationInterstAdapterRec(Context context, LayoutHelper layoutHelper, List<CommunicationBean.InterestBean> list) {
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CommunicationInterstAdapterRec(Context context, LayoutHelper layoutHelper, List<CommunicationBean.InterestBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_communication_interest, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        final CommunicationBean.InterestBean bean = list.get(position);
        // A null icon path becomes an empty string; otherwise the path is appended to BASEDOMAIN.
        holder.icon.setImageURI(Uri.parse(bean.circleIcon == null ? "" : URLConfig.BASEDOMAIN + bean.circleIcon));
        holder.circleTitle.setText(bean.circleTitle);
        // Example: 12 members and 4 topics display "圈子成员：12  话题总数：4".
        holder.circleCount.setText("圈子成员：" + bean.memberCount + "  话题总数：" + bean.topicCount);
        // "1" is followed, as in the circle header.
        holder.fav.setImageResource("1".equals(bean.isFollow) ? R.mipmap.communication_unfav : R.mipmap.communication_fav);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Only the circle id leaves the adapter on a row tap.
                    click.onItemClick(bean.circleId);
                }
            }
        });
        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // position is the index captured when the row was bound, passed along with the
                    // bean whose isFollow chose the icon.
                    click.onItemFavClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView circleTitle;
        TextView circleCount;
        ImageView fav;

        public MainViewHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            circleTitle = (TextView) itemView.findViewById(R.id.circleTitle);
            circleCount = (TextView) itemView.findViewById(R.id.circleCount);
            fav = (ImageView) itemView.findViewById(R.id.fav);
        }
    }

    /**
     * Two callbacks: onItemClick for a tap anywhere on the row, and onItemFavClick for the follow
     * image alone.
     */
    public interface onOfflineStoreItemClick {
        void onItemClick(String circleId);

        void onItemFavClick(CommunicationBean.InterestBean info, int position);
    }
}
