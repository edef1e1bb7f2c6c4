/*
 * Adapter for a vlayout DelegateAdapter section that always shows one row with a countdown for a
 * single Special. On each bind it parses the Special's end time and works out the gap from now. It
 * converts that gap to milliseconds and starts, pauses or stops the CountdownView to match the
 * Special's status. The label beside the countdown changes with the status too. The layout helper
 * and layout params passed to the constructor decide where the section sits in the page.
 */
package com.galvitor.leliang.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.common.clickinterface.OnProductClickListener;
import com.galvitor.leliang.entity.Special;
import com.galvitor.leliang.utils.DatetimeUtil;

import java.util.Date;

/**
 * 首页观赏
 */
public class TeMaiProductAdapterRec extends DelegateAdapter.Adapter<TeMaiProductAdapterRec.ContentTitleViewHolder> {

    /**
     * Fixed at one, so the section has exactly one row whether or not bean is null.
     */
    int count = 1;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    Special bean;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * Scratch values for the last computed countdown, shared by every bind of this adapter, not
     * kept per holder.
     */
    private long dayTime, hourTime, minuteTime, secondTime, Totaltime;
    OnProductClickListener click;
    Date times;
    long time;

    public TeMaiProductAdapterRec(Context context, LayoutHelper layoutHelper, Special bean) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this(context, layoutHelper, bean, new VirtualLayoutManager.LayoutParams(-1, -2));
    }

    public TeMaiProductAdapterRec(Context context, LayoutHelper layoutHelper, Special bean, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        this.bean = bean;
        this.mLayoutParams = layoutParams;

    }


    public void setOnProductClicklistener(OnProductClickListener click) {
        this.click = click;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public ContentTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_temai_pic, parent, false));
    }


    @Override
    public void onBindViewHolder(ContentTitleViewHolder holder, final int position) {
        // Each bind gets a fresh copy of the stored params, so the row views never share one
        // params object.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        if (null != bean) {
            if (null != bean.getEndTime()) {
                // The end time and the current time go through the same pattern, so the gap
                // between them is measured in the same units.
                Date endTime = DatetimeUtil.convertStringToDate(bean.getEndTime(), DatetimeUtil.ZH_CN_DATETIME_PATTERN);
                Date nowTime = DatetimeUtil.getNows(DatetimeUtil.ZH_CN_DATETIME_PATTERN);
                //开始y-M-d H:m:s  结束 y-M-d H:m:s
                //返回0天0小时0分0秒
                String[] times = DatetimeUtil.getDistanceTimes(nowTime, endTime).split("_");
                // The parts are reset before each bind, so any part not above zero adds nothing to
                // the total.
                dayTime = hourTime = minuteTime = secondTime = 0;
                // The gap string is split on "_" into days, hours, minutes and seconds. For
                // example, "1_2_3_4" gives 86400000 + 7200000 + 180000 + 4000 = 93784000 ms.
                if( Integer.parseInt(times[0])>0 ) {
                    // The 24L makes this product long, so large day counts do not overflow int.
                    // The hour, minute and second products stay in int.
                    dayTime = Integer.parseInt(times[0]) * 24L * 60 * 60 * 1000;
                }
                if( Integer.parseInt(times[1])>0 ) {
                    hourTime = Integer.parseInt(times[1]) * 60 * 60 * 1000;
                }
                if( Integer.parseInt(times[2])>0 ) {
                    minuteTime = Integer.parseInt(times[2]) * 60 * 1000;
                }
                if( Integer.parseInt(times[3])>0 ) {
                    secondTime = Integer.parseInt(times[3]) * 1000;
                }
                Totaltime = dayTime+hourTime+minuteTime+secondTime;
                // The countdown is started before the status is checked. Any status other than 0,
                // 1 or 2 leaves it running with the label it already had.
                holder.daojishi.start(Totaltime);
                if (bean.getStatus() == 0) {//即将开始
                    // Status 0 shows the remaining time once, then pauses it, so the value stays
                    // frozen.
                    holder.daojishi.updateShow(Totaltime);//显示相差时间
                    holder.daojishi.pause();
                    holder.miaoshi_text.setText("即将开抢：");
                } else if (bean.getStatus() == 1) {//进行中
                    holder.daojishi.start(Totaltime);
                    holder.miaoshi_text.setText("倒计时：");
                } else if (bean.getStatus() == 2) {//已抢光
                    holder.daojishi.stop();
                    holder.miaoshi_text.setText("秒杀结束：");
                }
            }
        } else {
            // With no Special the countdown shows zero, and the label keeps whatever text the
            // layout or a recycled row gave it.
            holder.daojishi.updateShow(0L);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }


    static class ContentTitleViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.daojishi)
        CountdownView daojishi;//倒计时
        @BindView(R.id.miaoshi_text)
        TextView miaoshi_text;//秒杀文本


        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }
    }
}
