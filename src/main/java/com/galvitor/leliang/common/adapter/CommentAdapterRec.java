/*
 * Shows product reviews, one row per CommentInfoBean: avatar, nickname, star rating, time, chosen
 * attribute, text and a strip of pictures. ButterKnife binds the views into the holder's annotated
 * fields when the holder is created. Each bind copies the layout params supplied at construction
 * and rebuilds the picture strip from scratch.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.CommentInfoBean;
import com.galvitor.leliang.view.ColoredRatingBar;

import java.util.List;

/**
 * Review rows: avatar, nickname, score, time, spec, text and the review's pictures.
 */
public class CommentAdapterRec extends DelegateAdapter.Adapter<CommentAdapterRec.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    List<CommentInfoBean> blist;

    public CommentAdapterRec(Context context, LayoutHelper layoutHelper, List<CommentInfoBean> list) {
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CommentAdapterRec(Context context, LayoutHelper layoutHelper, List<CommentInfoBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.blist = list;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        CommentInfoBean info = blist.get(position);
        // A null or empty avatar URL is passed as an empty string, which keeps null out of
        // Uri.parse.
        holder.comment_icon.setImageURI(Uri.parse(TextUtils.isEmpty(info.handpic) ? "" : info.handpic));
        holder.comment_name.setText(info.nickname);
        // A non-empty avgScore is parsed with Float.valueOf; for example, "4.5" sets four and a
        // half. An empty score skips setRating, so the bar keeps the rating it already had, which
        // on a recycled holder is the previous review's.
        if (!TextUtils.isEmpty(info.avgScore)) {
            holder.comment_rating.setRating(Float.valueOf(info.avgScore));
        }
        holder.comment_time.setText(info.createTime);
        holder.comment_attribute.setText(info.attributeName);
        // A blank review shows the fixed placeholder text; otherwise the text is trimmed of
        // leading and trailing whitespace.
        holder.comment_content.setText(TextUtils.isEmpty(info.commentInfo) ? "此用户没有填写评论" : info.commentInfo.trim());
        // Picture views are removed on every bind because recycled rows keep the children from
        // their last review.
        holder.comment_pics.removeAllViews();
        if (info.commentInfoPic != null) {
            // 80 dp in pixels, the same square size used for circle topic pictures.
            int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
            for (String url : info.commentInfoPic) {
                SimpleDraweeView pic = new SimpleDraweeView(mContext);
                // Review picture URLs are used exactly as given, with no domain prefix.
                pic.setImageURI(Uri.parse(url));
                holder.comment_pics.addView(pic, new LinearLayout.LayoutParams(size, size));
            }
        }
    }

    @Override
    public int getItemCount() {
        return blist.size();
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_icon)
        SimpleDraweeView comment_icon;
        @BindView(R.id.comment_name)
        TextView comment_name;
        @BindView(R.id.comment_rating)
        ColoredRatingBar comment_rating;
        @BindView(R.id.comment_time)
        TextView comment_time;
        @BindView(R.id.comment_attribute)
        TextView comment_attribute;
        @BindView(R.id.comment_content)
        TextView comment_content;
        @BindView(R.id.comment_pics)
        LinearLayout comment_pics;

        public MainViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, which throws if
            // any bound id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
