/*
 * Shows the income and expense records of the user stored as userno, grouped by month and loaded
 * page by page. onCreate installs the layout manager, then initrefreshlayout wires pull-to-refresh
 * and load-more to getBalanceDeails and triggers the first refresh. Each response goes through
 * formatData, which merges month headers into Data and hangs each record under its month. initData
 * then hands Data to the list adapter and uses the page's record count to decide whether another
 * page exists. pageNum, Data and newData are the state these steps share, and load-more is enabled
 * only after a full page.
 */
package com.galvitor.leliang.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.GroupedListAdapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.BalanceDetailBean;
import com.galvitor.leliang.common.bean.DetailListBean;
import com.galvitor.leliang.common.bean.MothList;
import com.galvitor.leliang.entity.MothListVo;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 收支明细
 */

public class BalanceDetailsActivity extends BaseActivity {

    @BindView(R.id.interestList)
    RecyclerView interestList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * pageNum is the 1-based page the next request asks for; refresh resets it to 1, and initData
     * advances it only after a full page of pageSize records.
     */
    int pageNum = 1, pageSize = 15;

    /**
     * Month groups in display order, each holding its records in new_dataList; a refresh clears
     * it, load-more keeps adding to it, and the adapter is handed this same list.
     */
    List<MothListVo> Data = new ArrayList<>();//数据源

    GroupedListAdapter mAdapter;

    List<DelegateAdapter.Adapter> adapters;
    DelegateAdapter delegateAdapter;
    List<ProductInfo> mdata;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    @Override
    protected String getTitleStr() {
        return "收支明细";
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
        return R.layout.activity_balance_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initRecyclerView and initrefreshlayout use them.
        ButterKnife.bind(this);

        initRecyclerView(interestList);

        initrefreshlayout();
    }


    /**
     * 初始化下拉刷新
     */
    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is switched off while its request is out so it cannot fire again;
                // initData turns it back on only if the new page is full.
                refreshLayout.setEnableLoadmore(false);
                getBalanceDeails(true);
                // Ends the footer state as soon as the request is issued, not when its data
                // arrives.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1, together with isloadMore false, makes formatData drop the
                // old groups before the first page is merged.
                pageNum = 1;
                getBalanceDeails(false);
                refreshLayout.finishRefresh();
            }
        });
        // Stays off until a page proves full, so an empty or short first page never offers
        // load-more.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        // Triggers onRefresh, which issues the first request.
        refreshLayout.autoRefresh();

        // This adapter over Data replaces the DelegateAdapter installed in initRecyclerView; later
        // updates go through mAdapter.setData.
        mAdapter = new GroupedListAdapter(this, Data);
        interestList.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     */
    private void getBalanceDeails(boolean isloadMore) {
        // Page and size are sent as strings; userNo comes from the "User" preferences and is an
        // empty string when none is stored.
        Map<String, String> params = new HashMap<>();
        params.put("userNo", getSharedPreferences("User", MODE_PRIVATE).getString("userno", ""));
        params.put("page", "" + pageNum);
        params.put("num", "" + pageSize);

        // bindUntilEvent disposes the subscription when the activity is destroyed, and observeOn
        // moves the callbacks to the main thread so they can touch views.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .BALANCEDETAIL(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<BalanceDetailBean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(List<BalanceDetailBean> beanList) {
                        // An empty or null page shows the empty view. A refresh also clears Data,
                        // and load-more is switched off.
                        if (beanList == null || beanList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            formatData(beanList, isloadMore);
                            initData(isloadMore);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            formatData(beanList, isloadMore);
                            initData(isloadMore);
                        }
                    }

                    // On failure Data and the list stay as they were; only the empty view and its
                    // text change, and a null message keeps the previous text.
                    @Override
                    public void onHandleError(int code, String message) {
                        if (message != null) {
                            emptyText.setText(message);
                        }
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }


    private void initRecyclerView(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        // Caps the pool at 20 recycled views for view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);

        recyclerView.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
    }

    /**
     * Hands the whole accumulated Data to the adapter, then uses the size of newData, which holds
     * only this page's records, to decide paging. With pageSize 15, a page yielding 15 records
     * moves pageNum up by one, for example from 1 to 2, and enables load-more; a page yielding 9
     * leaves pageNum unchanged and disables it.
     */
    private void initData(boolean isloadmore) {
        mAdapter.setData(Data);

        if (newData.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }

    }

    /**
     * Records placed from the latest response only, cleared on every formatData call; it exists to
     * count how full the page was.
     */
    List<DetailListBean> newData = new ArrayList<>();//数据源


    /**
     * Builds the groups in two passes: first every month header from the page, then every record
     * into its month, so a record can find a month listed in any bean of the same page.
     */
    private void formatData(List<BalanceDetailBean> beanList, boolean isloadmore) {
        // On load-more the old groups stay, so a month already shown keeps its records and gains
        // the new ones.
        if (!isloadmore) {
            Data.clear();
        }
        newData.clear();

        if (beanList != null && beanList.size() > 0) {
            MothListVo mothListVo;
            for (BalanceDetailBean b : beanList) {
                List<MothList> mothLists = b.getMothList();
                // A bean with no months shows the empty view and leaves the method at once, so
                // later beans and the whole record pass are skipped for this page.
                if (null == mothLists || mothLists.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                // A month is added only if no group has the same mothDate yet; if Data holds month
                // A and the page lists A and B, only B becomes a new group.
                for (int j = 0; j < mothLists.size(); j++) {
                    boolean isContine = false;
                    for (int i = 0; i < Data.size(); i++) {
                        if (Data.get(i).getMothDate().equals(b.getMothList().get(j).getMothDate())) {
                            isContine = true;
                        }
                    }
                    if (!isContine) {
                        mothListVo = new MothListVo();
                        mothListVo.setDate(b.getMothList().get(j).getDate());
                        mothListVo.setIn(b.getMothList().get(j).getIn());
                        mothListVo.setOut(b.getMothList().get(j).getOut());
                        mothListVo.setMothDate(b.getMothList().get(j).getMothDate());
                        Data.add(mothListVo);
                    }
                }
            }
        }
        if (beanList != null && beanList.size() > 0) {
            for (BalanceDetailBean b : beanList) {
                if (b.getDetailList() == null || b.getDetailList().size() <= 0) {
                    continue;
                }
                // Each record is copied into a new DetailListBean and added to the group whose
                // mothDate equals its getMothtime. A record that matches no group is dropped and
                // not counted in newData, so it does not count toward a full page.
                for (int k = 0; k < b.getDetailList().size(); k++) {
                    for (int i = 0; i < Data.size(); i++) {
                        if (Data.get(i).getMothDate().equals(b.getDetailList().get(k).getMothtime())) {
                            DetailListBean bean = new DetailListBean();
                            bean.setBalance(b.getDetailList().get(k).getBalance());
                            bean.setDate1(b.getDetailList().get(k).getDate1());
                            bean.setRemark(b.getDetailList().get(k).getRemark());
                            bean.setTransactionAmount(b.getDetailList().get(k).getTransactionAmount());
                            bean.setFlag(b.getDetailList().get(k).getFlag());
                            Data.get(i).getNew_dataList().add(bean);
                            newData.add(bean);
                        }
                    }
                }
            }
        }
    }


}
