package com.galvitor.leliang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.OffLineStoreBean;

import java.util.List;

/**
 * 体验店列表
 */
public class StoreListRecyclerAdapter extends RecyclerView.Adapter<StoreListRecyclerAdapter.StoreHolder> {

    Context mContext;
    List<OffLineStoreBean> list;
    OnRecyclerViewItemClick click;

    public StoreListRecyclerAdapter(Context context, List<OffLineStoreBean> list) {
        mContext = context;
        this.list = list;
    }

    public void setOnItemClick(OnRecyclerViewItemClick click) {
        this.click = click;
    }

    public void addList(List<OffLineStoreBean> more) {
        list.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offline_store, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {
        final OffLineStoreBean bean = list.get(position);
        holder.icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.thumPic) ? "" : bean.thumPic));
        holder.title.setText(bean.shopName);
        holder.address.setText(bean.shopAddress);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.OnItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class StoreHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title, address;

        public StoreHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            address = (TextView) itemView.findViewById(R.id.address);
        }
    }

    public interface OnRecyclerViewItemClick {
        void OnItemClick(OffLineStoreBean bean);
    }
}
