/*
 * Shows a list of review picture URLs, one image per item, in a plain RecyclerView without
 * vlayout. Each string is parsed as a URI and loaded into the item's drawee view with id icon. The
 * list must be non-null because getItemCount reads its size directly.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

import java.util.List;

/**
 * 评价图片
 */
public class CommentimagerAdapter extends RecyclerView.Adapter<CommentimagerAdapter.ImageHolder> {
    private Context mContext;
    private List<String> mList;

    public CommentimagerAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_imager, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The string is used as a full URL, with no domain prefix added.
        holder.image.setImageURI(Uri.parse(mList.get(position)));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.icon);
        }
    }
}
