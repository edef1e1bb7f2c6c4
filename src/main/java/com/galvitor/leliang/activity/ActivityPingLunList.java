/*
 * Shows the current user's reviews in a paged, pull-to-refresh list. onCreate binds the views,
 * puts a DelegateAdapter on a VirtualLayoutManager and starts an automatic refresh. Refresh and
 * load-more both call getPingLunList, which requests page pageNum for the stored user number and
 * hands the reply to attrRecycler. attrRecycler replaces or extends the rows, picks the content or
 * empty state, and advances pageNum and enables load-more only after a full page. Requests are
 * bound to the activity's DESTROY event.
 */
package com.galvitor.leliang.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.PingLunAdapterRec;
import com.galvitor.leliang.common.bean.PinLunInfoBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 我的评价
 */
public class ActivityPingLunList extends BaseActivity {

    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.pinglunMultiplestatusview)
    MultipleStatusView pinglunMultiplestatusview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.pinglunList)
    RecyclerView pinglunList;
    /**
     * Holds the adapters list below; attrRecycler swaps in a new PingLunAdapterRec on each
     * refresh.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
    PingLunAdapterRec pingLunAdapter;
    /**
     * Rows shown so far: a refresh replaces it and load-more appends to it. Load-more stays
     * disabled until attrRecycler has set it, so load-more does not start before it exists.
     */
    List<PinLunInfoBean> mdata;
    /**
     * 1-based page to request next; refresh resets it to 1 and it advances only after a full page.
     */
    int pageNum = 1;
    /**
     * Sent as "num"; a reply of this many rows is taken to mean another page may follow.
     */
    int pageSize = 15;

    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pinglun_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        pinglunList.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        pinglunList.setAdapter(delegateAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the current pageNum, which attrRecycler already moved past the last full
                // page.
                getPingLunList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 before fetching, and its reply replaces the list
                // instead of appending.
                pageNum = 1;
                getPingLunList(false);
            }
        });
        // Load-more stays off until a first page comes back full.
        refreshLayout.setEnableLoadmore(false);
        // Triggers onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ui_title.setText("我的评价");
    }

    private void getPingLunList(final boolean isLoadMore) {
        // User number saved under "userno" in OrderPreper2Activity's preferences file; it is an
        // empty string when none is stored and is sent unchanged.
        String uno = PreferencesUtils.getStringPreference(this, OrderPreper2Activity.prefreceName, "userno", "");
        Map<String, String> params = new HashMap<>();
        params.put("userNo", uno);
        params.put("page", "" + pageNum);
        params.put("num", "" + pageSize);
        // bindUntilEvent disposes the subscription when the activity reaches DESTROY, so no
        // callback runs after that.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().GETPingLun(params))
                .compose(this.<List<PinLunInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserverList<PinLunInfoBean>(this) {
                    @Override
                    public void onHandleSuccess(List<PinLunInfoBean> list) {
                        attrRecycler(list, isLoadMore);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Both indicators are stopped because the failing call may have come from
                        // either a refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        pinglunMultiplestatusview.showError();
                    }
                });
    }

    private void attrRecycler(List<PinLunInfoBean> list, boolean isLoadMore) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A refresh builds a new adapter around the fresh list and makes it the only entry in
        // delegateAdapter.
        if (!isLoadMore) {
            mdata = list;
            pingLunAdapter = new PingLunAdapterRec(this, new LinearLayoutHelper(), mdata);
            adapters.clear();
            adapters.add(pingLunAdapter);
            delegateAdapter.setAdapters(adapters);
        } else {
            // Load-more appends this page to the rows from earlier pages.
            mdata.addAll(list);
        }
        delegateAdapter.notifyDataSetChanged();
        // The choice depends on all rows, not on this page, so an empty load-more page after 15
        // rows still shows content.
        if (mdata.size() > 0) {
            pinglunMultiplestatusview.showContent();
        } else {
            pinglunMultiplestatusview.showEmpty();
        }
        // With pageSize 15, a page of 15 rows moves pageNum from 1 to 2 and keeps load-more on. A
        // following page of 6 rows leaves pageNum at 2 and turns load-more off.
        if (list.size() >= pageSize) {
            pageNum++;
        }
        refreshLayout.setEnableLoadmore(list.size() >= pageSize);
    }
}
