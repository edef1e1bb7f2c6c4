/*
 * Supplies comment rows to a vlayout DelegateAdapter, one row per PinLunInfoBean in the list given
 * at construction, placed by the caller's LayoutHelper. onBindViewHolder fills product name, spec,
 * time, picture and comment text, builds a nested three-column grid of evaluation pictures, and
 * links the row to ProductDetail by product id. The list is held by reference, so getItemCount and
 * binding see the caller's later edits, which reach the screen only once the caller notifies the
 * adapter.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.common.bean.PinLunInfoBean;

import java.util.List;

public class PingLunAdapterRec extends DelegateAdapter.Adapter<PingLunAdapterRec.MainViewHolder> {

    private Context mContext;

    private LayoutHelper mLayoutHelper;

    private VirtualLayoutManager.LayoutParams mLayoutParams;

    private RecyclerView.Adapter mAdapter;
    List<PinLunInfoBean> blist;

    public PingLunAdapterRec(Context context, LayoutHelper layoutHelper, List<PinLunInfoBean> list) {
        // The shorter constructor gives each row full width and content height.
        this(context, layoutHelper, list, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PingLunAdapterRec(Context context, LayoutHelper layoutHelper, List<PinLunInfoBean> list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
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
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pinglun, parent, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Each row gets its own copy of mLayoutParams, so no two item views share one params
        // object that layout could change.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        final PinLunInfoBean info = blist.get(position);
        holder.shangpin_name.setText(info.productName);
        holder.shangpin_guige.setText(info.attributeName);
        holder.shangpin_time.setText(info.createTime);
        // Both branches call setImageURI, so a recycled holder always gets a new URI set, a blank
        // one when productPic is null or empty.
        if (TextUtils.isEmpty(info.productPic)) {
            Uri uri = Uri.parse("");
            holder.comment_icon.setImageURI(uri);
        } else {
            Uri uri = Uri.parse(info.productPic);
            holder.comment_icon.setImageURI(uri);
        }


        // A null or empty commentInfo shows a fixed placeholder text instead of an empty line.
        if (TextUtils.isEmpty(info.commentInfo)) {
            holder.shangpin_pinglun.setText("此用户没有填写评论");
        } else {
            holder.shangpin_pinglun.setText(info.commentInfo);
        }

        // Evaluation pictures are laid out three per row; a null list clears the grid.
        if (info.evaluationPic != null) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
            // A new grid manager and CommentimagerAdapter are made on every bind; mAdapter is
            // shared by all rows and only keeps the adapter from the most recent bind.
            mAdapter = new CommentimagerAdapter(mContext, info.evaluationPic);
            holder.recyclerView.setLayoutManager(mLayoutManager);
            holder.recyclerView.setAdapter(mAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, ProductDetail.class);
                // The listener captures this bind's info, so the PID extra is the
                // productRealationId of the row as it was bound.
                it.putExtra("PID", info.productRealationId);
                mContext.startActivity(it);
            }
        });
        // Only the exact string "1" shows the overseas badge; null, empty or any other value hides
        // it with GONE, which also takes the badge out of the layout.
        if (!TextUtils.isEmpty(info.productIsOverseas)) {
            if (info.productIsOverseas.equals("1")) {
                holder.haiwaigou_image.setVisibility(View.VISIBLE);
            } else {
                holder.haiwaigou_image.setVisibility(View.GONE);
            }
        } else {
            holder.haiwaigou_image.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return blist.size();
    }


    /**
     * Holder whose view fields are filled by ButterKnife.bind through
     * PingLunAdapterRec$MainViewHolder_ViewBinding while the holder is built.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.comment_icon)
        SimpleDraweeView comment_icon;
        @BindView(R.id.shangpin_name)
        TextView shangpin_name;
        @BindView(R.id.shangpin_pinglun)
        TextView shangpin_pinglun;
        @BindView(R.id.shangpin_guige)
        TextView shangpin_guige;
        @BindView(R.id.shangpin_time)
        TextView shangpin_time;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.contentLayout)
        LinearLayout contentLayout;
        @BindView(R.id.haiwaigou_image)
        ImageView haiwaigou_image;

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
