/*
 * Shows hot-sale categories as picture-and-title cells in a vlayout DelegateAdapter, using the
 * caller's LayoutHelper and list of HotCatetory. A tap opens ReMai_Item directly, passing the
 * category number under "catNo" and the title under "title", so no listener is involved.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ReMai_Item;
import com.galvitor.leliang.entity.parseBean.HotCatetory;

import java.util.List;

/**
 * 热卖推荐分类，点击打开该分类的热卖列表
 */
public class HotProductAdapterRec extends DelegateAdapter.Adapter<HotProductAdapterRec.HotHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    List<HotCatetory> list;

    public HotProductAdapterRec(Context context, LayoutHelper layoutHelper, List<HotCatetory> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same icon-and-title cell layout as the brand and menu adapters.
        return new HotHolder(LayoutInflater.from(mContext).inflate(R.layout.item_type_right_product, parent, false));
    }

    @Override
    public void onBindViewHolder(HotHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final HotCatetory bean = list.get(position);
        // A null or empty picture address becomes "" before parsing.
        holder.icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.getHotPic()) ? "" : bean.getHotPic()));
        holder.title.setText(bean.getHotTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, ReMai_Item.class);
                // The extra keys are plain strings, so they must match the names ReMai_Item reads.
                it.putExtra("catNo", bean.getCategoryNo());
                // Passes the same title text that the cell shows.
                it.putExtra("title", bean.getHotTitle());
                mContext.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return list == null ? 0 : list.size();
    }

    static class HotHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;

        public HotHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
