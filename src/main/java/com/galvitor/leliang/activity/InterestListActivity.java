/*
 * Shows a paged list of interest circles in a pull-to-refresh list and lets a logged-in user
 * follow or unfollow each one. onCreate first builds the RecyclerView with a VirtualLayoutManager
 * and an empty DelegateAdapter, then sets up the refresh layout, whose auto-refresh loads page 1
 * through getData. Each response goes to initdata, which either rebuilds the single list adapter
 * over the new page or appends to the current list, then decides whether load-more stays on.
 * Follow taps pass through the login check in gotouserenter before favCircle or unFavCircle
 * changes isFollow on the tapped bean in place. The fields pageNum, datalist, menuAdapter,
 * adapters and delegateAdapter are shared by all of these steps.
 */
package com.galvitor.leliang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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

public class InterestListActivity extends BaseActivity {

    @BindView(R.id.interestList)
    RecyclerView interestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request, 1-based; a refresh resets it and initdata advances it only after a
     * full page.
     */
    int pageNum = 1;
    /**
     * Sent as "num" and reused by initdata as the full-page threshold that decides whether another
     * page may exist.
     */
    int pageSize = 15;

    @Override
    protected String getTitleStr() {
        return "全部圈子";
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
        ButterKnife.bind(this);
        // Must run before initrefreshlayout, because autoRefresh leads to initdata, which uses
        // delegateAdapter and adapters created here.
        initRecyclerView(interestList);
        initrefreshlayout();

    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is switched off while a page is requested, so a second scroll cannot
                // ask for the same pageNum; initdata turns it back on only after a full page.
                refreshLayout.setEnableLoadmore(false);
                getData(true);
                // Called right after the request starts, not when it returns, so the footer closes
                // before the data arrives.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, and the false flag makes initdata replace the
                // list rather than append.
                pageNum = 1;
                getData(false);
                refreshLayout.finishRefresh();
            }
        });
        //初始化状态
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        // autoRefresh fires onRefresh, so the first page is loaded through the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Requests one page of circles with the stored user id (empty when logged out), pageNum and
     * pageSize; bindUntilEvent drops the response if the activity is destroyed first, and results
     * arrive on the main thread to initdata with isloadMore passed through.
     */
    private void getData(final boolean isloadMore) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        final Map<String, String> params = new HashMap();
        params.put("userId", userid);
        params.put("page", "" + pageNum);
        params.put("num", "" + pageSize);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .getAllCircles(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CommunicationBean.InterestBean>(InterestListActivity.this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(List<CommunicationBean.InterestBean> t) {
                        initdata(t, isloadMore);
                    }

                    // Errors are ignored, so the list keeps its current items.
                    @Override
                    public void onHandleError(int code, String message) {
                    }
                });
    }

    DelegateAdapter delegateAdapter;

    List<DelegateAdapter.Adapter> adapters;
    CommunicationInterstAdapterRec menuAdapter;
    List<CommunicationBean.InterestBean> datalist;

    /**
     * On refresh it discards the old list and adapter, adopts the response list as datalist, wraps
     * it in a new CommunicationInterstAdapterRec and makes that the only child of delegateAdapter;
     * on load-more it appends to datalist so the existing menuAdapter shows the new rows. Example
     * with pageSize 15: a 15-item page moves pageNum from 1 to 2 and enables load-more, while a
     * 9-item page disables it and leaves pageNum unchanged.
     */
    private void initdata(List<CommunicationBean.InterestBean> list, boolean isloadmore) {
        if (!isloadmore) {
            if (datalist != null) {
                // The previous response list is emptied before datalist is pointed at the new one.
                datalist.clear();
            }
            if (adapters != null) {
                // Emptied so the rebuilt adapter becomes the sole entry instead of one more
                // adapter being stacked on each refresh.
                adapters.clear();
            }
            datalist = list;

            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(InterestListActivity.this, R.color.white));

            if (adapters != null) {
                menuAdapter = new CommunicationInterstAdapterRec(this, layoutHelper, datalist);
                menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationInterstAdapterRec.onOfflineStoreItemClick() {
                    @Override
                    public void onItemClick(String circleId) {
                        // The detail screen receives the circle id under the "extraCircleId"
                        // extra.
                        Intent it = new Intent(InterestListActivity.this, CircleDetailActivity.class);
                        it.putExtra("extraCircleId", circleId);
                        startActivity(it);
                    }

                    @Override
                    public void onItemFavClick(CommunicationBean.InterestBean data, int position) {
                        // Only a logged-in user can toggle; isFollow "0" means not following, so
                        // it joins, and any other value leaves.
                        if (gotouserenter()) {
                            if (TextUtils.equals("0", data.isFollow)) {
                                favCircle(data, position);
                            } else {
                                unFavCircle(data, position);
                            }
                        }
                    }
                });
                adapters.add(menuAdapter);
            }
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        } else {
            // Appends to datalist, the list handed to menuAdapter on the last refresh. A null list
            // adds nothing.
            if (list != null) datalist.addAll(list);
            menuAdapter.notifyDataSetChanged();

        }
        // A page as large as pageSize suggests more data; a shorter page marks the end.
        if (list.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * Sends JoinCircle with the user id and circle id; on success the bean is marked followed and
     * the whole delegate adapter redraws so the row's state updates.
     */
    private void favCircle(final CommunicationBean.InterestBean info, final int position) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");

        final Map<String, String> params = new HashMap();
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
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(InterestListActivity.this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        // info is the tapped item itself; a refresh replaces datalist.
                        info.isFollow = "1";
                        // Redraws all rows instead of only the tapped one.
                        delegateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });


    }

    /**
     * Mirror of favCircle: sends UnJoinCircle and, on success, sets the bean's isFollow back to
     * "0" and redraws.
     */
    private void unFavCircle(final CommunicationBean.InterestBean info, final int position) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");

        final Map<String, String> params = new HashMap();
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
                })
                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Returns true when a user id is stored. Otherwise it shows the login prompt and returns false
     * at once, without waiting for the user's choice; the "go to login" button opens user_enter
     * and the other button only closes the dialog.
     */
    public boolean gotouserenter() {
        boolean islogin;
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        if (TextUtils.isEmpty(userid)) {
            islogin = false;
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setMessage("需要登录后才能操作哦！是否去登录");
            normalDialog.setPositiveButton("去登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            android.content.Intent it = new android.content.Intent(InterestListActivity.this, user_enter.class);

                            startActivity(it);
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("再用用看",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // The back key and outside taps cannot close the prompt, so the user must pick one of
            // the two buttons.
            normalDialog.setCancelable(false);
            // 显示
            AlertDialog dialog = normalDialog.create();
            dialog.show();
        } else {

            islogin = true;
        }
        return islogin;
    }


    private void initRecyclerView(RecyclerView recyclerHome) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);

        recyclerHome.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration1 = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                //仅设置固定高度
                outRect.set(4, 4, 4, 4);
            }
        };

        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小防止来回滚动时重新创建 View）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerHome.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0; other view types use the pool's default
        // limit.
        viewPool.setMaxRecycledViews(0, 20);

        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerHome.setAdapter(delegateAdapter);
        // Holds the child adapters passed to delegateAdapter; initdata checks that it is not null
        // before adding the list adapter.
        adapters = new LinkedList<>();
    }
}
