/*
 * Shows a paged list of records for the user number stored in preferences, loaded pageSize items
 * at a time. Pull-to-refresh resets pageNo to 1 and automatic load-more increments it; both then
 * call tixian, which builds the request parameters and passes them to toStr. The response handler
 * replaces the list on page 1 and appends on later pages, then tells the recycler view whether to
 * keep loading. pageNo is shared between the listeners and the response handlers: it is raised
 * before a request is sent and lowered again if a later-page request fails.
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
import com.galvitor.leliang.adapter.TiXianListAdapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.TiXianDeal;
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

public class TiXian_Deal extends BaseActivityNoAbs implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.layout_)
    LinearLayout layout_;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;

    SharedPreferences share;
    SharedPreferences.Editor ed;

    /**
     * Backs the adapter; on page 1 the reference is replaced with the parsed list rather than
     * cleared and refilled.
     */
    private List<TiXianDeal> mData = new ArrayList<TiXianDeal>();
    private TiXianListAdapter adapter;


    /**
     * One-based page number sent as "page".
     */
    private int pageNo = 1;
    /**
     * Sent as "num" and also used to decide whether another page may exist.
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


    /**
     * 初始化
     */
    private void init() {
        // Mode 0 is a private preferences file; the stored "userno" is read for every request.
        share = getSharedPreferences("User", 0);
        ed = share.edit();
        uiTitle.setText("提现详情");
        back.setOnClickListener(this);

        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        // Adds the library's default footer, and auto load-more calls the listener once the list
        // is scrolled to its end.
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError undoes this if it fails.
                pageNo++;
                tixian();
            }
        });

        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNo to 1 makes the response replace the list instead of appending
                // to it.
                fenye_swipe.setRefreshing(true);
                pageNo = 1;
                tixian();
            }
        });
        // The adapter is attached before the first request, because the response handler calls
        // adapter.setData unconditionally.
        fenye_recyclerview.setAdapter(adapter = new TiXianListAdapter(this, mData));
        // A programmatic refresh does not show the spinner on its own, so it is turned on here for
        // the first load.
        fenye_swipe.setRefreshing(true);
        tixian();

    }


    private void tixian() {
        Map<String, String> Params = new HashMap<>();
        // A missing user number is sent as an empty string rather than omitted.
        Params.put("userNo", share.getString("userno", ""));
        // Numbers are sent as strings, for example pageNo 3 gives "page" = "3" and "num" = "15".
        Params.put("num", pageSize + "");
        Params.put("page", pageNo + "");

        toStr(Params);
    }


    private void toStr(Map<String, String> Params) {
        ApiService.getInstance(this).TiXian_Deals(Params).subscribeOn(Schedulers.io()).compose(bindUntilEvent(ActivityEvent.DESTROY)).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).

                observeOn(AndroidSchedulers.mainThread()).

                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        // The spinner is stopped for both a success and a server-side error.
                        fenye_swipe.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);
                        json_base json_base = new json_base();
                        // When json_base.GOOD accepts the raw body, the "data" field is parsed as
                        // a list of TiXianDeal.
                        if (json_base.GOOD(s)) {
                            List<TiXianDeal> ResultData = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<TiXianDeal>>() {
                            });
                            if (pageNo == 1) {
                                mData = ResultData;
                                // An empty or missing first page shows layout_ in place of the
                                // list.
                                if (ResultData == null || ResultData.size() == 0) {
                                    layout_.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    layout_.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else if (ResultData != null) {
                                mData.addAll(ResultData);
                            }
                            //设置数据
                            adapter.setData(mData);

                            // 如果后台返回的数据为空，或者总条目不足pageSize，那么不再访问服务器。
                            if (ResultData == null || ResultData.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else {
                                if (ResultData.size() < pageSize) {
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                } else {
                                    fenye_recyclerview.loadMoreFinish(false, true);
                                }
                            }
                        } else {
                            // A rejected body only shows its "message" field; pageNo is not rolled
                            // back in this case.
                            Toast.makeText(TiXian_Deal.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // A network failure hides the spinner, and a failed later page can be
                        // requested again. The list stays as it was.
                        fenye_swipe.setRefreshing(false);
                        // Only later pages are rolled back, so a failed second page returns pageNo
                        // to 1 and load-more stays available to retry it.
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
        // Only the back button uses this listener; it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
