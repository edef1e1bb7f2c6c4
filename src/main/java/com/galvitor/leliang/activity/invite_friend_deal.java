/*
 * Shows the current user's invite-friend records as a paged list with pull-to-refresh and
 * automatic load-more. init wires the list and its listeners, then loads page 1. Every load goes
 * through Query, which builds the request parameters, then toStr, which calls the API and posts
 * each response string to handler. handler parses the response and either replaces mData or
 * appends to it. pageNo and mData are shared by these steps: refresh resets pageNo to 1, load-more
 * increments it, and onPageFailed steps it back after a failure.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.galvitor.leliang.adapter.Invite_friend_deal_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.User;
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

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 邀请好友
 * */
public class invite_friend_deal extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.no_czb)
    LinearLayout noCzb;
    @BindView(R.id.get_czb)
    TextView getCzb;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    /**
     * "User" preferences, opened in init; Query reads the stored "userno" from here, so init must
     * run before any Query.
     */
    SharedPreferences share;
    private Invite_friend_deal_adapter madapter;
    /**
     * Given to the adapter; the first page replaces it with the parsed list, and later pages are
     * appended to it.
     */
    private List<User> mData = new ArrayList<User>();
    private Upload up;
    /**
     * Message code that toStr attaches to a response and handler matches.
     */
    private final int ENTER = 1;
    private int pageNo = 1;//当前分页中第几页
    /**
     * Sent as "num", and compared with the loaded count to decide whether load-more stays enabled.
     */
    private int pageSize = 20;//每页多少条

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_friend_deal);
        // Binding must happen before init, because init uses every bound view.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        uiTitle.setText("邀请好友记录");
        up = new Upload(this);
        share = getSharedPreferences("User", MODE_PRIVATE);
        back.setOnClickListener(this);
        getCzb.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        // Adds the library's default load-more footer, and calls onLoadMore automatically when the
        // list is scrolled to its end.
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before querying so that Query sends the next page; if that request
                // fails, onPageFailed moves it back.
                pageNo++;
                Query();
            }
        });
        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // Resetting to 1 makes handler replace mData instead of appending to it.
                pageNo = 1;
                Query();
            }
        });
        // The adapter is given the list again through setData in handler, because page 1 assigns a
        // new list object to mData.
        fenye_recyclerview.setAdapter(madapter = new Invite_friend_deal_adapter(this, mData));

        // Spinner for the first load; handler or onError turns it off.
        fenye_swipe.setRefreshing(true);
        Query();
    }

    /**
     * Runs on the main thread with each response posted by toStr; a response that GOOD rejects, or
     * any JSON error, shows a toast and rolls the page back through onPageFailed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    try {
                        fenye_swipe.setRefreshing(false);
                        if (new json_base().GOOD((String) msg.obj)) {
                            List<User> new_mData = (List<User>) new json_base().JsonInviteDeal(new JSONObject((String) msg.obj));
                            // Only page 1 decides between the empty placeholder noCzb and the
                            // list; later pages never switch these views.
                            if (pageNo == 1) {
                                mData = new_mData;
                                if (new_mData == null || new_mData.size() == 0) {
                                    Toast.makeText(invite_friend_deal.this, "暂无数据哟，赶快去邀请吧！！！", Toast.LENGTH_SHORT).show();
                                    noCzb.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    noCzb.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mData.addAll(new_mData);
                            }
                            madapter.setData(mData);
                            // loadMoreFinish(dataEmpty, hasMore). An empty page stops loading;
                            // otherwise more is allowed only while the total list holds at least
                            // pageSize items. With 20: a first page of 12 gives 12 < 20, so no
                            // more; a first page of 20 allows more; a second page of 5 makes 25,
                            // so more stays on until an empty page arrives.
                            if (new_mData == null || new_mData.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else {
                                if (mData.size() < pageSize) {
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                } else {
                                    fenye_recyclerview.loadMoreFinish(false, true);
                                }
                            }
                        } else {
                            // A rejected response must carry "message"; if it is absent, getString
                            // throws and the catch shows "加载失败" instead.
                            Toast.makeText(invite_friend_deal.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                            onPageFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(invite_friend_deal.this, "加载失败", Toast.LENGTH_SHORT).show();
                        onPageFailed();
                    }
                    // Reached after success and after both failure paths, closing the dialog
                    // opened in toStr.
                    up.dismiss();
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                String flag = getIntent().getStringExtra("flag");
                if (flag.equals("1")) {

                    finish();
                } else {
                    finish();

                }
                break;
            case R.id.get_czb:
                String flag1 = getIntent().getStringExtra("flag");
                // The "flag" extra comes from the opening screen; my_wallet sends "2", so from
                // there this button opens Invite_friend before closing.
                if (flag1.equals("1")) {

                    finish();
                } else {
                    Intent intent = new Intent(invite_friend_deal.this, Invite_friend.class);
                    startActivity(intent);
                    finish();

                }
                break;
        }
    }

    /**
     * Sends userNo (empty if none is stored), pageSize as num and the current pageNo as page;
     * callers set pageNo before calling.
     */
    private void Query() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userNo", share.getString("userno", ""));
        loginParams.put("num", pageSize + "");
        loginParams.put("page", pageNo + "");
        toStr(loginParams);
    }

    /**
     * Rolls back only pages after the first and re-enables load-more so the same page is retried.
     * Example: page 3 fails, pageNo becomes 2, and the next load-more asks for 3 again. A failed
     * page 1 leaves pageNo at 1.
     */
    private void onPageFailed() {
        if (pageNo > 1) {
            pageNo--;
            fenye_recyclerview.loadMoreFinish(false, true);
        }
    }


    //    调用接口获取返回的字符流数据
    private void toStr(Map<String, String> loginParams) {
        // Shown for every request, load-more included.
        up.show();
        // The first subscribeOn(io) is nearest the source, so the request runs on an io thread;
        // the later subscribeOn(mainThread) only moves subscription and doOnSubscribe to the main
        // thread, and observeOn delivers results there. bindUntilEvent(DESTROY) ends the stream
        // once the activity is destroyed.
        ApiService.getInstance(invite_friend_deal.this).INVITE_FRIEND_RECORD(loginParams)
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

                        // Posting to handler defers parsing to a later turn of the main loop
                        // instead of doing it inside onNext.
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures hide the dialog, roll back the page and stop the spinner,
                        // without a toast.
                        up.dismiss();
                        onPageFailed();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        fenye_swipe.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
