/*
 * Shows cumulative income as a total and a paged list of ReceiveRecord rows for the user number
 * stored in the "User" preferences. The list can be narrowed to a month chosen in a date dialog.
 * The initial load, pull-to-refresh and load-more go through data, and a picked month goes through
 * datas. Both build the request map and hand it to toStr, whose reply handler replaces mData on
 * page 1 or appends to it on later pages. pageNo and time are shared by all these paths, and time
 * stays null until a month is picked.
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
import com.galvitor.leliang.common.adapter.Cc_ItemAdapter;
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

public class Ccj_LeiJi extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_tv)
    ImageView right_tv;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    @BindView(R.id.ccj_money)
    TextView ccj_money;
    @BindView(R.id.indent_no)
    LinearLayout indent_no;
    @BindView(R.id.data_layout)
    LinearLayout data_layout;

    private Cc_ItemAdapter adapter;
    SharedPreferences share;
    /**
     * Rows shown by the adapter. Page 1 swaps in a new list object, and later pages append to it.
     */
    private List<ReceiveRecord> mData = new ArrayList<>();
    /**
     * One-based page number, sent as "page". It is changed before each request and stepped back in
     * onError when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Sent as "num". It is also compared with each returned page's size to decide whether more
     * pages may follow.
     */
    private int pageSize = 15;
    /**
     * Month filter in "year-MM" form. It is null until a date is picked, and then every later
     * request carries it.
     */
    String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccj_leiji);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        uiTitle.setText("累计收益");
        back.setOnClickListener(this);
        right_tv.setOnClickListener(this);

        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;//上拉加载更多时，页码加一
                data();//上拉时刷新一下数据
            }
        });

        fenye_swipe.setColorSchemeResources(R.color.liuge9);//设置进度条颜色
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                pageNo = 1;//每次下拉进行刷新时，需要重置页码，从第一页开始加载
                data();
            }
        });

//        设置RecyclerView的适配器
        fenye_recyclerview.setAdapter(adapter = new Cc_ItemAdapter(this, mData));
        fenye_swipe.setRefreshing(true);
        // The first request has no time set, so it asks for the unfiltered list.
        data();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The right-hand icon opens the month picker, starting at today's year, month and day.
            case R.id.right_tv:
                Calendar c = Calendar.getInstance();
                DatePickerDialog alterDatePickerDialog = new DatePickerDialog(this, 0,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                                String   monthOfYearStr;
                                // The month arrives zero-based and is padded to two digits. For
                                // example, 2 becomes "03" and 11 becomes "12", so picking a date
                                // in March gives a time ending in "-03".
                                if ((startMonthOfYear + 1) < 10 ){
                                    monthOfYearStr="0"+(startMonthOfYear + 1);
                                }else{
                                    monthOfYearStr=Integer.toString((startMonthOfYear + 1));
                                }
                                time = startYear + "-" + monthOfYearStr;
                                // A new filter starts again from page 1, so the reply replaces the
                                // rows instead of appending to them.
                                pageNo = 1;
                                // The request goes out without switching the refresh spinner on.
                                datas();
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                alterDatePickerDialog.show();
                break;
        }
    }

    /**
     * Used for the initial load, refresh and load-more. time is added only once a month has been
     * picked, so a refresh after a pick keeps the filter.
     */
    private void data() {
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo",share.getString("userno",""));
        Params.put("num",pageSize+"");//每页显示多少条
        Params.put("page",pageNo+"");//第几页
        if (time != null) Params.put("time", time);
        toStr(Params);
    }
    /**
     * Used only after a pick, when time has just been set, so "time" is always sent here.
     */
    private void datas() {
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo",share.getString("userno",""));
        Params.put("time",time);
        Params.put("num",pageSize+"");//每页显示多少条
        Params.put("page",pageNo+"");//第几页
        toStr(Params);
    }


    private void toStr(Map<String, String> Params){
        // Tied to the activity's DESTROY event, so late replies are dropped. Callbacks run on the
        // main thread, where views can be changed.
        ApiService.getInstance(this).get_ccj_LeiJI_ShouYis(Params)

                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        // Stopped for every reply, including ones the server rejects.
                        fenye_swipe.setRefreshing(false);//进度条
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);
                        //解析自定义返回格式
                        json_base sonBase = new json_base();
                        // Only a reply that json_base.GOOD accepts is read further. Otherwise the
                        // "message" field is toasted and the list is left unchanged.
                        if (sonBase.GOOD(s)) {
                            // allIncome goes through a JSON text round trip. For example, 30.0
                            // becomes "30.0", then 30.0 again, and is shown as "30.0".
                            Double leiji_money = Double.parseDouble(JSON.toJSONString(jsonObject.getDouble("allIncome")));
                            ccj_money.setText(Double.toString(leiji_money));
                            // The receiveRecord string is parsed as a JSON array of ReceiveRecord.
                            // The result is null when the key is missing.
                            List<ReceiveRecord> ResultData = JSON.parseObject(jsonObject.getString("receiveRecord"), new TypeReference<List<ReceiveRecord>>(){});

                                // An empty or missing list on the first page hides data_layout and
                                // shows indent_no. On a later page it ends load-more.
                                if (ResultData != null && ResultData.size() != 0) {
                                    data_layout.setVisibility(View.VISIBLE);
                                    indent_no.setVisibility(View.GONE);
                                    //获取已经保存了的数据
                                    if (pageNo == 1) {
                                        // Page 1 replaces the list object, so the setData call
                                        // below is needed to show it. Later pages append to this
                                        // list.
                                        mData =ResultData;
                                        if (ResultData == null || ResultData.size() == 0) {
                                            indent_no.setVisibility(View.VISIBLE);
                                            fenye_recyclerview.setVisibility(View.GONE);
                                        } else {
                                            indent_no.setVisibility(View.GONE);
                                            fenye_recyclerview.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mData.addAll(ResultData);
                                    }
                                    //设置本地数据
                                    adapter.setData(mData);

                                    if (ResultData == null || ResultData.size() == 0) {
                                        fenye_recyclerview.loadMoreFinish(true, false);//如果没有数据了，就不再加载了
                                    } else {
                                        // With pageSize 15, a page of 9 rows ends load-more, while
                                        // a full page of 15 leaves it on for another scroll.
                                        if(ResultData.size()<pageSize){
                                            fenye_recyclerview.loadMoreFinish(false, false);
                                        }else {
                                            fenye_recyclerview.loadMoreFinish(false, true);//否则说明还可以接着上拉
                                        }
                                    }
                                } else if (pageNo > 1) {
                                    // Rows from earlier pages stay visible, and only load-more is
                                    // turned off.
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                } else {
                                    data_layout.setVisibility(View.GONE);
                                    indent_no.setVisibility(View.VISIBLE);
                                }

                        } else {
                            //错误打印
                            Toast.makeText(Ccj_LeiJi.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // The spinner is reset and a failed later page is rolled back so it can be
                        // loaded again. The rows already shown stay in the list.
                        fenye_swipe.setRefreshing(false);//进度条
                        // Example: if page 4 fails, pageNo drops to 3 and load-more is re-enabled,
                        // so the next scroll asks for page 4 again. A failed page 1 keeps pageNo
                        // at 1.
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

}
