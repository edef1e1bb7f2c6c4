/*
 * Lists the stored user's refund and after-sales requests in a paged list; tapping a row opens
 * ActivityApplyResultInfo for its order id. onCreate sets up the recycler and refresh layout,
 * starts a refresh, sets the title and makes the back icon close the screen. Each request sends
 * the user id and pageNum. On success, attrRecycler either rebuilds the list or appends to it, and
 * it also shows or hides the empty view. On error, the handler closes whichever indicator was
 * running. pageNum, beans, adapter and adapters are shared between these steps.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.RefundListAdapterRec;
import com.galvitor.leliang.common.bean.ApplyOrderInfoBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityApplyList extends BaseActivity {
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refundList)
    RecyclerView refundList;

    /**
     * The page to request next. A refresh resets it to 1, and attrRecycler advances it after each
     * non-empty page.
     */
    int pageNum = 1;
    DelegateAdapter delegateAdapter;
    /**
     * Created on the first successful result and reused for every later adapter.
     */
    LinearLayoutHelper layoutHelper;
    List<DelegateAdapter.Adapter> adapters;
    /**
     * The same list object the current adapter displays, so a load-more can append to it in place.
     */
    List<ApplyOrderInfoBean> beans;
    RefundListAdapterRec adapter;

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
        return R.layout.activity_apply_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initRecyclerView(refundList);
        initrefreshlayout();
        uiTitle.setText("退款/售后");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getrefundList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for the first page again, whatever page load-more had
                // reached.
                pageNum = 1;
                getrefundList(false);
            }
        });
        // Load-more starts by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        // Runs the refresh listener above, which makes the first request.
        refreshLayout.autoRefresh();
    }

    private void getrefundList(final boolean loadMore) {
        // Empty string when no user id is stored, and it is still sent as "userId".
        String userid = PreferencesUtils.getStringPreference(this,OrderPreperActivity.prefreceName,OrderPreperActivity.prefrece_userid,"");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("page", pageNum + "");
        // Binding to DESTROY ends the subscription when the activity is destroyed, and results are
        // observed on the main thread because the handlers change views.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().refundlist(params))
                .compose(this.<List<ApplyOrderInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<ApplyOrderInfoBean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(List<ApplyOrderInfoBean> t) {
                        attrRecycler(t, loadMore);

                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Code 2 means there is no data and shows a notice. Every error closes the
                        // indicator of the request that was running.
                        if (code == 2) {
                            Toaster.showOneToast("暂时没有数据");
                        }
                        if (loadMore) {
                            refreshLayout.finishLoadmore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }

                });

    }

    /**
     * Takes one page of results: a null page only shows the empty view, a refresh rebuilds the
     * adapter, and a load-more appends.
     */
    private void attrRecycler(List<ApplyOrderInfoBean> t, boolean isLoadMore) {
        if (t != null) {
            if (t.size() > 0) {
                // Any non-empty page may be followed by more. For example, 5 items move pageNum
                // from 1 to 2 with load-more on, and a later empty page turns it off with pageNum
                // still 2.
                refreshLayout.setEnableLoadmore(true);
                pageNum++;
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
            if (layoutHelper == null) {
                layoutHelper = new LinearLayoutHelper();
                layoutHelper.setDividerHeight(60);
                layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));
            }
            if (isLoadMore) {
                // Needs an earlier refresh to have set beans and adapter; appending to beans
                // changes the list the adapter already shows.
                beans.addAll(t);
                adapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefresh();
                // Replaced in both branches below by the list that was received.
                beans = new ArrayList<>();
                // adapters is created in initRecyclerView, so this branch is the one taken once
                // onCreate has finished; the else branch builds the same adapter after first
                // creating the list.
                if (adapters != null) {
                    beans = t;
                    adapter = new RefundListAdapterRec(this, layoutHelper, beans);
                    adapter.setOnInfoItemClick(new RefundListAdapterRec.OnInfoItemClick() {
                        @Override
                        public void onClick(int position,String orderid) {
                            // Opens the result screen and passes the tapped row's order id as
                            // "extraOrderId".
                            Intent it = new Intent(ActivityApplyList.this,ActivityApplyResultInfo.class);
                            it.putExtra("extraOrderId",orderid);
                            startActivity(it);
                        }
                    });
                    // Clearing first keeps exactly one adapter in the delegate, so each refresh
                    // replaces the previous list instead of stacking a copy.
                    adapters.clear();
                    adapters.add(adapter);
                } else {
                    adapters = new LinkedList<>();
                    beans = t;
                    adapter = new RefundListAdapterRec(this, layoutHelper, beans);
                    adapter.setOnInfoItemClick(new RefundListAdapterRec.OnInfoItemClick() {
                        @Override
                        public void onClick(int position,String orderid) {
                            Intent it = new Intent(ActivityApplyList.this,ActivityApplyResultInfo.class);
                            it.putExtra("extraOrderId",orderid);
                            startActivity(it);
                        }
                    });
                    adapters.clear();
                    adapters.add(adapter);
                }
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
                // The empty view follows the refreshed page: shown for zero items, hidden
                // otherwise.
                if (beans.size() > 0) {

                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {

            // A null page changes neither pageNum nor the load-more setting.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The recycler gets its own pool that keeps up to 20 spare views of view type 0.
        viewPool.setMaxRecycledViews(0,20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // Starts empty; attrRecycler fills it with the single refund adapter on each refresh.
        adapters = new LinkedList<>();
    }
}
