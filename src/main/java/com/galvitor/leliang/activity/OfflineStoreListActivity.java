/*
 * Lists offline stores in a paged, pull-to-refresh RecyclerView and opens the detail screen for a
 * tapped store. initrefreshlayout wires SmartRefreshLayout so that a refresh resets pageNum to 0
 * and a load-more advances it; both then call getOfflineStoreList. It also starts an automatic
 * refresh when the screen opens. Each response goes either to initList, which builds a new
 * adapter, or to attrloadmorelist, which appends to the existing one. MultipleStatusView switches
 * between the content, error and no-network states, and its retry button starts a new refresh.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.StoreListRecyclerAdapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.OffLineStoreBean;
import com.galvitor.leliang.recyclerViewUtils.HorizontalDividerItemDecoration;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class OfflineStoreListActivity extends BaseActivity {


    @BindView(R.id.Multiplestatusview)
    MultipleStatusView Multiplestatusview;
    @BindView(R.id.storeList)
    RecyclerView storeList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    LinearLayoutManager layoutManager;
    StoreListRecyclerAdapter adapter;
    /**
     * Zero-based page index, sent as the "page" parameter. It is advanced before a load-more
     * request and stepped back on failure, so no page is skipped.
     */
    int pageNum = 0;
    /**
     * Items per page, sent as "pageNum". A response with exactly this many items is taken to mean
     * that another page may exist.
     */
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Draws a divider of size 2 between rows, using the dividerColor resource.
        storeList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dividerColor))
                .size(2)
                .build());
        storeList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        storeList.setLayoutManager(layoutManager);


        Multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content view is shown first, and the refresh is posted 1000 ms later.
                // autoRefresh fires onRefresh, which reloads page 0.
                Multiplestatusview.showContent();
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh();
                    }
                }, 1000);

            }
        });
        initrefreshlayout();
    }

    // 刷新布局
    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so getOfflineStoreList sends the next page; for
                // example, after page 0, a load-more asks for page 1.
                pageNum++;
                getOfflineStoreList(true);

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 0;
                getOfflineStoreList(false);
            }
        });
        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        refreshLayout.setDisableContentWhenRefresh(true);//开启刷新时候禁止所有内容视图操作
        // Starts the first load: it triggers onRefresh, which fetches page 0.
        refreshLayout.autoRefresh();
    }


    /**
     * 获取门店列表
     */
    private void getOfflineStoreList(final boolean isloadmore) {
        // Without a network no request is made. The no-network view is shown, a load-more undoes
        // its pageNum++ so the same page is asked for next time, and the matching refresh or
        // load-more animation is stopped.
        if (!BaseUtils.isNetworkAvailable(this)) {
            Multiplestatusview.showNoNetwork();
            if (isloadmore) {
                pageNum--;
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            Map<String, String> params = new HashMap<>();
            // Note the parameter names as they stand: "page" carries the page index and "pageNum"
            // carries the page size.
            params.put("page", "" + pageNum);
            params.put("pageNum", "" + pageSize);
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                    .GETOFFLINELIST(params))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@android.support.annotation.NonNull Disposable disposable) throws Exception {

                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverList<OffLineStoreBean>(this) {
                // Only onHandleSuccess sets this, which lets onRequestEnd tell whether this
                // load-more produced data.
                private boolean succeeded;

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    Log.d("OnDisposable", "OnDisposable");
                }

                @Override
                public void onHandleError(int code, String message) {
                    Toaster.showOneToast(code + ":" + message);

                    // Only a refresh replaces the list with the error view; a failed load-more
                    // keeps the rows already shown. The switch is posted to the view's queue
                    // rather than done immediately.
                    if (!isloadmore) {
                        Multiplestatusview.post(new Runnable() {
                            @Override
                            public void run() {
                                Multiplestatusview.showError();
                            }
                        });
                    }
                }

                // 请求失败回调
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    // The first matching exception type picks the toast text, and an HttpException
                    // adds its status code.
                    if (e instanceof APIException) {
                        APIException exception = (APIException) e;
                        //服务器返回的错误信息
                        Toast.makeText(getApplicationContext(), exception.message, Toast.LENGTH_SHORT).show();
                    } else if (e instanceof UnknownHostException) {
                        Toast.makeText(getApplicationContext(), "请打开网络", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof SocketTimeoutException) {
                        Toast.makeText(getApplicationContext(), "请求超时", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof ConnectException) {
                        Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
                    } else if (e instanceof HttpException) {
                        Toast.makeText(getApplicationContext(), "请求异常" + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                    if (!isloadmore) {
                        Multiplestatusview.post(new Runnable() {
                            @Override
                            public void run() {
                                Multiplestatusview.showError();
                            }
                        });
                    }
                }

                @Override
                public void onHandleSuccess(List<OffLineStoreBean> t) {
                    succeeded = true;
                    if (isloadmore) {
                        attrloadmorelist(t);
                    } else {
                        initList(t);
                    }
                }

                @Override
                public void onRequestEnd() {
                    super.onRequestEnd();
                    // If no success arrived, the page index goes back by one. For example, a
                    // failed request for page 3 leaves pageNum at 2, so the next load-more asks
                    // for page 3 again.
                    if (isloadmore) {
                        if (!succeeded) {
                            pageNum--;
                        }
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }
            });

        }
    }

    /**
     * 初始化列表显示控件（第一次）
     */
    private void initList(List<OffLineStoreBean> t) {
        // A null or empty first page returns without touching the adapter or the status view, so
        // rows from an earlier refresh, if any, stay visible.
        refreshLayout.finishRefresh();
        if (t != null && t.size() > 0) {
            // Load-more stays enabled only after a full page: 10 items with pageSize 10 allows
            // another request, while 7 items turns it off.
            if (t.size() == pageSize) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
            // A new adapter replaces any earlier one, so a refresh drops the pages appended before
            // it.
            adapter = new StoreListRecyclerAdapter(this, t);
            storeList.setAdapter(adapter);
            adapter.setOnItemClick(click);
            // The content view is shown after a 500 ms delay rather than straight away.
            Multiplestatusview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Multiplestatusview.showContent();
                }
            }, 500);

        }
    }

    /**
     * 加载更多后追加列表
     */
    private void attrloadmorelist(List<OffLineStoreBean> t) {
        refreshLayout.finishLoadmore();
        // An adapter from an earlier initList is required. With no adapter, or with an empty page,
        // nothing is appended and the load-more setting stays as it was.
        if (adapter != null && t != null && t.size() > 0) {
            if (t.size() == pageSize) {
                refreshLayout.setEnableLoadmore(true);
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
            adapter.addList(t);
        }
    }

    /**
     * 列表点击事件
     * 1.打开体验店详情页
     * 2.页面传递门店ID
     */
    StoreListRecyclerAdapter.OnRecyclerViewItemClick click = new StoreListRecyclerAdapter.OnRecyclerViewItemClick() {
        @Override
        public void OnItemClick(OffLineStoreBean pos) {
            // The tapped store's shopId, passed in the parameter named pos, goes to the detail
            // screen under EXTRA_SID, which that screen reads in onCreate.
            Intent it = new Intent(OfflineStoreListActivity.this, OfflineStoreInfoActivity.class);
            it.putExtra(OfflineStoreInfoActivity.EXTRA_SID,pos.shopId);
            startActivity(it);
        }
    };

    @Override
    protected String getTitleStr() {
        return "体验店";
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
        return R.layout.activity_offline_store_list;
    }
}
