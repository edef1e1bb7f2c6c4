/*
 * Lists topic summaries. Each row shows the topic's first picture if it has one, plus its title
 * and content, and passes the tapped topic's id to an optional listener. The listener interface
 * has the same name as the one in the circle list adapter, but it is a separate nested type that
 * takes a topic id. Each bind copies the params given at construction.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.remoteInterface.URLConfig;

import java.util.List;

/**
 * One row per topic summary (life tips): first picture, title and content.
 */
public class CommunicationSenseAdapterRec extends DelegateAdapter.Adapter<CommunicationSenseAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    List<CircleTopicBean> list;
    onOfflineStoreItemClick click;

    public void setOnOfflineStoreItemclickListener(onOfflineStoreItemClick click) {
        this.click = click;
    }

    public CommunicationSenseAdapterRec(Context context, LayoutHelper layoutHelper, List<CircleTopicBean> list) {
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CommunicationSenseAdapterRec(Context context, LayoutHelper layoutHelper, List<CircleTopicBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_communication_sense, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        final CircleTopicBean bean = list.get(position);
        // A null picture list and an empty one both hide the image.
        if (bean.getPictures() != null && bean.getPictures().size() > 0) {
            holder.pic.setVisibility(View.VISIBLE);
            // Only the first picture is shown, with its path appended to BASEDOMAIN.
            holder.pic.setImageURI(Uri.parse(URLConfig.BASEDOMAIN + bean.getPictures().get(0)));
        } else {
            // GONE removes the image's space rather than leaving a blank area. Setting visibility
            // in both branches keeps a recycled row from showing a previous topic's picture.
            holder.pic.setVisibility(View.GONE);
        }
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Passes only the topic id, read from the bean captured at bind time.
                    click.onItemClick(bean.getTopicId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return list == null ? 0 : list.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView pic;
        TextView title;
        TextView content;

        public MainViewHolder(View itemView) {
            super(itemView);
            pic = (SimpleDraweeView) itemView.findViewById(R.id.pic);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public interface onOfflineStoreItemClick {
        void onItemClick(String topicId);
    }
}
