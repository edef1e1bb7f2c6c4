/*
 * Shows one of three paged lists of posts, chosen by the "tietype" intent extra: the user's own
 * posts (2), collected posts (3) or posts replied to (5). onCreate reads the type and sets the
 * title and empty-view text to match. It then builds the recycler view and sets up the refresh
 * layout, whose autoRefresh makes the first request. getData sends the type to the server and
 * passes the reply to initTieList, which rebuilds the adapter on refresh or appends on load more,
 * and sets pageNum and load-more from the page size. Tapping a row opens TieDetailActivity with
 * its topic id.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.CircleDetailChildViewAdapterRec;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyTieOrCollectionTieActivity extends BaseActivity {
    /**
     * Intent extra key for the list type. The value is expected to be MYTIE, COOLECTIONTIE or
     * REFUNDTIE, and getData sends the same number as the request's "type".
     */
    public static final String EXTRA_TIE_TYPE = "tietype";
    public static final int MYTIE = 2;
    public static final int COOLECTIONTIE = 3;
    public static final int REFUNDTIE = 5;
    //记录是我的帖子还是我的收藏，2我的帖子，3我的收藏
    int type = 0;
    @BindView(R.id.coolectionTieRecycler)
    RecyclerView coolectionTieRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int pageNum = 1;
    /**
     * Sent as "num" and also used as the full-page mark: a reply of 10 or more items enables
     * load-more.
     */
    int pageSize = 10;
    /**
     * The same list object the adapter draws from, so load-more appends here and then notifies.
     */
    List<CircleTopicBean> datalist;
    CircleDetailChildViewAdapterRec menuAdapter;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    @BindView(R.id.texttie)
    TextView texttie;
    @BindView(R.id.gotoBtn)
    RoundTextView gotoBtn;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    @Override
    protected String getTitleStr() {
        return "帖子";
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
        return R.layout.activity_collection_tie;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing. Then none of the branches below match, the
        // layout's empty-view text and button stay as they are, and getData sends no "type".
        type = getIntent().getIntExtra(EXTRA_TIE_TYPE, 0);
        if (type == MYTIE) {
            getSupportActionBar().setTitle("我的帖子");
            texttie.setText("您还没有发过帖子");
            gotoBtn.setText("去发帖");
            // Only the own-posts list keeps the button, and it opens InterestListActivity.
            gotoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MyTieOrCollectionTieActivity.this, InterestListActivity.class));
                }
            });
        } else if (type == COOLECTIONTIE) {
            getSupportActionBar().setTitle("我收藏的帖子");
            texttie.setText("您还没有收藏的帖子");
            gotoBtn.setVisibility(View.GONE);
        }else if(type==REFUNDTIE){
            getSupportActionBar().setTitle("我回复的帖子");
            texttie.setText("没有回复过的帖子");
            gotoBtn.setVisibility(View.GONE);
        }
        initRecyclerView(coolectionTieRecycler);
        initrefreshlayout();
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(type, true);
                // finishLoadmore runs when the reply has been handled, in onRequestEnd.
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so initTieList replaces the rows.
                pageNum = 1;
                getData(type, false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.autoRefresh();
    }

    /**
     * The type parameter hides the field, and onrefresh and onLoadmore pass the value read in
     * onCreate. The values 2 and 3 match MYTIE and COOLECTIONTIE, and each known type is sent as
     * the same number in text, for example REFUNDTIE 5 becomes "5". Replies come back on the main
     * thread and stop when the activity is destroyed. isloadmore is carried into the callbacks, so
     * onRequestEnd and initTieList know which path they are on.
     */
    private void getData(int type, boolean isloadmore) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName,
                OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        //type==2等于我的帖字
        params.put("userId", userid);
        params.put("page", pageNum + "");
        params.put("num", pageSize + "");
        if (type == 2)
            params.put("type", "2");
        else if (type == 3) {
            params.put("type", "3");
        }else if(type==REFUNDTIE){
            params.put("type", "5");
        }
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .getMyTopicOrCoolectionTopic(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CircleTopicBean>(this) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        // Only the load-more path is finished here; onRefresh finishes the refresh
                        // itself.
                        if (isloadmore) {
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onHandleSuccess(List<CircleTopicBean> t) {
                        initTopicList(t, isloadmore);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // On error a toast is shown and the list stays as it was.
                        Toaster.showOneToast(message);
                    }
                });

    }

    /**
     * Passes its arguments unchanged to initTieList.
     */
    private void initTopicList(List<CircleTopicBean> beans, boolean isloadmore) {
        initTieList(beans, isloadmore);
    }

    private void initTieList(List<CircleTopicBean> list, boolean isloadmore) {
        // Refresh path: a null or empty list shows the empty view, and a null list also leaves the
        // rows and adapter as they were. Otherwise the old datalist is emptied, adapters is
        // cleared, and a new CircleDetailChildViewAdapterRec is built over the new list, so the
        // root adapter holds exactly one sub-adapter.
        if (!isloadmore) {
            if (list == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                if (list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // Empties the previous reply's list before the reference is swapped; the previous
                // sub-adapter still points to that list.
                if (datalist != null) {
                    datalist.clear();
                }
                if (adapters != null) {
                    adapters.clear();
                }
                datalist = list;
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));

                if (adapters != null) {
                    menuAdapter = new CircleDetailChildViewAdapterRec(this, layoutHelper, datalist);
                    menuAdapter.setOnTieItemClick(new CircleDetailChildViewAdapterRec.OnTieItemClick() {
                        @Override
                        public void onItemClick(CircleTopicBean bean, int position) {
                            Intent it = new Intent(MyTieOrCollectionTieActivity.this, TieDetailActivity.class);
                            it.putExtra("topicid", bean.getTopicId());
                            startActivity(it);
                        }
                    });

                    adapters.add(menuAdapter);
                }

                delegateAdapter.setAdapters(adapters);
                delegateAdapter.notifyDataSetChanged();
            }
        } else {
            // A null load-more reply appends nothing and skips the redraw. The check below then
            // turns load-more off.
            if (list != null) {
                datalist.addAll(list);
                menuAdapter.notifyDataSetChanged();
            }
        }

        // With pageSize 10, a first page of 10 sets pageNum to 2 and enables load-more. A
        // following page of 4 is appended, pageNum stays at 2, and load-more is disabled.
        if (list != null && list.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * 初始化Recyclerview
     *
     * @param recyclerView
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        // set DelegateAdapter to manage all sub-Adapters
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // Must be set before the first reply, because initTieList adds the sub-adapter only when
        // this list exists.
        adapters = new LinkedList<>();

    }
}
