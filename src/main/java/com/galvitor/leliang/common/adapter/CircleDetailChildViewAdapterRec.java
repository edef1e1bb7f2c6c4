/*
 * Binds a list of circle topics to rows and passes a tapped row's topic and position to an
 * optional OnTieItemClick. Each row copies the layout params given at construction. The avatar and
 * pictures load from paths joined to URLConfig.BASEDOMAIN. The picture strip is rebuilt by the
 * static showPictures, which other classes in this package can also call.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * One row per topic of a circle: author, time, title, content, pictures, comment and like counts.
 */
public class CircleDetailChildViewAdapterRec extends DelegateAdapter.Adapter<CircleDetailChildViewAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Template params for every row. The three-argument constructor supplies match-parent width
     * and wrap-content height.
     */
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    List<CircleTopicBean> list;
    OnTieItemClick click;

    public void setOnTieItemClick(OnTieItemClick click) {
        this.click = click;
    }

    public CircleDetailChildViewAdapterRec(Context context, LayoutHelper layoutHelper, List<CircleTopicBean> list) {
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CircleDetailChildViewAdapterRec(Context context, LayoutHelper layoutHelper, List<CircleTopicBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_detail_child, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        // A fresh copy on each bind keeps rows from sharing the single stored params instance.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        final CircleTopicBean bean = list.get(position);
        // A null avatar path becomes an empty string; otherwise the server-relative path is
        // appended to BASEDOMAIN.
        holder.handPic.setImageURI(Uri.parse(bean.getHandPic() == null ? "" : URLConfig.BASEDOMAIN + bean.getHandPic()));
        holder.userName.setText(bean.getUserName());
        holder.createTime.setText(bean.getCreateTime());
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        showPictures(mContext, holder.pictures, bean.getPictures());
        // Both counts are joined into one label; for example, 3 comments and 5 likes give "评论 3
        // 点赞 5".
        holder.counts.setText("评论 " + bean.getCommentCount() + "  点赞 " + bean.getZanCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.onItemClick(bean, position);
                }
            }
        });
    }

    /**
     * Fills the row with one image per picture URL; the old images are removed first.
     */
    static void showPictures(Context context, LinearLayout layout, List<String> pictures) {
        // Clearing first matters because recycled holders still carry images from the topic they
        // showed before.
        layout.removeAllViews();
        if (pictures == null) {
            return;
        }
        // 80 dp converted to pixels with the screen density; at a density of 2.0 each image is 160
        // by 160 pixels.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        for (String url : pictures) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            // Each picture path is treated as server-relative and prefixed with BASEDOMAIN.
            image.setImageURI(Uri.parse(URLConfig.BASEDOMAIN + url));
            layout.addView(image, new LinearLayout.LayoutParams(size, size));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return list == null ? 0 : list.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView handPic;
        TextView userName;
        TextView createTime;
        TextView title;
        TextView content;
        LinearLayout pictures;
        TextView counts;

        public MainViewHolder(View itemView) {
            super(itemView);
            handPic = (SimpleDraweeView) itemView.findViewById(R.id.handPic);
            userName = (TextView) itemView.findViewById(R.id.userName);
            createTime = (TextView) itemView.findViewById(R.id.createTime);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            pictures = (LinearLayout) itemView.findViewById(R.id.pictures);
            counts = (TextView) itemView.findViewById(R.id.counts);
        }
    }

    public interface OnTieItemClick {
        void onItemClick(CircleTopicBean bean, int position);
    }
}
