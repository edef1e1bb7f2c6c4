/*
 * Shows one category's paged product list. The category number and title arrive as intent extras,
 * and pages of pageSize items are fetched from ApiService and fed to a ReMai_itemAdapter inside a
 * pull-to-refresh list that loads more automatically. init() wires the listeners and starts page
 * 1; a refresh resets pageNo to 1 and load-more increments it, both calling dali(), which builds
 * the query map and passes it to toStr(). pageNo and mData are shared by these callbacks and the
 * response handler, which replaces mData on page 1, appends on later pages, and ignores a response
 * whose page is no longer current.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.common.adapter.ReMai_itemAdapter;
import com.galvitor.leliang.entity.parseBean.BaseParseList;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReMai_Item extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.messagebox)
    ImageView messagebox;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.layout_)
    LinearLayout layout_;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    @SuppressLint("HandlerLeak")

    String catNos, titles;
    /**
     * The "User" preferences; onClick reads the enter_state flag from them to choose the screen
     * the message icon opens.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    private ReMai_itemAdapter adapter;
    /**
     * Current page, 1-based; changed only by refresh (reset to 1), load-more (plus one) and a
     * failed later page (minus one).
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Starts null and is handed to the adapter as is; it gets its first list from a page-1
     * response.
     */
    List<ProductInfo> mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is made translucent, so the layout draws beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//沉浸式
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.remai_iten_layout);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // Either extra is null if the caller did not supply it; catNos is sent as categoryNo and
        // titles is shown in the title view.
        catNos = getIntent().getStringExtra("catNo");
        titles = getIntent().getStringExtra("title");
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        share = getSharedPreferences("User", 0);
        ed = share.edit();
        uiTitle.setText("热卖推荐");
        title.setText(titles);
        back.setOnClickListener(this);
        messagebox.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);

        fenye_recyclerview.useDefaultLoadMore();    // 使用默认的加载更多的View。
        fenye_recyclerview.setAutoLoadMore(true);   // 设置是否自动加载更多，如果为false，RecyclerView将显示NormalView，用户点击后再加载。
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so dali() sends the next page number;
                // for example, after page 1, this sends page=2.
                pageNo++;
                dali();
            }
        });
        //刷新
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts from page 1; any earlier page still in flight
                // is then discarded by the requestPage check in onNext.
                fenye_swipe.setRefreshing(true);
                pageNo = 1;
                dali();
            }
        });
        // The adapter starts with the still-null mData; every response later passes the current
        // list through setData.
        fenye_recyclerview.setAdapter(adapter = new ReMai_itemAdapter(this, mData));
        // Shows the spinner for the first load, which onNext or onError turns off.
        fenye_swipe.setRefreshing(true);
        dali();
    }

    private void dali() {
        // Both numbers are sent as strings, e.g. pageSize 10 and pageNo 3 give num=10 and page=3.
        Map<String, String> Params = new HashMap<>();
        Params.put("categoryNo", catNos);
        Params.put("num", pageSize + "");
        Params.put("page", pageNo + "");
        toStr(Params);
    }

    private void toStr(Map<String, String> Params) {
        // Captures the page this request was made for, so the callbacks can tell whether pageNo
        // has moved on in the meantime.
        final int requestPage = pageNo;
        // With bindUntilEvent(DESTROY), the subscription is disposed when the activity is
        // destroyed, so no callback touches views afterward. The first subscribeOn (io) decides
        // where the request runs; the later one places only the doOnSubscribe callback on the main
        // thread, and observeOn delivers results there.
        ApiService.getInstance(this).getFenleiList(Params)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseParseList<ProductInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseParseList<ProductInfo>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull BaseParseList<ProductInfo> s) {
                        Log.e("quick_login", String.valueOf(s.data));
                        // Stale response check: if the user refreshed while page 3 was loading,
                        // pageNo is 1 and requestPage is 3, so the page-3 result is dropped
                        // instead of being appended to the fresh list.
                        if (requestPage != pageNo) {
                            return;
                        }
                        fenye_swipe.setRefreshing(false);
                        // When data is null, mData is left unchanged, and the same list is passed
                        // back to the adapter below.
                        if (s.data != null) {
                            // Page 1 replaces the list and chooses between the list and the
                            // layout_ placeholder; an empty first page shows the placeholder and
                            // hides the list.
                            if (pageNo == 1) {
                                mData = s.data;
                                if (s.data == null || s.data.size() == 0) {
                                    layout_.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    layout_.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages append to the list built from page 1.
                                mData.addAll(s.data);
                            }
                        }
                        adapter.setData(mData);
                        // The first flag marks an empty result, and the second whether more pages
                        // remain: an empty page gives (true, false), 7 items with pageSize 10 give
                        // (false, false), and a full 10 give (false, true), so load-more continues
                        // only after a full page.
                        if (s.data == null || s.data.size() == 0) {
                            fenye_recyclerview.loadMoreFinish(true, false);
                        } else {
                            if (s.data.size() < pageSize) {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            } else {
                                fenye_recyclerview.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // On failure the spinner stops and the list stays as it is; a failed
                        // next page steps pageNo back so it can be loaded again.
                        fenye_swipe.setRefreshing(false);
                        // Example: if page 3 fails while pageNo is still 3, pageNo drops to 2 and
                        // hasMore stays true, so the next load-more asks for page 3 again. A
                        // failed page 1, or a failure for a page that is no longer current, leaves
                        // pageNo as it is.
                        if (requestPage == pageNo && requestPage > 1) {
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
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.messagebox:
                // Opens UserNews when enter_state is true in the "User" preferences and user_enter
                // otherwise; a missing flag counts as false.
                if (share.getBoolean("enter_state", false) == true) {
                    Intent go_usercenter = new Intent(ReMai_Item.this, (UserNews.class));
                    startActivity(go_usercenter);
                } else {
                    startActivity(new Intent(ReMai_Item.this, user_enter.class));
                }
                break;
        }
    }
}
