/*
 * Renders the single header row of a topic detail list from one CircleTopicBean: avatar, author,
 * time, title, content, pictures, menu label, like count and like button colours.
 * CircleDetailChildViewAdapterRec.showPictures fills the holder's pictures container. Both tap
 * targets, like and menu, report to one optional onTopicHeadMenuClick. The like callback receives
 * the button, the count text and the current count, so the listener can update the row in place;
 * the menu callback receives the menu view and the bean. Layout params default to full width and
 * content height and are copied on each bind.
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
import com.flyco.roundview.RoundLinearLayout;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.remoteInterface.URLConfig;

/**
 * Single header row of a topic: author, time, the menu (delete on one's own topic, otherwise
 * collect), title, content, pictures and the like button.
 */
public class TopicDetailTopViewAdapterRec extends DelegateAdapter.Adapter<TopicDetailTopViewAdapterRec.MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * The one bean shown; its fields are read on every bind and every tap, so changes to it appear
     * at the next bind.
     */
    CircleTopicBean bean;
    /**
     * Null until set; both tap handlers check it at the moment of the tap.
     */
    onTopicHeadMenuClick click;

    public void setOnTopicHeadMenuClick(onTopicHeadMenuClick click) {
        this.click = click;
    }

    public TopicDetailTopViewAdapterRec(Context context, LayoutHelper layoutHelper, CircleTopicBean bean) {
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TopicDetailTopViewAdapterRec(Context context, LayoutHelper layoutHelper, CircleTopicBean bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_top, parent, false));
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // Only null is tested; any non-null path is prefixed with URLConfig.BASEDOMAIN.
        holder.handPic.setImageURI(Uri.parse(bean.getHandPic() == null ? "" : URLConfig.BASEDOMAIN + bean.getHandPic()));
        holder.userName.setText(bean.getUserName());
        holder.createTime.setText(bean.getCreateTime());
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        // Hands over the context, the pictures container and the bean's pictures.
        CircleDetailChildViewAdapterRec.showPictures(mContext, holder.pictures, bean.getPictures());
        // isCreate is checked first, so an own topic reads "删除" even when isCollect is set;
        // otherwise isCollect true gives "已收藏" and false gives "收藏".
        holder.menu.setText(bean.isCreate ? "删除" : bean.isCollect ? "已收藏" : "收藏");
        // The count and the suffix are joined, so a count of 12 shows "12人点赞".
        holder.praseText.setText(bean.getZanCount() + "人点赞");
        // The same colours the activity sets after a like or unlike.
        holder.prase.getDelegate().setBackgroundColor(mContext.getResources().getColor(bean.isPraise ? R.color.icon_unselect_color : R.color.baseColor));
        // The pressed colour is the reverse of the resting colour: a liked topic rests on
        // icon_unselect_color and presses to baseColor, and an unliked one does the opposite.
        holder.prase.getDelegate().setBackgroundPressColor(mContext.getResources().getColor(bean.isPraise ? R.color.baseColor : R.color.icon_unselect_color));
        holder.prase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The count is read from the bean at tap time, not at bind time.
                    click.onPraseClick(bean, holder.prase, holder.praseText, bean.getZanCount());
                }
            }
        });
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The listener receives the menu view itself and can change its label
                    // directly.
                    click.onMenuClick(holder.menu, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one header row.
        return 1;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView handPic;
        TextView userName;
        TextView createTime;
        TextView menu;
        TextView title;
        TextView content;
        LinearLayout pictures;
        RoundLinearLayout prase;
        TextView praseText;

        public MainViewHolder(View itemView) {
            super(itemView);
            handPic = (SimpleDraweeView) itemView.findViewById(R.id.handPic);
            userName = (TextView) itemView.findViewById(R.id.userName);
            createTime = (TextView) itemView.findViewById(R.id.createTime);
            menu = (TextView) itemView.findViewById(R.id.menu);
            title = (TextView) itemView.findViewById(R.id.title);
            content = (TextView) itemView.findViewById(R.id.content);
            pictures = (LinearLayout) itemView.findViewById(R.id.pictures);
            prase = (RoundLinearLayout) itemView.findViewById(R.id.prase);
            praseText = (TextView) itemView.findViewById(R.id.praseText);
        }
    }

    /**
     * Callback pair for the header's two tap targets.
     */
    public interface onTopicHeadMenuClick {
        void onPraseClick(CircleTopicBean info, RoundLinearLayout btn, TextView v, int count);

        void onMenuClick(TextView v, CircleTopicBean info);
    }
}
