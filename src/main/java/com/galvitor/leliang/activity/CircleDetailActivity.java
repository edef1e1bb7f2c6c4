/*
 * Shows one circle as a details header with a follow button above a paged list of its topics, all
 * in one RecyclerView built from vlayout sub-adapters. On create, autoRefresh triggers getData,
 * which empties the list and chains a detail request (initTopView builds the header) into a
 * first-page topic request (initTieList builds the list). Load more appends later pages to the
 * shared datas list, and pageNum advances only after a full page. Posting and follow/unfollow go
 * through gotouserenter, which checks for a stored user id and offers login if there is none;
 * follow changes call join or leave and then flip the bean's flag locally.
 */
package com.galvitor.leliang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.CircleDetailChildViewAdapterRec;
import com.galvitor.leliang.common.adapter.CircleDetailTopViewAdapterRec;
import com.galvitor.leliang.common.bean.CircleDetailBean;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.BaseParseList;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CircleDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which callers pass the circle id; onCreate reads it into circleId,
     * which every request and the post screen use.
     */
    public static final String EXTRA_ID = "extraCircleId";
    @BindView(R.id.circle_detail_list)
    RecyclerView circleDetailList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    DelegateAdapter delegateAdapter;
    /**
     * Ordered sub-adapters handed to delegateAdapter. getData clears the list, then the header
     * adapter and the topic-list adapter are appended in that order, so the header renders above
     * the topics.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Topic-list adapter built over datas; appending to datas and notifying this adapter is how
     * load-more pages appear without rebuilding anything.
     */
    CircleDetailChildViewAdapterRec menuAdapter;
    /**
     * Same list object the topic adapter renders. It is null until the first topic page arrives
     * and is replaced on each refresh.
     */
    List<CircleTopicBean> datas;

    String circleId;
    /**
     * User id from preferences, empty when not logged in; gotouserenter overwrites it once a
     * stored id is found.
     */
    String userid;

    /**
     * Next page to request, starting at 1. onRefresh resets it, and initTopicList advances it only
     * after a full page.
     */
    int pageNum = 1;
    /**
     * Sent as "num" and also used as the full-page threshold that decides whether load more stays
     * enabled.
     */
    int pageSize = 10;


    @Override
    protected String getTitleStr() {
        return "圈子";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_circle_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        circleId = getIntent().getStringExtra(EXTRA_ID);
        // Defaults to an empty string, so a logged-out visitor can still view the circle; requests
        // then carry an empty userId.
        userid = PreferencesUtils.getStringPreference(CircleDetailActivity.this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        // Binding must come before the init calls, which use the bound views.
        ButterKnife.bind(this);
        // Must run before initrefreshlayout, because autoRefresh starts getData, which needs
        // delegateAdapter and adapters to exist.
        initRecyclerView(circleDetailList);
        initrefreshlayout();
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Requests page pageNum, which initTopicList has already advanced past the last
                // full page.
                getloadmoreTopicList();
                // Closes the footer after half a second whatever the request is doing; the new
                // rows appear later, when the response arrives.
                refreshLayout.finishLoadmore(500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts paging so the first page is fetched again and later load-more calls
                // count from it.
                pageNum = 1;
                getData();
                refreshLayout.finishRefresh(500);
            }
        });
        // Load more stays off until a page with at least pageSize items arrives.
        refreshLayout.setEnableLoadmore(false);
        // Blocks touches on the content while refreshing, since getData empties the list first.
        refreshLayout.setDisableContentWhenRefresh(true);
        // Fires onRefresh, which performs the initial load.
        refreshLayout.autoRefresh();
    }

    // 看是否有权发帖,如果要进行交互的,都要调用此方法
    public boolean gotouserenter() {
        // Reads the preference afresh instead of the field, so a login completed in user_enter
        // since onCreate is picked up.
        String userid = PreferencesUtils.getStringPreference(CircleDetailActivity.this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        boolean islogin = false;
        if (TextUtils.isEmpty(userid)) {
            islogin = false;
            // Not logged in: the dialog only offers to open user_enter, and the method returns
            // false at once, so the user must repeat the action after logging in.
            final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setMessage(
                    "需要登录后才能操作哦！是否去登录");
            normalDialog.setPositiveButton("去登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CircleDetailActivity.this.startActivity(new Intent(CircleDetailActivity.this, user_enter.class));
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("再用用看",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            normalDialog.setCancelable(false);
            // 显示
            AlertDialog alertDialog = normalDialog.create();
            alertDialog.show();
        } else {
            // Caches the id so later requests send it.
            this.userid = userid;
            islogin = true;
        }
        return islogin;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.circle_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_post_circle:
                // Posting needs login; the circle id goes to the post screen under "circleid".
                if (gotouserenter()) {
                    Intent it = new Intent(this, ActivityPostTie.class);
                    it.putExtra("circleid", circleId);
                    startActivity(it);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getData() {
        // Drops the old header and list adapters; initTopView and initTieList re-add fresh ones
        // once the responses arrive.
        if (adapters != null) {
            adapters.clear();
        }
        // datas is null before the first load; after that, clearing it and notifying makes the old
        // topics vanish while reloading.
        if (datas != null) {
            datas.clear();
            menuAdapter.notifyDataSetChanged();
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", circleId);
        // Two chained requests: circle detail first, then the first topic page.
        Observable<BaseParse<CircleDetailBean>> observableDetail = RetrofitFactory.getInstance().API().getCircleDetail(params);
        ModelFilteredFactory.compose(observableDetail).compose(this.<BaseParse<CircleDetailBean>>bindUntilEvent(ActivityEvent.DESTROY))

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");


                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<BaseParse<CircleDetailBean>>() {
            @Override
            public void accept(@NonNull BaseParse<CircleDetailBean> circleDetailBeanBaseParse) throws Exception {
                // Runs on the main thread before flatMap issues the topic request, so the header
                // adapter enters adapters ahead of the list adapter.
                initTopView(circleDetailBeanBaseParse.data);

            }
        }).observeOn(Schedulers.io()).flatMap(new Function<BaseParse<CircleDetailBean>, ObservableSource<BaseParseList<CircleTopicBean>>>() {
            @Override
            public ObservableSource<BaseParseList<CircleTopicBean>> apply(@NonNull BaseParse<CircleDetailBean> circleDetailBeanBaseParse) throws Exception {
                // The topic request ignores the detail response and is only sequenced after it; if
                // the detail stream errors, flatMap never runs and the subscriber's error path
                // shows the message.
                Map<String, String> params = new HashMap<>();
                params.put("userId", userid);
                params.put("circleId", circleId);
                params.put("page", "" + pageNum);
                params.put("num", "" + pageSize);
                params.put("limit", "300");
                params.put("type", "0");
                Observable<BaseParseList<CircleTopicBean>> observableDetailList = RetrofitFactory.getInstance().API().getCircleDetailTopicList(params);

                return observableDetailList;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverList<CircleTopicBean>(this) {
            @Override
            public void onHandleSuccess(List<CircleTopicBean> t) {

                // false routes to initTieList, which replaces datas and rebuilds the list adapter.
                initTopicList(t, false);
            }

            @Override
            public void onHandleError(int code, String message) {
                Toaster.showOneToast(message);
            }
        });
    }

    private void getloadmoreTopicList() {
        // Same parameters as the second request in getData, so load-more pages line up with the
        // first page.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", circleId);
        params.put("page", "" + pageNum);
        params.put("num", "" + pageSize);
        params.put("limit", "300");
        params.put("type", "0");
        Observable<BaseParseList<CircleTopicBean>> observableDetailList = RetrofitFactory.getInstance().API().getCircleDetailTopicList(params);

        ModelFilteredFactory.compose(observableDetailList).compose(this.<BaseParseList<CircleTopicBean>>bindUntilEvent(ActivityEvent.DESTROY))

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");


                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverList<CircleTopicBean>(this) {
            @Override
            public void onHandleSuccess(List<CircleTopicBean> t) {
                // true appends to the existing datas instead of rebuilding.
                initTopicList(t, true);
            }

            @Override
            public void onHandleError(int code, String message) {
                Toaster.showOneToast(message);
            }
        });
    }

    private void initTopicList(List<CircleTopicBean> beans, boolean isloadmore) {
        // Example with pageSize 10: a first page of 10 moves pageNum to 2 and enables load more; a
        // following page of 4 leaves pageNum at 2 and disables it.
        if (beans.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
        if (isloadmore) {
            // datas is the list the topic adapter renders, so addAll plus notify shows the new
            // page.
            datas.addAll(beans);
            menuAdapter.notifyDataSetChanged();
        } else {
            initTieList(beans);
            // Notifies the whole delegate so both header and list render after setAdapters.
            delegateAdapter.notifyDataSetChanged();
        }
    }

    private void initTopView(CircleDetailBean bean) {
        // Replaces the title from getTitleStr with the circle's own title once details arrive.
        getSupportActionBar().setTitle(bean.getCircleTitle());
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));
        if (adapters != null) {
            // This local variable is separate from the field menuAdapter, which keeps pointing at
            // the topic-list adapter.
            CircleDetailTopViewAdapterRec menuAdapter = new CircleDetailTopViewAdapterRec(this, layoutHelper, bean);
            menuAdapter.setOnClickListener(new CircleDetailTopViewAdapterRec.OnFavClickListener() {
                @Override
                public void onFavClick(CircleDetailBean bean) {
                    // Following requires login; "0" means not followed, so it joins, and any other
                    // value leaves.
                    if (gotouserenter()) {
                        if (TextUtils.equals("0", bean.getIsFollow())) {
                            //未关注
                            favCircle(bean);
                        } else {
                            //已关注
                            unFavCircle(bean);
                        }
                    }
                }
            });
            adapters.add(menuAdapter);
        }
    }

    private void initTieList(List<CircleTopicBean> list) {
        // Adopts the response list itself, so later addAll calls grow the same list the adapter
        // reads.
        datas = list;
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));
        if (adapters != null) {
            // A topic click opens its detail screen, passing the id under "topicid".
            menuAdapter = new CircleDetailChildViewAdapterRec(this, layoutHelper, datas);
            menuAdapter.setOnTieItemClick(new CircleDetailChildViewAdapterRec.OnTieItemClick() {
                @Override
                public void onItemClick(CircleTopicBean bean, int position) {
                    Intent it = new Intent(CircleDetailActivity.this, TieDetailActivity.class);
                    it.putExtra("topicid", bean.getTopicId());
                    startActivity(it);
                }
            });
            adapters.add(menuAdapter);
        }
        // Hands over the whole ordered list, header first and topics second.
        delegateAdapter.setAdapters(adapters);
    }

    private void favCircle(final CircleDetailBean info) {
        // Reads the preference again rather than using the field.
        String userid = PreferencesUtils.getStringPreference(CircleDetailActivity.this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", info.getCircleId());
        Observable<BaseParse<String>> observable = RetrofitFactory.getInstance().API().JoinCircle(params);

        ModelFilteredFactory.compose(observable).compose(this.<BaseParse<String>>bindUntilEvent(ActivityEvent.DESTROY))

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");


                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onHandleSuccess(String t) {
                Toaster.showOneToast(message);
                // Updates the follow flag locally and redraws the delegate, so the header shows
                // the new state without reloading.
                info.setIsFollow("1");
                delegateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHandleError(int code, String message) {
                Toaster.showOneToast(message);
            }
        });
    }

    private void unFavCircle(final CircleDetailBean info) {
        String userid = PreferencesUtils.getStringPreference(CircleDetailActivity.this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("circleId", info.getCircleId());
        Observable<BaseParse<String>> observable = RetrofitFactory.getInstance().API().UnJoinCircle(params);

        ModelFilteredFactory.compose(observable).compose(this.<BaseParse<String>>bindUntilEvent(ActivityEvent.DESTROY))

                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");


                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<String>(this) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onHandleSuccess(String t) {
                Toaster.showOneToast(message);
                // Mirror of favCircle: marks the bean as not followed and redraws the header.
                info.setIsFollow("0");
                delegateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHandleError(int code, String message) {
                Toaster.showOneToast(message);
            }
        });
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // DelegateAdapter needs VirtualLayoutManager to lay out the single-item header helper and
        // the linear list helper in one RecyclerView.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //设置间隔的类
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The shared pool keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        //设置 AdapterList
        recyclerView.setAdapter(delegateAdapter);

        // Must be an empty list before the first getData, because initTopView and initTieList only
        // add to it when it is non-null.
        adapters = new LinkedList<>();
    }
}
