/*
 * Shows a grouped balance history. Each MothListVo is one group with a header, and its
 * DetailListBean entries are the child rows, with no footers. The GroupedRecyclerViewAdapter base
 * asks this class for counts and layouts and calls its bind methods. The header gets the group's
 * date and its out and in totals. Each child row gets a remark, a balance, a date and a signed,
 * colored amount. setData swaps the groups and calls changeDataSet so the base refreshes.
 */
package com.galvitor.leliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.bean.DetailListBean;
import com.galvitor.leliang.entity.MothListVo;

import java.util.List;

public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    /**
     * May be null, which shows an empty list.
     */
    private List<MothListVo> mGroups;

    public GroupedListAdapter(Context context, List<MothListVo> groups) {
        super(context);
        this.mGroups = groups;
    }

    public void setData(List<MothListVo> groups) {
        this.mGroups = groups;
        // The base class's changeDataSet is called after the swap so it refreshes for the new
        // group list.
        changeDataSet();
    }


    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having no children, so only its header
        // appears.
        List<DetailListBean> children = mGroups.get(groupPosition).getNew_dataList();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, even one with no children.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_balance_title;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Footers are off for every group, so this returns 0 rather than a layout id.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_balance_detail;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        MothListVo entity = mGroups.get(groupPosition);
        holder.setText(R.id.titleTime, entity.getDate());
        // The totals are appended to fixed labels exactly as given, with no number formatting.
        holder.setText(R.id.titlezhichu, "支出："+entity.getOut());
        holder.setText(R.id.titleshouru, "收入："+entity.getIn());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // The entry is looked up in mGroups on each bind, so it reflects the group list set most
        // recently.
        DetailListBean balanceDetailBean = mGroups.get(groupPosition).getNew_dataList().get(childPosition);
        // The reused view is cleared first, and each field is then set only when non-null, so a
        // null value shows empty.
        holder.setText(R.id.name, "");
        holder.setText(R.id.balance, "");
        holder.setText(R.id.time, "");
        holder.setText(R.id.money, "");
        // The amount color is reset as well, so a reused row that showed a highlighted credit does
        // not carry that color over.
        holder.setTextColor(R.id.money, Color.parseColor("#333333"));
        if (balanceDetailBean.getRemark() != null) {
            holder.setText(R.id.name, balanceDetailBean.getRemark());
        }
        if (balanceDetailBean.getBalance() != null) {
            // Example: a balance of "12.50" shows as "余额：￥12.50".
            holder.setText(R.id.balance, "余额：￥" + balanceDetailBean.getBalance());
        }
        if (balanceDetailBean.getDate1() != null) {
            holder.setText(R.id.time, balanceDetailBean.getDate1());
        }
        if (balanceDetailBean.getFlag() != null) {
            // Flag "0" shows the amount with "+" in the highlight color, "1" shows it with "-",
            // and any other flag shows it unsigned. A null flag shows no amount, in the default
            // color.
            if (TextUtils.equals("0", balanceDetailBean.getFlag())) {
                holder.setTextColor(R.id.money, Color.parseColor("#FE5361"));
                // The color is set even when the amount is null, in which case the field stays
                // empty from the reset above.
                if (balanceDetailBean.getTransactionAmount() != null) {
                    holder.setText(R.id.money, "+"+ balanceDetailBean.getTransactionAmount());
                }
            } else if (TextUtils.equals("1", balanceDetailBean.getFlag())) {
                holder.setTextColor(R.id.money, Color.parseColor("#333333"));
                if (balanceDetailBean.getTransactionAmount() != null) {
                    holder.setText(R.id.money,"-"+ balanceDetailBean.getTransactionAmount());
                }
            }else {
                holder.setTextColor(R.id.money, Color.parseColor("#333333"));
                if (balanceDetailBean.getTransactionAmount() != null) {
                    // Example: flag "2" with the amount "30" shows "30" in the default color.
                    holder.setText(R.id.money,balanceDetailBean.getTransactionAmount());
                }
            }
        }
    }
}
