/*
 * Shows a paged list of User records fetched through ApiService.FindGrow for the user number kept
 * in the "User" preferences, with pull-to-refresh and automatic load-more. init sets up the list
 * and listeners and loads page 1; FindGrow builds the parameters from pageNo and pageSize, and
 * toStr runs the request and passes each response string to handler as an ENTER message. The
 * handler stops the spinner, parses the reply, replaces mData on page 1 or appends on later pages,
 * and sets whether more pages remain. Load-more raises pageNo, refresh resets it to 1, and a
 * failed load-more lowers it again.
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
import com.galvitor.leliang.adapter.Get_deal_adapter;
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

public class Get_deal extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.right_tv)
    TextView rightTv;
    SharedPreferences share;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.no_czb)
    LinearLayout noCzb;
    @BindView(R.id.has_czb)
    LinearLayout hasCzb;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    User user;
    /**
     * Rows handed to the adapter; on page 1 it takes the parsed list as returned, on later pages
     * the parsed rows are appended.
     */
    private List<User> mData = new ArrayList<>();
    Upload up;
    /**
     * The only what value toStr sends; any other message just dismisses up.
     */
    private final int ENTER = 1;
    /**
     * 1-based page sent as "page"; a failed load-more undoes its increment in onError.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per page as "num"; a shorter reply is taken as the last page.
     */
    private int pageSize =15;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the main thread, where the Handler was created with the activity, so views can
        // be updated here.
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        // The spinner is stopped here, before the GOOD check, so it also stops for
                        // rejected replies.
                        fenye_swipe.setRefreshing(false);
                        if (new json_base().GOOD((String) msg.obj)) {
                            // Only a reply accepted by GOOD is parsed; otherwise its "message"
                            // field is shown as a toast.
                            List<User> mlistdata = (List) new json_base().JsonGetGrithBei(new JSONObject((String) msg.obj));
                            // On page 1 mData takes the parsed list, null included, and noCzb is
                            // shown in place of the list when it is null or empty.
                            if(pageNo == 1){
                                mData = mlistdata;
                                if(mlistdata==null||mlistdata.size()==0){
                                    noCzb.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                }else {
                                    noCzb.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            }else if (mlistdata != null) {
                                mData.addAll(mlistdata);
                            }
                            adapter.setData(mData);
                            // With pageSize 15: 15 rows calls loadMoreFinish(false, true) so the
                            // next page loads on scroll; 9 rows calls (false, false) to stop; a
                            // null or empty result calls (true, false) to mark the data empty.
                            if (mlistdata != null && mlistdata.size() != 0) {
                                // 指定是否还有更多数据, 要隐藏LoadMoreView
                                if (mlistdata.size() < pageSize) {
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                }else {
                                    fenye_recyclerview.loadMoreFinish(false, true);
                                }
                            } else {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            }
                        } else {
                            // A reply without "message" makes getString throw, which the catch
                            // below handles.
                            Toast.makeText(getApplicationContext(), new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed; up and the spinner were
                        // already stopped above.
                        e.printStackTrace();
                    }
                    break;
                default:
                    up.dismiss();
                    break;
            }
        }
    };
    Get_deal_adapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_deal);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("成长贝获得记录");
        // The "userno" entry here is read by FindGrow for each request.
        share = getSharedPreferences("User", MODE_PRIVATE);
        up = new Upload(this);
        back.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        // 加载更多
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before requesting so FindGrow asks for the next page; onError steps it
                // back on failure.
                pageNo++;
                FindGrow();
            }
        });
        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // Page 1 makes the handler replace mData instead of appending.
                pageNo = 1;
                FindGrow();
            }
        });
        // The adapter starts with the empty mData; since the handler may assign a new list to
        // mData, it passes the current list through setData.
        fenye_recyclerview.setAdapter(adapter = new Get_deal_adapter(this, mData));
        // Initial load: show the spinner and fetch page 1.
        fenye_swipe.setRefreshing(true);
        FindGrow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void FindGrow() {
        final Map<String, String> loginParams = new HashMap<>();
        // A missing "userno" is sent as an empty string.
        loginParams.put("userNo", share.getString("userno", ""));
        loginParams.put("num", pageSize + "");
        loginParams.put("page", pageNo + "");
        toStr(loginParams);
    }

    private void toStr(Map<String, String> loginParams) {
        // up is shown for every request and dismissed by the handler or by onError.
        up.show();
        // The subscribeOn(Schedulers.io()) nearest the source sets where the request runs;
        // observeOn returns onNext and onError to the main thread.
        ApiService.getInstance(this).FindGrow(loginParams)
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
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("ActionEnter", s);
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        // Parsing and stopping the spinner happen later in handler, not here.
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        fenye_swipe.setRefreshing(false);
                        // A failed load-more goes back to the previous page and keeps load-more
                        // enabled so the same page is retried; a failed page 1 leaves the rows
                        // unchanged.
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
