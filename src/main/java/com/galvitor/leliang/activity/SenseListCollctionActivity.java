/*
 * Paged list of the current user's collected topics, using the same refresh and paging scheme as
 * SenseListActivity but calling getMySenseList with type 4. It shows an empty view when a first
 * page is null or empty, and shows server error messages as toasts. The isLoadingMore flag
 * prevents a second load-more request while one is still pending. onCreate sets up the
 * RecyclerView before the refresh layout, because autoRefresh immediately leads into initList,
 * which uses delegateAdapter.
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
import android.widget.LinearLayout;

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
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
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

//生活小常识列表收藏页
public class SenseListCollctionActivity extends BaseActivity {


    @BindView(R.id.senseList)
    RecyclerView senseList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Set when a load-more request is sent and cleared in onRequestEnd. While it is true, further
     * load-more gestures send nothing.
     */
    private boolean isLoadingMore = false;
    List<CircleTopicBean> datalist;
    List<DelegateAdapter.Adapter> adapters;
    DelegateAdapter delegateAdapter;
    CommunicationSenseAdapterRec menuAdapter;

    /**
     * Made visible when the first page comes back null or empty.
     */
    @BindView(R.id.emptyView)
    LinearLayout emptyView;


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
                // Only one load-more request can be in flight at a time.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    getList(true);
                }
                // The indicator closes right away, whether or not a request was sent.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // Refresh does not check isLoadingMore, so it can overlap a pending load-more.
                getList(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }


    //加载列表数据
    private void getList(boolean isloadmore) {
        //收藏列表
        String userid = PreferencesUtils.getStringPreference(SenseListCollctionActivity.this, OrderPreperActivity.prefreceName,
                OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("page", pageNum + "");
        params.put("num", pageSize + "");
        params.put("limit", 300 + "");
        // Type 4 and the other fixed values are sent on every call. Only page changes.
        params.put("type", 4 + "");
        ModelFilteredFactory
                .compose(RetrofitFactory.getInstance().API().getMySenseList(params))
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
                        initList(t, isloadmore);
                    }

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        // Clearing the flag only for load-more requests keeps refresh replies from
                        // touching it.
                        if (isloadmore) {
                            isLoadingMore = false;
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Shows the server's error message as a toast and keeps the current list.
                        Toaster.showOneToast(message);
                    }
                });
    }

    private void initList(List<CircleTopicBean> t, boolean isloadmore) {
        if (!isloadmore) {
            // A null first page only shows the empty view. datalist and the adapter are left
            // unchanged, so earlier rows stay in place.
            if(t==null){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                // An empty list still replaces the adapter below, so the old rows are removed
                // behind the empty view.
                if(t.size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }
                if (datalist != null) {
                    datalist.clear();
                }
                if (adapters != null) {
                    adapters.clear();
                }
                // Keeps the response list itself, so load-more pages append into the list the
                // adapter reads.
                datalist = t;
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                // Background colour for the rows; it differs from the colour used in
                // SenseListActivity.
                layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));

                if (adapters != null) {
                    menuAdapter = new CommunicationSenseAdapterRec(this, layoutHelper, datalist);
                    menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationSenseAdapterRec.onOfflineStoreItemClick() {
                        @Override
                        public void onItemClick(String id) {

                            //跳转帖子详情页
                            Intent it = new Intent(SenseListCollctionActivity.this, TieDetailActivity.class);
                            // Opens the detail screen for the tapped item's id.
                            it.putExtra("topicid", id);
                            startActivity(it);
                        }
                    });
                    adapters.add(menuAdapter);
                }

                // Replaces every sub-adapter with the new one and redraws.
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
            }

        } else {
            // A null load-more page appends nothing but still triggers the notify below.
            if (t != null) {
                datalist.addAll(t);
            }
            // Relies on menuAdapter from an earlier non-null refresh.
            menuAdapter.notifyDataSetChanged();
        }

        // With pageSize 10, a 10-item page moves pageNum from 1 to 2 and keeps load-more on. A
        // null page or a 3-item page turns it off.
        if (t != null && t.size() >= pageSize) {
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

        // VirtualLayoutManager places rows according to each sub-adapter's LayoutHelper.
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

        // Explicit pool so its cache size can be limited below.
        recyclerView.setRecycledViewPool(viewPool);
        // 可選：對於少量的ViewType可以設置緩存個數
        viewPool.setMaxRecycledViews(0, 20);

        // delegateAdapter is attached now, empty, and filled by initList on refresh.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // The list initList clears and refills.
        adapters = new LinkedList<>();


    }

}
