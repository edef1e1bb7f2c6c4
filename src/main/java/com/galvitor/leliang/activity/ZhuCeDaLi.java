/*
 * Shows a paged list of items fetched from the server for the user number stored in preferences,
 * with pull-to-refresh and automatic load-more. init wires the views, adapter and listeners, then
 * starts the first load. dali builds the request from pageNo and pageSize, and toStr sends it;
 * onNext then replaces the list for page 1 or appends to it for later pages, and tells the list
 * view whether more pages exist. pageNo and mData are shared by every callback. Tapping an item
 * reaches Go_Shop through the adapter, which calls a second endpoint and, on success, opens
 * OrderPreper3Activity with that item's fields.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.adapter.ZhuCeDaLiAdapter;
import com.galvitor.leliang.entity.ZhuCeDaLiBean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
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

/**
 * Implements the adapter's Item_Go_Shop callback, so taps on an item's button arrive at Go_Shop on
 * this activity.
 */
public class ZhuCeDaLi extends BaseActivityNoAbs implements View.OnClickListener,
        ZhuCeDaLiAdapter.Item_Go_Shop {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.layout_)
    LinearLayout layout_;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    /**
     * The list backing the adapter: page 1 replaces it, later pages are appended to it, and
     * Go_Shop reads it by row position.
     */
    private List<ZhuCeDaLiBean> mData = new ArrayList<>();
    /**
     * 1-based page counter. Load-more raises it before the request, refresh sets it back to 1, and
     * a failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Sent as "num". A page that returns fewer rows than this is taken as the last page.
     */
    private int pageSize = 10;
    private ZhuCeDaLiAdapter adapter;
    SharedPreferences share;
    SharedPreferences.Editor ed;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhucedali);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * The adapter must be set before dali runs, because onNext calls adapter.setData on the
     * response.
     */
    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        uiTitle.setText("注册大礼");
        back.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so dali asks for the next page. The failure paths
                // lower it again, so the same page is retried.
                pageNo++;
                dali();
            }
        });
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // A refresh asks for page 1, so onNext replaces the whole list instead of
                // appending to it.
                pageNo = 1;
                dali();
            }
        });
        fenye_recyclerview.setAdapter(adapter = new ZhuCeDaLiAdapter(this, mData));
        adapter.setItem_go_shop(this);
        // Shows the spinner for the first load. Both onNext and onError turn it off.
        fenye_swipe.setRefreshing(true);
        dali();
    }


    private void dali() {
        Map<String, String> Params = new HashMap<>();
        // An empty string is sent when no user number has been stored.
        Params.put("userNo", share.getString("userno", ""));
        // All values are sent as strings. For example, the third page with pageSize 10 sends num
        // "10" and page "3".
        Params.put("num", pageSize + "");
        Params.put("page", pageNo + "");
        toStr(Params);
    }

    private void toStr(Map<String, String> Params) {
        // The work runs on the io scheduler. It is bound to DESTROY so no callback arrives after
        // the activity is gone, and results are observed on the main thread so onNext can touch
        // views.
        ApiService.getInstance(this)
                .go_ZhuCeDaLis(Params)
                .subscribeOn(Schedulers.io())//请求网络 这里在线程
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        fenye_swipe.setRefreshing(false);

                        // Parsed here so the failure branch can read "message" and the success
                        // branch can read "data".
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);
                        if (new json_base().GOOD(s)) {


                            // The rows come from data.registeredRitualGoodsList, parsed into
                            // beans.
                            List<ZhuCeDaLiBean> ResultData =
                                    JSON.parseObject(jsonObject.getJSONObject("data").getString("registeredRitualGoodsList"),
                                            new TypeReference<List<ZhuCeDaLiBean>>() {
                                            });
                            // On the first page the list is replaced, and either layout_ (no rows)
                            // or the list view (rows present) is made visible.
                            if (pageNo == 1) {
                                mData = ResultData;
                                if (ResultData != null && ResultData.size() != 0) {
                                    layout_.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                } else {
                                    layout_.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                }
                            } else if (ResultData != null) {
                                // Later pages are appended. A null page leaves the current rows
                                // untouched.
                                mData.addAll(ResultData);
                            }
                            adapter.setData(mData);
                            // loadMoreFinish takes (dataEmpty, hasMore). With pageSize 10, 7 rows
                            // give (false, false) and load-more stops; 10 rows give (false, true)
                            // and it stays on; a null or empty page gives (true, false).
                            if (ResultData != null && ResultData.size() != 0) {
                                if (ResultData.size() < pageSize)
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                else
                                    fenye_recyclerview.loadMoreFinish(false, true);
                            } else
                                fenye_recyclerview.loadMoreFinish(true, false);
                        } else {
                            // The server's message is shown. On a load-more, pageNo is stepped
                            // back and load-more stays enabled, so the next scroll requests the
                            // same page again.
                            Toast.makeText(ZhuCeDaLi.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            if (pageNo > 1) {
                                pageNo--;
                                fenye_recyclerview.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        Log.e("onError", String.valueOf(e.getMessage()));
                        // On error the spinner stops and the current list stays as it is; a failed
                        // load-more steps pageNo back so the same page is requested again.
                        fenye_swipe.setRefreshing(false);
                        if (pageNo > 1) {
                            pageNo--;
                            fenye_recyclerview.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });


    }


    @Override
    public void onClick(View view) {
        // Only the back view is handled; it closes the screen.
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            default:
                break;


        }
    }

    /**
     * position1 indexes mData and id is sent as productAttributeId. The activity is opened only
     * from the success handler, so it needs this call to succeed first.
     */
    @Override
    public void Go_Shop(int position1, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("productAttributeId", id);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_ZhuCeDaLiNum(params))
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))//感觉像防止 RxJava 的内存泄漏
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

                        Intent go_clearing = new Intent(ZhuCeDaLi.this, OrderPreper3Activity.class);
                        // The extras are read from the row at position1, not from the id argument,
                        // so mData must still hold that row when the response arrives.
                        go_clearing.putExtra("id", mData.get(position1).getProductAttributeId());
                        go_clearing.putExtra("fromflag", "2");
                        go_clearing.putExtra("isOverseas", mData.get(position1).getProductIsOverseas());
                        // fromflag and qufenbiaoshi are fixed strings for every item opened from
                        // this screen.
                        go_clearing.putExtra("qufenbiaoshi", "1");

                        // The number is sent as a string extra.
                        go_clearing.putExtra("number", mData.get(position1).getNumber() + "");
                        startActivity(go_clearing);

                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // On error, the message passed to onHandleError is shown and no screen is
                        // opened.
                        Toaster.showOneToast(message);
                    }
                });
    }
}
