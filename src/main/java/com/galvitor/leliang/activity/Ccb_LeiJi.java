/*
 * Lists the user's accumulated earnings record page by page, with pull-to-refresh, automatic
 * load-more and an optional month filter. init wires the list and refresh listeners and fires the
 * first request. data and datas build the query map from the stored user number, page size, page
 * number and chosen month, and toStr sends it and applies the reply on the main thread. pageNo,
 * time and mData are shared across these callbacks: every trigger sets pageNo first, and the reply
 * handler reads it to decide whether to replace the rows or append to them.
 */
package com.galvitor.leliang.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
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
import com.galvitor.leliang.common.adapter.Cc_ItemsAdapter;
import com.galvitor.leliang.dialog.DatePickerDialog;
import com.galvitor.leliang.entity.ReceiveRecord;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ccb_LeiJi extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.ccb_money)
    TextView ccb_money;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.indent_no)
    LinearLayout indent_no;
    /**
     * Opened in init from the "User" preferences file and read for "userno" on every request, so
     * it must be set before data runs.
     */
    SharedPreferences share;
    @BindView(R.id.right_tv)
    ImageView right_tv;
    @BindView(R.id.data_layout)
    LinearLayout data_layout;
    // 分页上拉加载
    private List<ReceiveRecord> mData = new ArrayList<>();
    /**
     * Page number sent as "page"; it starts at 1, is raised before each load-more, and is rolled
     * back by onError when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request; a reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 15;
    private Cc_ItemsAdapter adapter;
    /**
     * Month filter in year-MM form, null until the user picks a date; once it is set, data also
     * sends it, so refresh and load-more stay within that month.
     */
    String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccb_leiji);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        uiTitle.setText("累计收益");
        back.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        // 分页上拉加载
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        // 设置分页上拉事件
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so that the handler appends the reply rather than
                // replacing the list.
                pageNo++;
                data();
            }
        });
        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        // 分页更新
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 开始刷新
                fenye_swipe.setRefreshing(true);
                // 下拉时，pageNo=1
                pageNo = 1;
                // 请求数据
                data();
            }
        });
        // The adapter starts with the empty mData list; later replies hand it the current list
        // through setData.
        fenye_recyclerview.setAdapter(adapter = new Cc_ItemsAdapter(this, mData));
        fenye_swipe.setRefreshing(true);
        // 请求接口数据
        data();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_tv:
                // The picker opens on the current year, month and day.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear,
                                          int startMonthOfYear, int startDayOfMonth) {
                        String startmonthOfYearStr;
                        // The picker's month is zero-based, so one is added and values below 10
                        // get a leading zero: index 2 gives "03" and index 10 gives "11", keeping
                        // the two-digit form.
                        if (startMonthOfYear + 1 < 10) {
                            startmonthOfYearStr = "0" + (startMonthOfYear + 1);
                        } else {
                            startmonthOfYearStr = Integer.toString(startMonthOfYear + 1);
                        }
                        time = startYear + "-" + startmonthOfYearStr;
                        // Resetting to page 1 makes the reply replace the list instead of
                        // appending rows from another month.
                        pageNo = 1;
                        datas();
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    /**
     * Sends the time key only after a month has been picked; before that, the request carries only
     * user, size and page.
     */
    private void data() {
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo", share.getString("userno", ""));
        Params.put("num", "" + pageSize);
        Params.put("page", "" + pageNo);
        if (time != null) Params.put("time", time);
        toStr(Params);
    }

    /**
     * Called only from the date picker, right after time is set, so the request always includes
     * the month.
     */
    private void datas() {
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo", share.getString("userno", ""));
        Params.put("time", time);
        Params.put("num", "" + pageSize);
        Params.put("page", "" + pageNo);
        toStr(Params);
    }

    private void toStr(Map<String, String> Params) {
        // The subscription is tied to the activity and dropped on DESTROY, so a reply that arrives
        // after the screen closes does not touch its views.
        ApiService.getInstance(this)
                .get_ccb_LeiJI_ShouYis(Params)
                .subscribeOn(Schedulers.io())// 请求数据的事件发生在io线程
                // RxLifecycle 在合适的时候自动取消订阅，避免 RxJava 可能会出现的内存泄露问题。
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())// 最后在主线程中执行
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        // 请求完成时，让SwipeRefreshLayout停止刷新。
                        fenye_swipe.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);
                        json_base JSON_Base = new json_base();
                        // Only a reply that json_base.GOOD accepts is read for allIncome and
                        // receiveRecord; any other reply shows its message field as a toast and
                        // leaves the list as it was.
                        if (JSON_Base.GOOD(s)) {
                            // 累计总收益
                            Double leiji_money = Double.parseDouble(JSON.toJSONString(jsonObject.getDouble("allIncome")));
                            ccb_money.setText(Double.toString(leiji_money));
                            // 历史交易详情
                            List<ReceiveRecord> ResultData = JSON.parseObject(jsonObject.getString("receiveRecord"), new TypeReference<List<ReceiveRecord>>() {
                            });
                            // An empty first page hides the whole data area and shows the empty
                            // view. An empty later page just ends paging.
                            if (ResultData != null && ResultData.size() != 0) {
                                data_layout.setVisibility(View.VISIBLE);
                                indent_no.setVisibility(View.GONE);
                                // 显示订单（分页上拉加载）
                                // 第一页
                                if (pageNo == 1) {
                                    // On page 1 the reply list becomes mData itself, dropping rows
                                    // from earlier pages or from another month.
                                    mData = ResultData;
                                    if (mData == null || mData.size() == 0) {
                                        indent_no.setVisibility(View.VISIBLE);
                                        fenye_recyclerview.setVisibility(View.GONE);
                                    } else {
                                        indent_no.setVisibility(View.GONE);
                                        fenye_recyclerview.setVisibility(View.VISIBLE);
                                    }
                                }
                                // 剩下的page项
                                else {
                                    // Later pages are appended to the current list.
                                    mData.addAll(ResultData);
                                }
                                adapter.setData(mData);
                                if (ResultData == null || ResultData.size() == 0) {
                                    fenye_recyclerview.loadMoreFinish(true, false);
                                } else {
                                    // With pageSize 15, a reply of 15 rows reports that more may
                                    // follow and keeps auto load-more on, while a reply of 9 rows
                                    // reports the end.
                                    if (ResultData.size() < pageSize) {
                                        fenye_recyclerview.loadMoreFinish(false, false);
                                    } else {
                                        fenye_recyclerview.loadMoreFinish(false, true);
                                    }
                                }
                            } else if (pageNo > 1) {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            } else {
                                data_layout.setVisibility(View.GONE);
                                indent_no.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(Ccb_LeiJi.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        fenye_swipe.setRefreshing(false);
                        // A failed later page rolls pageNo back, so the next load-more asks for
                        // the same page again: failing on page 3 leaves pageNo at 2, and the retry
                        // requests 3.
                        if (pageNo > 1) {
                            pageNo--;
                            // Marks more data as still available so that load-more can fire again.
                            fenye_recyclerview.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }
}
