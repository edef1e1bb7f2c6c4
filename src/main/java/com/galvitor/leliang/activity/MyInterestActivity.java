/*
 * Shows the user's joined circles in a paged list with pull-to-refresh and load-more, and lets
 * each row be opened, joined or left. onCreate binds the views, builds the recycler view around an
 * empty DelegateAdapter, then sets up the refresh layout, whose autoRefresh starts the first
 * fetch. getData sends the page request and hands each reply to initdata. initdata either rebuilds
 * the single sub-adapter (refresh) or appends to its list (load more), and decides from the page
 * size whether another page may be requested. favCircle and unFavCircle send join or leave
 * requests and flip the tapped item's follow flag when the server succeeds.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.CommunicationInterstAdapterRec;
import com.galvitor.leliang.entity.CommunicationBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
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

public class MyInterestActivity extends BaseActivity {
    @BindView(R.id.interestList)
    RecyclerView interestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gotoCircleList)
    RoundTextView gotoCircleList;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    /**
     * Rows currently shown. The same list object is given to the adapter, so appending to it and
     * notifying is enough to show a new page.
     */
    List<CommunicationBean.InterestBean> datalist;
    CommunicationInterstAdapterRec menuAdapter;
    /**
     * Root adapter set on the RecyclerView in initRecyclerView. It holds the sub-adapters from
     * adapters and is what the join and leave callbacks redraw.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Next page to request, counted from 1. It is reset to 1 on refresh and advanced in initdata
     * only after a full page arrives.
     */
    int pageNum = 1;
    /**
     * Sent as "num" and also used as the full-page mark: a reply of 15 or more items enables
     * load-more.
     */
    int pageSize = 15;

    @Override
    protected String getTitleStr() {
        return "我的圈子";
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
        return R.layout.activity_my_interest_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initRecyclerView and initrefreshlayout, because both use the
        // bound interestList and refreshLayout fields.
        ButterKnife.bind(this);
        initRecyclerView(interestList);
        initrefreshlayout();
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is switched off while a page is fetched, so a second load-more can't
                // ask for the same pageNum; initdata switches it back on only after a full page.
                refreshLayout.setEnableLoadmore(false);
                getData(true);
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from the first page, and initdata then replaces
                // the list instead of appending.
                pageNum = 1;
                getData(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        // Triggers onRefresh once at start, which makes the first request; the setting above keeps
        // the content from being used while it runs.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the request from the stored user id (empty string if none), the current pageNum and
     * pageSize, and the fixed type "1". The reply is delivered on the main thread and dropped once
     * the activity is destroyed. It then goes to initdata with the same isloadMore flag, so the
     * callback knows whether to replace or append. Errors are not acted on here.
     */
    private void getData(boolean isloadMore) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName,
                OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("page", pageNum + "");
        params.put("type", "1");
        params.put("num", pageSize + "");
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .getMyAllCircles(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CommunicationBean.InterestBean>(this) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(List<CommunicationBean.InterestBean> t) {
                        initdata(t, isloadMore);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                    }
                });
    }

    /**
     * Refresh path: a null or empty list shows the empty view, and a null list also leaves the
     * current rows and adapter untouched. A non-null list becomes datalist and gets a fresh
     * CommunicationInterstAdapterRec that replaces any earlier one in adapters. Load-more appends
     * instead. Both paths end by updating pageNum and load-more. For example, with pageSize 15 a
     * reply of 15 moves pageNum from 1 to 2 and enables load-more, while a reply of 8 disables it
     * and leaves pageNum as it was.
     */
    private void initdata(List<CommunicationBean.InterestBean> list, boolean isloadmore) {
        if (!isloadmore) {
            if (list == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                if (list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                if (datalist != null) {
                    datalist = null;
                }

                if (adapters != null) {
                    adapters.clear();
                }
                datalist = list;
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));

                // adapters is created in initRecyclerView, which onCreate runs before the first
                // refresh, so this branch runs on each refresh with a non-null list.
                if (adapters != null) {
                    menuAdapter = new CommunicationInterstAdapterRec(this, layoutHelper, datalist);
                    menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationInterstAdapterRec.onOfflineStoreItemClick() {
                        @Override
                        public void onItemClick(String id) {
                            Intent it = new Intent(MyInterestActivity.this, CircleDetailActivity.class);
                            it.putExtra("extraCircleId", id);
                            startActivity(it);
                        }

                        @Override
                        public void onItemFavClick(CommunicationBean.InterestBean info, int position) {

                            // An isFollow of "0" means the user is not in the circle, so the tap
                            // joins it; any other value leaves it.
                            if (TextUtils.equals("0", info.isFollow))
                                favCircle(info, position);
                            else
                                unFavCircle(info, position);
                        }
                    });
                    adapters.add(menuAdapter);
                }

                // Hands the rebuilt sub-adapter list to the root adapter, then notifies the new
                // sub-adapter so its rows are drawn.
                delegateAdapter.setAdapters(adapters);
                menuAdapter.notifyDataSetChanged();
            }
        } else {
            // Appends to datalist, the list handed to the adapter on the last refresh. The adapter
            // is then notified rather than rebuilt. A null list adds nothing.
            if (list != null) datalist.addAll(list);
            menuAdapter.notifyDataSetChanged();
        }

        // A null reply counts as the last page.
        if (list != null && list.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * Sends a join request for info.circleId with the stored user id. On success the server
     * message is shown and the item is marked as followed. On error only the message is shown, and
     * the item keeps its state.
     */
    private void favCircle(CommunicationBean.InterestBean info, int position) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName,
                OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", info.circleId);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .JoinCircle(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        // info is the tapped item. It is marked joined only after the server
                        // succeeds, then the whole list is redrawn.
                        info.isFollow = "1";
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Works like favCircle but sends a leave request. On success it sets isFollow to "0", so the
     * next tap on the same row joins again.
     */
    private void unFavCircle(CommunicationBean.InterestBean info, int position) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName,
                OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", info.circleId);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .UnJoinCircle(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        info.isFollow = "0";
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }


    @OnClick(R.id.gotoCircleList)
    public void gotoCircleList(View v){
        startActivity(new Intent(this,InterestListActivity.class));
    }

    /**
     * 初始化Recyclerview
     *
     * @param recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        // set DelegateAdapter to manage all sub-Adapters
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // Sub-adapter list that initdata clears and refills on each refresh. It must be set here
        // before the first reply arrives.
        adapters = new LinkedList<>();
    }
}
