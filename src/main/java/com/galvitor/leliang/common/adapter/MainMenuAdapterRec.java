/*
 * Shows category menu entries as icon-and-name cells in a vlayout DelegateAdapter, using the
 * caller's LayoutHelper and CategoryBean list. A tap reports only the entry's category number to
 * an optional onMenuClickListner, so what happens next is left to the listener.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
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
import com.galvitor.leliang.common.bean.CategoryBean;

import java.util.List;

/**
 * 首页分类菜单，点击回传分类号
 */
public class MainMenuAdapterRec extends DelegateAdapter.Adapter<MainMenuAdapterRec.MenuHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    List<CategoryBean> list;
    /**
     * Null until set, and read at tap time.
     */
    onMenuClickListner click;

    public MainMenuAdapterRec(Context context, LayoutHelper layoutHelper, List<CategoryBean> list) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.list = list;
    }

    public void setOnMenuClickListener(onMenuClickListner click) {
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(mContext).inflate(R.layout.item_type_right_product, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final CategoryBean bean = list.get(position);
        // A null or empty logo becomes "" before Uri.parse.
        holder.icon.setImageURI(Uri.parse(TextUtils.isEmpty(bean.logo) ? "" : bean.logo));
        holder.title.setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // Only the int categoryNo is passed, not the bean or the position.
                    click.onMenuClick(bean.categoryNo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells.
        return list == null ? 0 : list.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView title;

        public MenuHolder(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * The int is the categoryNo field of the CategoryBean bound to the tapped cell.
     */
    public interface onMenuClickListner {
        void onMenuClick(int categoryNo);
    }
}
