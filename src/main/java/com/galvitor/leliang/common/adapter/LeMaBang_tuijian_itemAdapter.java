/*
 * Plain RecyclerView adapter with one row per InterestBean in the supplied list. Each row is
 * inflated from lemabang_tuijian_item, and only its ImageView height is set during bind.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.entity.CommunicationBean;

import java.util.List;

public class LeMaBang_tuijian_itemAdapter extends RecyclerView.Adapter<LeMaBang_tuijian_itemAdapter.BeautyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so the caller must notify the adapter after changing it; it must not be
     * null, because getItemCount calls size() directly.
     */
    List<CommunicationBean.InterestBean> blist;

    public LeMaBang_tuijian_itemAdapter(List<CommunicationBean.InterestBean> data, Context context) {
        super();
        //获取数据
        blist = data;
        mContext = context;
    }



    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.lemabang_tuijian_item, parent, false);
        BeautyViewHolder beautyViewHolder = new BeautyViewHolder(view);
        return beautyViewHolder;
    }


    @Override
    public void onBindViewHolder(BeautyViewHolder holder, int position) {

        CommunicationBean.InterestBean bean = blist.get(position);
        // Heights alternate, in pixels: even positions get 300 and odd ones 400. For example,
        // position 3 gives 3%2*100+300 = 400, since position%2 is only 0 or 1.
        holder.icon.getLayoutParams().height = position%2*100+300;


    }

    @Override
    public int getItemCount() {

        return blist.size();
    }
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public BeautyViewHolder(View itemView) {

            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
