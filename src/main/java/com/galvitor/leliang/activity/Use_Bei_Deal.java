/*
 * Displays a paged list of records fetched from the server for the user number stored in the
 * "User" preferences, with pull-to-refresh and automatic load-more. init sets up the list and
 * starts the first request. PayGrowth builds the paging parameters and toStr sends them through
 * ApiService. Each response string is posted to the Handler, which parses it with json_base and
 * then replaces or extends mData. The fields pageNo and mData are shared by the refresh, load-more
 * and error paths, and the Upload dialog is shown for every request and dismissed when the request
 * ends.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.Use_Bei_Deal_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.User;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成长贝使用记录
 */

public class Use_Bei_Deal extends BaseActivityNoAbs implements View.OnClickListener {

    /**
     * The view fields are package-visible because Use_Bei_Deal_ViewBinding assigns them directly
     * when ButterKnife.bind runs in onCreate, and they stay null until then.
     */
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back)
    ImageView back;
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
     * Opened in init and read only for the "userno" key when each request is built.
     */
    SharedPreferences share;
    /**
     * Holds the page parsed from the latest successful response; it can be null or empty, and both
     * cases are treated as "no rows".
     */
    List<User> mlistdata = null;
    Use_Bei_Deal_adapter adapter;
    /**
     * Message code for a server response; any other code only dismisses the dialog.
     */
    private final int ENTER = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * Progress dialog that toStr shows before every request; the handler or onError dismisses it.
     */
    Upload up;
    /**
     * pageNo starts at 1, pull-to-refresh sets it back to 1, load-more raises it by one and
     * onError undoes that raise. pageSize is sent as "num" and is also the threshold for deciding
     * whether another page may exist.
     */
    private int pageNo = 1, pageSize = 15;
    /**
     * The list the adapter shows. Page 1 replaces it with the parsed list itself, and later pages
     * are appended to it.
     */
    private List<User> mData = new ArrayList<User>();
    User user;
    /**
     * Collects every request subscription so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // Cancelling first stops new responses from arriving, and clearing the handler then drops
        // any already-queued message, so nothing touches the views of a destroyed activity.
        disposables.dispose();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_bei_deal);
        ButterKnife.bind(this);
        init();

        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    // Response case: stop the dialog and the refresh spinner whatever the outcome,
                    // then decide between showing the data and showing the server message.
                    case ENTER:
                        up.dismiss();
                        try {
                            fenye_swipe.setRefreshing(false);
                            // GOOD decides whether the response counts as a success; when it does
                            // not, the "message" field is shown instead.
                            if (new json_base().GOOD((String) msg.obj)) {
                                mlistdata = (List) new json_base().JsonUseBei(new JSONObject((String) msg.obj));
                                // Page 1 replaces the whole list and decides between the empty
                                // view and the list. Later pages only append, so the empty view is
                                // never shown because of a short later page.
                                if (pageNo == 1) {
                                    mData = mlistdata;
                                    if (mlistdata == null || mlistdata.size() == 0) {
                                        noCzb.setVisibility(View.VISIBLE);
                                        fenye_recyclerview.setVisibility(View.GONE);
                                    } else {
                                        noCzb.setVisibility(View.GONE);
                                        fenye_recyclerview.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    mData.addAll(mlistdata);
                                }

                                adapter.setData(mData);
                                // Tells the load-more footer the outcome as (empty, more). For
                                // example, a page of 15 rows gives (false, true), 7 rows gives
                                // (false, false), and 0 rows or null gives (true, false). Only a
                                // full page of pageSize rows keeps auto-load going.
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
                                // 0 is Toast.LENGTH_SHORT. A response with no "message" key throws
                                // JSONException, which is caught below.
                                Toast.makeText(getApplicationContext(), new JSONObject((String) msg.obj).getString("message"), 0).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure leaves the list and the footer state unchanged; only
                            // the stack trace is printed.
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

    private void init() {
        uiTitle.setText("成长贝使用记录");
        // The same preferences file and key must hold the user number, or the request is sent with
        // an empty userNo.
        share = getSharedPreferences("User", MODE_PRIVATE);
        up = new Upload(this);
        back.setOnClickListener(this);
        getCzb.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        fenye_recyclerview.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        fenye_recyclerview.useDefaultLoadMore(); // 使用默认的加载更多的View。
        fenye_recyclerview.setAutoLoadMore(true);// 自动加载更多。
        // Load-more moves to the next page before requesting it; onError steps back if that
        // request fails.
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                PayGrowth();
            }
        });
        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        // Refresh always restarts from page 1, so the next successful response replaces mData
        // instead of appending to it.
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                pageNo = 1;
                PayGrowth();
            }
        });
        // The adapter starts on the empty mData; the handler later passes each new list with
        // setData.
        fenye_recyclerview.setAdapter(adapter = new Use_Bei_Deal_adapter(this, mData));
        // First load: page 1 with the spinner already showing.
        fenye_swipe.setRefreshing(true);
        PayGrowth();
    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the get_czb text just close this screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_czb:// 点击事件
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current paging state. For example, with pageNo 2 it sends
     * num="15" and page="2" together with the stored userNo. Callers must set pageNo before
     * calling it.
     */
    private void PayGrowth() {
        Map<String, String> loginParams = new HashMap<String, String>();
        loginParams.put("userNo", share.getString("userno", ""));
        loginParams.put("num", pageSize + "");
        loginParams.put("page", pageNo + "");
        toStr(loginParams);
    }

    /**
     * Shows the dialog, then subscribes to PayGrowth. The response string is handed to the
     * Handler, and errors are handled here.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        // The subscribeOn(Schedulers.io()) nearest the source decides where the request runs. The
        // later mainThread subscribeOn only affects where doOnSubscribe runs, and results come
        // back on the main thread.
        ApiService.getInstance(this)
                .PayGrowth(loginParams)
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
                        // Registered so onDestroy can cancel this request if it is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("ActionEnter", s);
                        // The raw response string is passed through as msg.obj; the handler parses
                        // it.
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the refresh spinner is stopped and a load-more page number is
                        // restored. The list stays as it was.
                        up.dismiss();
                        fenye_swipe.setRefreshing(false);
                        if (pageNo > 1) {
                            pageNo--;
                            // Keeping "has more" true lets the next scroll retry the same page.
                            // For example, if page 3 fails, pageNo goes back to 2 and the next
                            // onLoadMore asks for page 3 again.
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
