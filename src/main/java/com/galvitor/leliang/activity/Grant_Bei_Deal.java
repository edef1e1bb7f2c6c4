/*
 * Shows a paged list of records for the user number stored in the "User" preferences. onCreate
 * binds the views and calls init, which wires the clicks, pull-to-refresh and auto load-more, then
 * requests page 1 through FindGrowShell. FindGrowShell builds the query and toStr sends it through
 * ApiService with RxJava, passing each response string to the handler as an ENTER message on the
 * main thread. The handler parses it, replaces mData on page 1 or appends to it on later pages,
 * and tells the list whether more pages follow. The refresh, load-more and error paths all share
 * pageNo, mData and disposable, so refresh cancels the pending request and any queued message
 * before going back to page 1.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.Grant_Bei_Deal_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.User;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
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

import org.json.JSONException;
import org.json.JSONObject;

//成长贝发放记录
public class Grant_Bei_Deal extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.get_czb)
    TextView getCzb;
    @BindView(R.id.no_czb)
    LinearLayout noCzb;
    @BindView(R.id.has_czb)
    LinearLayout hasCzb;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;


    /**
     * Built once in init around mData; the handler hands it the current list through setData after
     * each successful page.
     */
    Grant_Bei_Deal_adapter adapter;
    SharedPreferences share;
    User user;
    Upload up;
    /**
     * Message code tying a response posted in onNext to its branch in the handler.
     */
    final private int ENTER = 1;
    /**
     * 1-based page sent as "page"; load-more raises it before the request, and onError lowers it
     * again if a later page fails.
     */
    private int pageNo = 1;
    /**
     * Sent as "num" and compared with each page's size to decide whether more pages remain.
     */
    private int pageSize = 15;
    /**
     * List shown by the adapter; page 1 replaces it with the parsed list and later pages are
     * appended to it.
     */
    private List<User> mData = new ArrayList<>();
    /**
     * Last parsed page, kept separately so its size decides the load-more state.
     */
    List<User> mlistdata;
    /**
     * Subscription of the latest request, stored in onSubscribe so refresh and onDestroy can
     * cancel it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grant_bei_deal);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Cancels the request and drops queued ENTER messages so the handler does not touch views of a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        up.dismiss();
        super.onDestroy();
    }

    /**
     * The list listeners must be set before the first FindGrowShell call, and the adapter before
     * any response arrives.
     */
    private void init() {
        uiTitle.setText("成长贝发放记录");
        share = getSharedPreferences("User", Context.MODE_PRIVATE);
        up = new Upload(this);
        back.setOnClickListener(this);
        getCzb.setOnClickListener(this);

        //分页
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so FindGrowShell sends the next page; e.g. after page
                // 1 this asks for page 2.
                pageNo++;
                FindGrowShell();
            }
        });
        // 为SwipeRefreshLayout设置监听事件
        fenye_swipe.setColorSchemeResources(R.color.colorPrimary);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // Cancelling the running request and removing any queued ENTER message keeps a
                // late response for an old page from being applied after pageNo is reset to 1.
                if (disposable != null) {
                    disposable.dispose();
                }
                handler.removeMessages(ENTER);
                pageNo = 1;
                FindGrowShell();
            }
        });
        fenye_recyclerview.setAdapter(adapter = new Grant_Bei_Deal_adapter(this, mData));

        // Shows the spinner for the first load; the handler or onError turns it off.
        fenye_swipe.setRefreshing(true);

        FindGrowShell();
    }


    @Override
    public void onClick(View v) {
        // Both the back view and get_czb close the screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_czb:
                finish();
                break;
        }
    }


    /**
     * Reads the current pageNo, so callers set it first; an absent user number is sent as an empty
     * string.
     */
    private void FindGrowShell() {//赠送倍
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userNo", share.getString("userno", ""));
        loginParams.put("num", pageSize + "");
        loginParams.put("page", pageNo + "");

        toStr(loginParams);
    }

    /**
     * The request runs on the io scheduler and its results are observed on the main thread, so
     * onNext, onError and the handler all run on the UI thread.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this)
                .FindGrowShell(loginParams)
                .subscribeOn(Schedulers.io())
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
                        // Kept so a newer refresh or onDestroy can dispose this request.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("ActionEnter", s);
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        // The body is posted to the handler instead of being parsed here; removing
                        // ENTER messages then also drops responses that were received but not yet
                        // handled.
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the spinner is stopped; a failed later page is stepped back
                        // so it can be requested again.
                        up.dismiss();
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

    /**
     * Overrides dispatchMessage, so every message goes through this switch; codes other than ENTER
     * only dismiss up.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void dispatchMessage(Message msg) {
            switch (msg.what) {

                case ENTER: //赠送倍
                    up.dismiss();
                    try {
                        fenye_swipe.setRefreshing(false);
                        // When GOOD rejects the body, the "message" field of the response is shown
                        // as a toast and the list stays as it was.
                        if (new json_base().GOOD((String) msg.obj)) {
                            //赠送倍
                            mlistdata = (List<User>) new json_base().JsonGrantBei(new JSONObject((String) msg.obj));
                            // On page 1 the placeholder is shown when nothing came back and the
                            // list otherwise.
                            if (pageNo == 1) {
                                mData = mlistdata;
                                if(mlistdata == null || mlistdata.size() == 0){
                                    noCzb.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                }else{
                                    noCzb.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages are appended, so with 15 per page, page 3 adds rows
                                // 31 to 45.
                                mData.addAll(mlistdata);
                            }
                            adapter.setData(mData);
                            // The first argument of loadMoreFinish marks an empty result and the
                            // second whether more pages follow: 0 items gives (true, false), 7
                            // items gives (false, false), and a full page of 15 gives (false,
                            // true).
                            if (mlistdata == null || mlistdata.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else {
                                if (mlistdata.size() < pageSize) {
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                } else {
                                    fenye_recyclerview.loadMoreFinish(false, true);
                                }
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged; the spinner was already
                        // turned off above.
                        e.printStackTrace();
                    }
                    break;
                default:
                    up.dismiss();
                    break;
            }
        }
    };
}
