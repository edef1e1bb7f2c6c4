/*
 * Shows the top-level online help topics as a paged list with pull-to-refresh and automatic
 * load-more, plus a back button and a button that opens the phone dialer. init wires the list and
 * starts page 1. weiti builds each request from the stored user number and pageNo, and toStr loads
 * that page, replacing mData on page 1 and appending otherwise, then hands the list to the
 * adapter. pageNo is the only paging state: load-more raises it before the request, refresh resets
 * it to 1, and a failed load-more lowers it again.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.adapter.Service_Online_Question_AdapterRec;
import com.galvitor.leliang.entity.ParentHelpData;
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

public class Service_Online_Question extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.lianxikefu)
    Button lianxikefu;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    @BindView(R.id.layout_)
    LinearLayout layout_;

    /**
     * Created once in init. Each reply passes it the current mData, because page 1 replaces the
     * list reference.
     */
    private Service_Online_Question_AdapterRec adapter;
    private List<ParentHelpData> mData = new ArrayList<>();
    /**
     * A 1-based page index sent as "page", with pageSize sent as "num". A reply shorter than
     * pageSize marks the last page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Supplies userNo from the "User" preferences; it is empty when no "userno" is stored.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_online_question);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * The listeners and adapter are in place before the first weiti call, and the spinner is shown
     * by hand for that first load.
     */
    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        uiTitle.setText("在线帮助");
        back.setOnClickListener(this);
        lianxikefu.setOnClickListener(this);

        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before the request; after page 1 has loaded, this asks for page
                // 2.
                pageNo++;
                weiti();
            }
        });

        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // A refresh restarts at page 1, so its reply replaces the list.
                pageNo = 1;
                weiti();
            }
        });
        fenye_recyclerview.setAdapter(adapter = new Service_Online_Question_AdapterRec(this,mData));
        fenye_swipe.setRefreshing(true);
        weiti();
    }


    //将传递的参数以集合的形式加封装，以展示信息
    private void weiti() {
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo", share.getString("userno", ""));
        Params.put("num", "" + pageSize);
        Params.put("page", "" + pageNo);
        //开始请求
        toStr(Params);
    }

    /**
     * The request runs on the io scheduler and callbacks run on the main thread for the view
     * updates. The subscription is dropped when the activity is destroyed.
     */
    private void toStr(Map<String, String> Params) {
        ApiService.getInstance(this).Get_ServiceOnline_Questions(Params)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        fenye_swipe.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);

                        if (new json_base().GOOD(s)) {
                            //对字符串进行解析，以展示详细信息
                            List<ParentHelpData> ResultData = JSON.parseObject(jsonObject.getJSONObject("data").getString("parentHelpData"), new TypeReference<List<ParentHelpData>>() {
                            });
                            // A missing parentHelpData counts as an empty page. Page 1 then shows
                            // the empty view layout_, and later pages append nothing.
                            if (ResultData == null) ResultData = new ArrayList<>();
                            if (pageNo == 1) {
                                mData = ResultData;
                                if (ResultData == null || ResultData.size() == 0) {
                                    layout_.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    layout_.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else mData.addAll(ResultData);
                            adapter.setData(mData);
                            // This sets the footer. An empty page ends load-more. A short page,
                            // e.g. 4 items of 10, marks the last page. A full page of 10 keeps
                            // auto load-more on.
                            if (ResultData == null || ResultData.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else if (ResultData.size() < pageSize) {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            } else fenye_recyclerview.loadMoreFinish(false, true);
                        } else Toast.makeText(Service_Online_Question.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        fenye_swipe.setRefreshing(false);
                        // Only a failed load-more is undone. pageNo returns to the last page that
                        // loaded and the footer stays ready for more, so the next scroll asks for
                        // the same page again.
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
        // back closes the screen. lianxikefu opens the dialer with the support number filled in,
        // without placing the call.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lianxikefu:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                break;
        }
    }

}
