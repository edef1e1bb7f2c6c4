/*
 * Lists topic comments in a vlayout DelegateAdapter, one row per CommentListBean, showing avatar,
 * user name, time and text. The caller chooses the LayoutHelper and may supply layout params,
 * which default to full width and content height. Each bind copies those params into a new object
 * for the row. Rows have no tap handling.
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
 * One row per comment: author, time and text.
 */
public class TopicDetailChildViewAdapterRec extends DelegateAdapter.Adapter<TopicDetailChildViewAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Serves as a template that is copied for each bound row; it is never attached to a view
     * itself.
     */
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    List<CircleTopicBean.CommentListBean> list;

    /**
     * Shorthand constructor that uses full-width, content-height params.
     */
    public TopicDetailChildViewAdapterRec(Context context, LayoutHelper layoutHelper, List<CircleTopicBean.CommentListBean> list) {
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * layoutParams is marked non-null because every bind copies it.
     */
    public TopicDetailChildViewAdapterRec(Context context, LayoutHelper layoutHelper, List<CircleTopicBean.CommentListBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_child, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Copying gives each view its own params object, so nothing written into one row's params
        // reaches the template or the other rows.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        CircleTopicBean.CommentListBean bean = list.get(position);
        // Only null is tested: a stored path such as "img/a.png" becomes URLConfig.BASEDOMAIN
        // followed by that path, and an empty path still gets the prefix.
        holder.handPic.setImageURI(Uri.parse(bean.handPic == null ? "" : URLConfig.BASEDOMAIN + bean.handPic));
        holder.userName.setText(bean.userName);
        holder.createTime.setText(bean.createTime);
        holder.content.setText(bean.content);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView handPic;
        TextView userName;
        TextView createTime;
        TextView content;

        public MainViewHolder(View itemView) {
            super(itemView);
            handPic = (SimpleDraweeView) itemView.findViewById(R.id.handPic);
            userName = (TextView) itemView.findViewById(R.id.userName);
            createTime = (TextView) itemView.findViewById(R.id.createTime);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
