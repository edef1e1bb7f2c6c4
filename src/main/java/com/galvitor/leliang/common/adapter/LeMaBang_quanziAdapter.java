/*
 * Vlayout section adapter that draws one row containing a gallery built by hand. Each entry in the
 * BannerInfo's list becomes an inflated item_image view, whose ImageView shows a drawable
 * resource. onBindViewHolder clears the gallery container and re-inflates one child per entry on
 * every bind, so the row reflects the list as it is at bind time.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.BannerInfo;
import com.galvitor.leliang.view.banner.PageInfo;

public class LeMaBang_quanziAdapter extends DelegateAdapter.Adapter<LeMaBang_quanziAdapter.MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    public interface OnBannerItemClick {
        void OnItemClick(int position, PageInfo info);
    }
    OnBannerItemClick click;

    public void setOnBannerItemClick(OnBannerItemClick click) {
        this.click = click;
    }
    /**
     * Must be non-null with a non-null getInfos list, because the bind loop reads both without
     * checks.
     */
    BannerInfo blist;
    public LeMaBang_quanziAdapter(Context context, LayoutHelper layoutHelper, BannerInfo list) {
        this(context, layoutHelper, list,
                new VirtualLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LeMaBang_quanziAdapter(Context context, LayoutHelper layoutHelper, BannerInfo list, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        blist = list;
        mLayoutParams = layoutParams;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public LeMaBang_quanziAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeMaBang_quanziAdapter.MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lemabang_quanzi, parent, false));
    }


    @Override
    public void onBindViewHolder(LeMaBang_quanziAdapter.MainViewHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        // Without clearing first, each rebind of a recycled row would append another full set of
        // images after the old ones.
        holder.id_gallery.removeAllViews();
        // With an empty list, the gallery is left with no children.
        for (int i = 0; i < blist.getInfos().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image
                    , holder.id_gallery, false);
            ImageView img = (ImageView) view
                    .findViewById(R.id.icon);
            if (blist.getInfos().get(i).getUrl() != null) {
                // The url field is read as a resource id written in decimal text; parseInt throws
                // NumberFormatException on non-numeric text and aborts the bind.
                img.setImageResource(Integer.parseInt(blist.getInfos().get(i).getUrl()));
            }else {
                // A null url falls back to the mipmap placeholder.
                img.setImageResource(R.mipmap.yujiazai);
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.id_gallery.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_gallery)
        LinearLayout id_gallery;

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
