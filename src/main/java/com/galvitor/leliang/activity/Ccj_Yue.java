/*
 * Shows the current month's growth-fund income as a paged list with a total. init builds the
 * request month, sets up swipe-to-refresh and automatic load-more on the list, attaches the
 * adapter and fetches page one; both gestures change pageNo and call data, which packs the user
 * number, month, page size and page into a map for toStr to send. The reply handler in toStr
 * parses the JSON string, writes the total, and either replaces mData (page one) or appends to it,
 * then tells the list whether more pages may exist. pageNo and mData are the paging state that the
 * request callbacks read and update.
 */
package com.galvitor.leliang.activity;

import android.content.Context;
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
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.adapter.Cc_ItemAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ccj_Yue extends BaseActivityNoAbs implements View.OnClickListener {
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

    /**
     * The list the adapter shows; page one swaps in the reply's list object and later pages append
     * to it.
     */
    private List<ReceiveRecord> mData = new ArrayList<>();
    private Cc_ItemAdapter adapter;
    List<ReceiveRecord> receiveRecords=new ArrayList<>();
    SharedPreferences share;
    /**
     * Load-more increments it before requesting, refresh resets it to 1, and a failed later page
     * decrements it back.
     */
    private int pageNo = 1;//页码
    private int pageSize = 10;//每页多少条

    //接口参数
    String time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccj_benyue);
        // ButterKnife.bind must come before init, which uses the bound views immediately.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        share=getSharedPreferences("User", Context.MODE_PRIVATE);
        uiTitle.setText("本月收益");
        back.setOnClickListener(this);
        right_tv.setOnClickListener(this);


        //格式化时间,Date()为获取当前系统时间,也可使用当前时间戳
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(System.currentTimeMillis());
        // Computed once in init, so a screen left open across a month boundary keeps requesting
        // the month it opened in.
        time = simpleDateFormat.format(date);

        //设置布局管理器
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //设置固定大小
        fenye_recyclerview.setHasFixedSize(true);
        //使用自带加载更多
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);//自动加载
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page counter moves before the request so data() sends the next page, e.g.
                // after page 1 it asks for page 2.
                pageNo++;
                data();
            }
        });
        //设置刷新颜色
        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        //设置刷新监听
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, whose reply replaces the list rather than appending.
                fenye_swipe.setRefreshing(true);
                pageNo = 1;
                data();
            }
        });
        //设置适配器
        fenye_recyclerview.setAdapter(adapter = new Cc_ItemAdapter(this, mData));

        // Shows the spinner for the first load, which the reply or the error handler turns off.
        fenye_swipe.setRefreshing(true);
        data();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }


    private void data() {
        Map<String, String> Params = new HashMap<>();
        // The user number is read from the "User" preferences opened in init, so init must run
        // first; a missing entry sends an empty string.
        Params.put("userNo",share.getString("userno",""));
        Params.put("time",time);
        // Numbers go out as decimal strings, e.g. the default size 10 becomes "10" and page 2
        // becomes "2".
        Params.put("num","" + pageSize);
        Params.put("page","" + pageNo);
        toStr(Params);
    }

    //转对象
    private void toStr(Map<String, String> Params) {
         // Of the two subscribeOn calls, the one nearest the source decides where the request is
         // subscribed, the io scheduler; observeOn then delivers every callback on the main
         // thread, and bindUntilEvent drops the stream when the activity is destroyed.
         ApiService.getInstance(this).get_ccj_LeiJI_ShouYis(Params)
                 .subscribeOn(Schedulers.io())
                 .compose(bindUntilEvent(ActivityEvent.DESTROY))
                 .doOnSubscribe(new Consumer<Disposable>() {
                     @Override
                     public void accept(@NonNull Disposable disposable) throws Exception {
                         Log.d("accept","accept");
                     }
                 })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe","onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login",s);
                        //获取信息后刷新状态为否
                        fenye_swipe.setRefreshing(false);

                        JSONObject jsonObject= JSON.parseObject(s,JSONObject.class);
                        json_base jsonBase=new json_base();
                        if(jsonBase.GOOD(s)){

                            // allMoney is read as a Double, written back to JSON text and parsed
                            // again, so the total is shown in Java's double format, e.g. 35.5 or
                            // 20.0.
                            Double leiji_money=Double.parseDouble(JSON.toJSONString(jsonObject.getDouble("allMoney")));
                            ccj_money.setText(Double.toString(leiji_money));

                            // receiveRecord is itself parsed from its string form into a typed
                            // list of ReceiveRecord.
                            List<ReceiveRecord> ResultData = JSON.parseObject(jsonObject.getString("receiveRecord"), new TypeReference<List<ReceiveRecord>>() {
                            });

                            // An empty page 1 hides the data layout and shows the empty view. On
                            // later pages it only ends load-more.
                            if (ResultData != null && ResultData.size()!=0){
                                data_layout.setVisibility(View.VISIBLE);
                                indent_no.setVisibility(View.GONE);

                                // Page one replaces mData with the reply's list, which discards
                                // earlier pages on refresh; later pages append to whatever list
                                // mData holds.
                                if (pageNo == 1) {
                                    mData = ResultData;
                                    if (ResultData != null && ResultData.size() != 0) {
                                        indent_no.setVisibility(View.GONE);
                                        fenye_recyclerview.setVisibility(View.VISIBLE);
                                    } else {
                                        indent_no.setVisibility(View.VISIBLE);
                                        fenye_recyclerview.setVisibility(View.GONE);
                                    }
                                } else {
                                    mData.addAll(ResultData);
                                }
                                adapter.setData(mData);
                                if (ResultData != null && ResultData.size() != 0) {
                                    // With pageSize 10, a page of 7 records reports no more data
                                    // and stops load-more, while a full page of 10 leaves
                                    // load-more on for the next page.
                                    if (ResultData.size() < pageSize) {
                                        fenye_recyclerview.loadMoreFinish(false, false);
                                    } else {
                                        fenye_recyclerview.loadMoreFinish(false, true);
                                    }
                                } else {
                                    fenye_recyclerview.loadMoreFinish(true, false);
                                }

                            }else if (pageNo == 1) {
                                data_layout.setVisibility(View.GONE);
                                indent_no.setVisibility(View.VISIBLE);
                            } else {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            }
                        }else{
                            // The spinner was already stopped above; the list, the total and
                            // pageNo stay as they are.
                            Toast.makeText(Ccj_Yue.this,jsonObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure stops the spinner, and a failed later page can be requested
                        // again; the list and the total stay unchanged.
                        Log.e("onError",String.valueOf(e.getMessage()));
                        //获取信息后刷新状态为否
                        fenye_swipe.setRefreshing(false);
                        // Trace: page 2 was loaded, load-more raised pageNo to 3 and the request
                        // failed, so pageNo returns to 2 and loadMoreFinish keeps more data
                        // possible, letting the next load-more ask for page 3 again. A failed page
                        // one stays at 1.
                        if (pageNo > 1) {
                            pageNo--;
                            fenye_recyclerview.loadMoreFinish(false, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete","onComplete");
                    }
                });
    }
}
