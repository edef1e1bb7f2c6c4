/*
 * Shows a paged list of limited-time sale products for the special id passed in the launching
 * intent's "id" extra, together with a countdown for that sale. init() wires pull-to-refresh and
 * auto load-more so that both end in dali(), which sends the id, page size and current page number
 * and passes the response to onHandleSuccess. There, page 1 replaces the list and later pages
 * append to it. pageNo and mData are the shared state: the listeners change pageNo before each
 * request, and resetAfterError steps it back when a load-more request fails. The same response
 * also sets the countdown and its label from the sale status.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.adapter.Time_limit_itemAdapter;
import com.galvitor.leliang.entity.ProductSpecialList;
import com.galvitor.leliang.entity.Special;
import com.galvitor.leliang.entity.TuiJianShop_Bean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//限时购
public class Time_limit extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView         back;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout        fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView     fenye_recyclerview;
    @BindView(R.id.no_czb)
    LinearLayout       no_czb;
    @BindView(R.id.daojishi)
    CountdownView      daojishi;
    @BindView(R.id.messagebox)
    ImageView          messagebox;
    @BindView(R.id.miaosha_text)
    TextView           miaosha_text;
    /**
     * Created once in init() and given the current list through setData after each successful
     * response.
     */
    private Time_limit_itemAdapter adapter;
    /**
     * Backing list for the adapter. On page 1 it is replaced by the response's own list object,
     * and on later pages that list is appended to.
     */
    List<ProductSpecialList>        mData    = new ArrayList<>();
    /**
     * Countdown parts in milliseconds. Each is reset to zero on every response and then
     * assigned only when the server value is positive.
     */
    private long                    dayTime, hourTime, minuteTime, secondTime, Totaltime;
    /**
     * Read in onClick to decide whether the message icon opens the user messages screen or the
     * login screen.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    /**
     * 1-based page sent as the "page" parameter. A refresh resets it to 1, and load-more
     * increments it first.
     */
    private int        pageNo   = 1;
    /**
     * Sent as "num" and compared with the size of each returned page to decide whether another
     * page may follow.
     */
    private int        pageSize = 10;
    /**
     * Special id from the "id" extra, sent as "productSpecailId". It is read in onCreate before
     * init(), so the first request already carries it.
     */
    String ids;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_limit);
        // Binding must come after setContentView and before init(), because init() immediately
        // uses the bound views.
        ButterKnife.bind(this);
        ids = getIntent().getStringExtra("id");
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        share =getSharedPreferences("User",MODE_PRIVATE);
        ed = share.edit();
        back.setOnClickListener(this);
        messagebox.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        // Adds the library's default load-more footer and lets reaching the end of the list fire
        // the LoadMoreListener below.
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        //加载更多
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so dali() always asks for the
                // page after the last one loaded.
                pageNo++;
                dali();
            }
        });
        //下拉刷新
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // A refresh always restarts from page 1, so its response replaces mData instead of
                // appending to it.
                pageNo = 1;
                dali();
            }
        });
        //限时购
        fenye_recyclerview.setAdapter(adapter = new Time_limit_itemAdapter(Time_limit.this, mData));
        // The first load shows the spinner. onHandleSuccess or a failed request turns it off.
        fenye_swipe.setRefreshing(true);
        dali();
    }

    //这里面是网络请求，用来获取限时购的商品
    private void dali() {
        Map<String, String> params = new HashMap<>();
        params.put("productSpecailId",ids);
        params.put("num", "" + pageSize);
        params.put("page", "" + pageNo);
        // Remembers which page this request asked for, so resetAfterError can tell whether pageNo
        // has since moved on, for example because a refresh reset it to 1.
        final int requestedPage = pageNo;
        // bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so no
        // callback touches views after that. observeOn moves the callbacks to the main thread,
        // which the view updates in them need.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_TuiJianShop(params))
                .compose(Time_limit.this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TuiJianShop_Bean>(this) {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        Log.d("OnDisposable", "OnDisposable");
                    }

                    @Override
                    public void onHandleSuccess(TuiJianShop_Bean bean) {
                        // Ends the spinner started either by pull-to-refresh or by the first load
                        // in init().
                        fenye_swipe.setRefreshing(false);
                        if (bean != null) {
                            List<ProductSpecialList> list = bean.getProductSpecialList();
                            // Page 1 decides whether the empty placeholder or the list is shown.
                            // Later pages only append and leave visibility as it was.
                            if (pageNo == 1) {
                                mData = list;
                                if (list == null || list.size() == 0) {
                                    no_czb.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    no_czb.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else {

                                if (list != null) {
                                    mData.addAll(list);
                                }
                            }
                            adapter.setData(mData);
                            // loadMoreFinish takes (dataEmpty, hasMore). With pageSize 10, an
                            // empty page marks the data empty, 4 items mark this as the last page,
                            // and 10 items allow another load-more.
                            if (list == null || list.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else {
                                if (list.size() < pageSize) {
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                } else {
                                    fenye_recyclerview.loadMoreFinish(false, true);
                                }
                            }

                            if (bean.getSpecial() != null) {

                                Special special = bean.getSpecial();
                                dayTime = hourTime = minuteTime = secondTime = 0;
                                if (special.getDay() > 0){
                                    dayTime = special.getDay() * 24 * 60 * 60 * 1000;
                                }
                                if (special.getHour() > 0){
                                    hourTime = special.getHour() * 60 * 60 * 1000;
                                }
                                if (special.getMinute() > 0){
                                    minuteTime = special.getMinute() * 60 * 1000;
                                }if (special.getSecond() > 0){
                                    secondTime = special.getSecond() * 1000;
                                }

                                // For day 1, hour 2, minute 3, second 4 the sum is 86,400,000 +
                                // 7,200,000 + 180,000 + 4,000 = 93,784,000 ms.
                                Totaltime = dayTime + hourTime + minuteTime + secondTime;
                                daojishi.start(Totaltime);
                                // Status 0 shows the full remaining time but freezes it, status 1
                                // keeps it running, and status 2 stops it. Any other status leaves
                                // the countdown started just above running with the label
                                // unchanged.
                                if (special.getStatus() == 0) {
                                    daojishi.updateShow(Totaltime);
                                    daojishi.pause();
                                    miaosha_text.setText("秒杀暂未开始：");
                                } else if (special.getStatus() == 1) {
                                    daojishi.start(Totaltime);
                                    miaosha_text.setText("距离本场结束：");
                                } else if (special.getStatus() == 2) {
                                    daojishi.stop();
                                    miaosha_text.setText("距离本场结束：");
                                }
                            } else {
                                // Without a special object the countdown shows zero.
                                daojishi.updateShow(0);
                            }
                        } else {
                            // A null body only shows the placeholder and leaves the list's
                            // visibility and load-more state as they were.
                            no_czb.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // The toast shows the code and message joined by a colon, and the shared
                        // reset follows.
                        Toaster.showOneToast(code + ":" + message);
                        resetAfterError(requestedPage);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        resetAfterError(requestedPage);
                    }
                });
    }

    /**
     * Shared by the error and failure callbacks. It hides the spinner and marks load-more finished
     * with more data available, so scrolling to the end can retry. It also undoes the increment
     * from onLoadMore: if loading page 3 fails, pageNo returns to 2 and the next load-more asks
     * for 3 again. Page 1 is never lowered to 0, and nothing is undone once pageNo differs from
     * the failed page.
     */
    private void resetAfterError(int requestedPage) {
        fenye_swipe.setRefreshing(false);
        fenye_recyclerview.loadMoreFinish(false, true);
        if (pageNo == requestedPage && pageNo > 1) {
            pageNo--;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.messagebox:
                // The "enter_state" flag in the "User" preferences picks the destination and
                // defaults to false, which leads to the login screen.
                if (share.getBoolean("enter_state",false)){
                    Intent go_usercenter = new Intent(Time_limit.this, UserNews.class);
                    startActivity(go_usercenter);
                } else {
                    startActivity(new Intent(Time_limit.this,user_enter.class));
                }
                break;
        }
    }
}
