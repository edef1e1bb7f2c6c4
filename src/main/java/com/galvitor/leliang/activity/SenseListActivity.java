/*
 * Paged list of type-1 topics fetched through RetrofitFactory and shown in a vlayout
 * DelegateAdapter inside a SmartRefreshLayout. onCreate builds the RecyclerView (delegateAdapter
 * and the adapters list) before the refresh layout, whose autoRefresh starts the first load;
 * initList depends on both objects existing. A refresh resets pageNum to 1 and swaps in a new
 * adapter over the returned list. A load-more appends to that same list. pageNum and the load-more
 * switch are updated after each reply, depending on whether a full page came back.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.CommunicationSenseAdapterRec;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//生活小常识列表页
public class SenseListActivity extends BaseActivity {


    @BindView(R.id.senseList)
    RecyclerView senseList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced in initList only after a full
     * page arrives.
     */
    int pageNum = 1;
    /**
     * Sent as "num" and also used as the full-page threshold in initList.
     */
    int pageSize = 10;
    List<CircleTopicBean> datalist;
    /**
     * Created in initRecyclerView, so it is non-null after onCreate. initList keeps at most one
     * adapter in it.
     */
    List<DelegateAdapter.Adapter> adapters;
    DelegateAdapter delegateAdapter;
    CommunicationSenseAdapterRec menuAdapter;

    @Override
    protected String getTitleStr() {
        return "生活小常识";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_senselist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initRecyclerView(senseList);
        initrefreshlayout();
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The indicator is closed when the request returns, not as soon as it starts.
                getList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(false);
                // The refresh indicator is closed right after the request is sent, not when the
                // reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        // Load-more stays off until a first full page has arrived.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        // Triggers onRefresh, which sends the first request.
        refreshLayout.autoRefresh();
    }

    /**
     * 加载列表数据
     */
    private void getList(boolean isloadmore) {
        Map<String, String> params = new HashMap<>();
        // circleId is sent empty, and limit and type are fixed. Only page changes between calls.
        params.put("circleId", "");
        params.put("page", pageNum + "");
        params.put("num", pageSize + "");
        params.put("limit", 300 + "");
        params.put("type", 1 + "");
        ModelFilteredFactory
                .compose(RetrofitFactory.getInstance().API().getCircleDetailTopicList(params))
                .compose(this.<List<CircleTopicBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CircleTopicBean>(this) {
                    @Override
                    public void onHandleSuccess(List<CircleTopicBean> t) {
                        // initList runs on the main thread because of the observeOn above.
                        initList(t, isloadmore);
                    }

                    @Override
                    public void onHandleError(int code, String message) {

                    }

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        // Only load-more closes its indicator here, because onRefresh already
                        // closed the refresh indicator.
                        if (isloadmore) refreshLayout.finishLoadmore();
                    }
                });
    }

    private void initList(List<CircleTopicBean> t, boolean isloadmore) {
        // Refresh path: the old list and adapter are dropped, and a new
        // CommunicationSenseAdapterRec is built over the response list.
        if (!isloadmore) {
            if (datalist != null) {
                datalist.clear();
            }
            if (adapters != null) {
                adapters.clear();
            }
            // datalist is the response list object itself, so later load-more pages are appended
            // into the list the adapter holds.
            datalist = t;
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));

            if (adapters != null) {
                menuAdapter = new CommunicationSenseAdapterRec(this, layoutHelper, datalist);
                menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationSenseAdapterRec.onOfflineStoreItemClick() {
                    // Opens the detail screen with the tapped item's id as "topicid".
                    @Override
                    public void onItemClick(String id) {
                        //跳转帖子详情页
                        Intent it = new Intent(SenseListActivity.this, TieDetailActivity.class);
                        it.putExtra("topicid", id);
                        startActivity(it);
                    }
                });
                adapters.add(menuAdapter);
            }

            // Replaces all sub-adapters of delegateAdapter with the single new one.
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        } else {
            // Append path: it needs datalist and menuAdapter from an earlier refresh. The adapter
            // shares this list, so notifying it shows the new rows.
            datalist.addAll(t);
            menuAdapter.notifyDataSetChanged();
        }

        // With pageSize 10, a 10-item page moves pageNum from 1 to 2 and keeps load-more on. A
        // 7-item page turns load-more off and leaves pageNum unchanged.
        if (t.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * initRecyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        // VirtualLayoutManager lays out the rows from the LayoutHelper each sub-adapter brings.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = lp.getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        /**
         * 可選：有時候我們需要控制不同的itemview之間共用一個RecyclerViewPool，通過
         setRecycledViewPool方法可以達成該目的
         */
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        // Explicit pool so its cache size can be set below.
        recyclerView.setRecycledViewPool(viewPool);
        // 可選：對於少量的ViewType可以設置緩存個數
        viewPool.setMaxRecycledViews(0, 20);

        // delegateAdapter is attached now with no sub-adapters. initList fills it after each
        // refresh.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // The list initList clears and refills.
        adapters = new LinkedList<>();


    }
}
