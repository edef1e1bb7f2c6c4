/*
 * Lists the comments for one product relation id, which arrives as an intent extra, fetched page
 * by page with pull-to-refresh and automatic load-more. onCreate reads the stored user preferences
 * and the id, builds the recycler and a progress HUD, then autoRefresh starts the first request.
 * getCommentList sends the id, page counter, page size and user number, and its callbacks run on
 * the main thread. A successful response goes to attrRecycler, which either replaces the list with
 * a new adapter or appends to the current one, and advances the page when it is full. A failure
 * finishes the pending indicator and shows a toast.
 */
package com.galvitor.leliang.activity;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.galvitor.leliang.common.adapter.CommentAdapterRec;
import com.galvitor.leliang.common.bean.CommentInfoBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ActivityCommentList extends BaseActivity {
    @BindView(R.id.comment_list_rec)
    RecyclerView commentListRec;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    CommentAdapterRec adapter;
    LinearLayoutHelper layoutHelper;
    /**
     * The value equals the key read in onCreate, so callers can use this constant to pass the
     * relation id.
     */
    public static final String EXTRA_RELATIONID = "EXTRID";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * share is the "User" preference file, read on each request for the user number under
     * "userno".
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    private String relationid = "";
    /**
     * Pages are zero-based here: refresh resets pageNum to 0 and each full page increments it.
     */
    int pageNum = 0;
    int pageSize = 15;

    @Override
    protected String getTitleStr() {
        return "评论";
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
        return R.layout.activity_comment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        share = getSharedPreferences("User", 0);
        ed = share.edit();
        // The relation id is sent as productRelationId on every request, refresh and load-more
        // alike.
        relationid = getIntent().getStringExtra("EXTRID");
        initRecyclerView(commentListRec);
        // The HUD is cancellable with half dimming, and onRequestEnd dismisses it if it is
        // showing.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        initrefreshlayout();
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getCommentList(relationid, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 0;
                getCommentList(relationid, false);
            }
        });
        // With auto load-more, reaching the end of the list calls onLoadmore, but only while
        // load-more is enabled, which attrRecycler does after a full page.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }

    KProgressHUD hud;

    private void getCommentList(final String id, final boolean loadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("productRelationId", id);
        // The "page" key carries the page counter, while the "pageNum" key carries the page size
        // of 15.
        params.put("page", "" + pageNum);
        params.put("pageNum", "" + pageSize);
        params.put("userNo", share.getString("userno", ""));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().GETCOMMENTLIST(params))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CommentInfoBean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        if (hud != null){
                            if (hud.isShowing()){
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onHandleSuccess(List<CommentInfoBean> list) {
                        attrRecycler(list, loadMore);
                    }

                    // Errors leave the list as it is. They finish the refresh or load-more
                    // indicator of the failed request and tell the user.
                    @Override
                    public void onHandleError(int code, String message) {
                        failed(TextUtils.isEmpty(message) ? "网络异常" : message);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        failed("网络异常");
                    }

                    private void failed(String notice) {
                        if (loadMore) {
                            refreshLayout.finishLoadmore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        Toaster.showOneToast(notice);
                    }
                });

    }

    List<CommentInfoBean> beans;

    /**
     * A null list changes nothing. A full page advances the counter: 15 comments on page 0 move
     * pageNum to 1 and enable load-more, while 7 comments disable it.
     */
    private void attrRecycler(List<CommentInfoBean> list, boolean isLoadMore) {
        if (list != null) {
            if (list.size() >= pageSize) {
                refreshLayout.setEnableLoadmore(true);
                pageNum++;
            } else {
                refreshLayout.setEnableLoadmore(false);
            }
            // The layout helper is created once and reused by the adapter built on each later
            // refresh.
            if (layoutHelper == null) {
                layoutHelper = new LinearLayoutHelper();
                layoutHelper.setDividerHeight(2);
                layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));
            }
            if (isLoadMore) {
                // beans is the list the current adapter was built on, so appending to it and
                // notifying shows the new rows. This relies on an earlier refresh having set beans
                // and adapter.
                beans.addAll(list);
                adapter.notifyDataSetChanged();
                delegateAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();
            } else {
                // On refresh, a new adapter wraps the returned list itself and replaces the
                // previous one in adapters.
                refreshLayout.finishRefresh();
                beans = new ArrayList<>();
                if (adapters != null) {
                    beans = list;
                    adapter = new CommentAdapterRec(this, layoutHelper, beans);
                    adapters.clear();
                    adapters.add(adapter);
                } else {
                    adapters = new LinkedList<>();
                    beans = list;
                    adapter = new CommentAdapterRec(this, layoutHelper, beans);
                    adapters.clear();
                    adapters.add(adapter);
                }
                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
            }

        }
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                final int position = lp.getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };
        // The pool keeps up to 20 recycled views of type 0, and adapters is created here before
        // the first response arrives.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        adapters = new LinkedList<>();
    }
}
