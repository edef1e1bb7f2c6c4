/*
 * Shows the user's exchange records in a paged list that grows as the user scrolls and resets on
 * pull-to-refresh. init wires both gestures to tixian, which builds the request from the stored
 * user number, a page size of 15 and the current pageNo; toStr then sends it. Each request
 * captures its page number, so replies that arrive after a refresh has reset pageNo are dropped.
 * Page 1 replaces the list and switches between the empty layout and the list. Later pages are
 * appended, and the size of each reply decides whether more pages are offered.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.DuiHuanListAdapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.GoldConvert;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuiHuan_Deal extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Empty-state view, shown instead of the list when page 1 returns no records.
     */
    @BindView(R.id.layout_)
    LinearLayout layout_;
    SharedPreferences.Editor ed;
    SharedPreferences share;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;

    /**
     * Backing list passed to the adapter; the page-1 result replaces it and later pages are
     * appended to it.
     */
    private List<GoldConvert> mData = new ArrayList<>();
    private DuiHuanListAdapter adapter;
    /**
     * Page being or last requested, starting at 1. Load-more raises it, refresh resets it, and a
     * failed later page steps it back.
     */
    private int pageNo = 1;
    /**
     * Rows per page. In onNext it is also the threshold: a full page means more may follow.
     */
    private int pageSize = 15;


    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_deal);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        share = getSharedPreferences("User", 0);
        ed = share.edit();
        uiTitle.setText("兑换记录");
        back.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        // With auto load-more on, onLoadMore fires when the list is scrolled to its end.
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment is undone when the request fails, so the next load-more asks
                // for the same page again.
                pageNo++;
                tixian();
            }
        });
        fenye_swipe.setColorSchemeResources(R.color.colorPrimary);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // Resetting to page 1 makes the reply replace mData instead of appending to it,
                // and marks any later page still in flight as stale.
                pageNo = 1;
                tixian();
            }
        });
        // The adapter is created before the first request, so onNext can always call setData.
        fenye_recyclerview.setAdapter(adapter = new DuiHuanListAdapter(this, mData));
        fenye_swipe.setRefreshing(true);
        // The first load shows the refresh spinner and fetches page 1.
        tixian();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void tixian() {
        // The server gets num as the page size and page as the page number counted from 1, both as
        // strings.
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo", share.getString("userno", ""));
        Params.put("num", pageSize + "");
        Params.put("page", pageNo + "");
        toStr(Params);
    }

    private void toStr(Map<String, String> Params) {
        // Records which page this request is for, because pageNo may change before the reply
        // arrives.
        final int page = pageNo;
        ApiService.getInstance(this).go_DuiHuan_Deals(Params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        Log.e("quick_login", s);
                        // Stale-reply guard: if page 3 is in flight and a refresh resets pageNo to
                        // 1, the page-3 reply has 3 > 1 and is dropped, so it cannot be appended
                        // to the fresh list.
                        if (page > pageNo) {
                            return;
                        }

                        fenye_swipe.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);

                        if (new json_base().GOOD(s)) {
                            // The records are read from data.goldConvertShellfishList.
                            List<GoldConvert> ResultData = JSON.parseObject(jsonObject.getJSONObject("data").getString("goldConvertShellfishList"),
                                    new TypeReference<List<GoldConvert>>() {
                                    });
                            if (ResultData != null) {
                                if (page == 1) {
                                    // Page 1 replaces the list reference itself; later pages add
                                    // to whichever list is current.
                                    mData = ResultData;
                                    if (ResultData == null || ResultData.size() == 0) {
                                        layout_.setVisibility(View.VISIBLE);
                                        fenye_recyclerview.setVisibility(View.GONE);
                                    } else {
                                        layout_.setVisibility(View.GONE);
                                        fenye_recyclerview.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mData.addAll(ResultData);
                                }
                            }

                            adapter.setData(mData);
                            // loadMoreFinish takes (dataEmpty, hasMore). With pageSize 15, an
                            // empty or missing page ends loading as empty, 7 rows ends it with no
                            // further pages, and 15 rows keeps load-more active.
                            if (ResultData == null || ResultData.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else if (ResultData.size() < pageSize) {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            } else {
                                fenye_recyclerview.loadMoreFinish(false, true);
                            }

                        } else {
                            // On a failed reply the message is shown and the list stays as it is;
                            // a failed load-more steps pageNo back.
                            Toast.makeText(DuiHuan_Deal.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            if (page > 1) {
                                pageNo = page - 1;
                                fenye_recyclerview.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", "onError", e);
                        // The same stale-reply guard as in onNext, so an error for a page that a
                        // refresh has replaced changes nothing.
                        if (page > pageNo) {
                            return;
                        }
                        // Errors stop the spinner; a failed load-more steps pageNo back and ends loading.
                        fenye_swipe.setRefreshing(false);
                        // A page-1 error only hides the spinner, with no toast, and the list stays
                        // as it was.
                        if (page > 1) {
                            pageNo = page - 1;
                            fenye_recyclerview.loadMoreFinish(false, true);
                            Toast.makeText(DuiHuan_Deal.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
