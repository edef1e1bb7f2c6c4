/*
 * Shows the comments of one topic as a paged list that the user can refresh and extend. The topic
 * id arrives in the intent extra "topicid". onCreate binds views, sets up the recycler with a
 * VirtualLayoutManager and DelegateAdapter, then wires the refresh layout and starts a refresh. A
 * refresh resets pageNum to 1 and rebuilds the list, and a load-more appends to it. Each request
 * sends the topic id, page, page size and the stored user number, and initList decides from the
 * page's size whether another page may exist.
 */
package com.galvitor.leliang.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.TopicDetailChildViewAdapterRec;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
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

public class ActivityAllComment extends BaseActivity {
    public static final String EXTRA_TOPICID = "topicid";
    @BindView(R.id.commentRecycler)
    RecyclerView commentRecycler;
    String topicid;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts at 0 but is set to 1 by onRefresh before the first request; initList advances it
     * after each full page.
     */
    int pageNum = 0;
    /**
     * Sent as "num", and also the threshold that initList uses to decide whether more pages may
     * exist.
     */
    int pageSize = 10;
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    TopicDetailChildViewAdapterRec menuAdapter;
    List<CircleTopicBean.CommentListBean> datalist;

    @Override
    protected String getTitleStr() {
        return "全部评论";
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
        return R.layout.activity_allcomment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        topicid = getIntent().getStringExtra(EXTRA_TOPICID);
        initRecyclerView(commentRecycler);
        initrefreshlayout();
    }

    private void initrefreshlayout() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Turning load-more off stops a second load-more from starting while this one
                // runs; initList turns it back on only after a full page arrives.
                refreshLayout.setEnableLoadmore(false);
                getAllCommentData(true);
                // Closes the indicator right after the request starts, without waiting for its
                // result.
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for the first page again, whatever page load-more had
                // reached.
                pageNum = 1;
                getAllCommentData(false);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        // Runs the refresh listener above, which makes the first request.
        refreshLayout.autoRefresh();
    }

    private void getAllCommentData(final boolean isloadmore) {
        // Empty string when no user number is stored, and it is still sent as "userNo".
        String uno = PreferencesUtils.getStringPreference(this, OrderPreper2Activity.prefreceName, "userno", "");
        Map<String, String> params = new HashMap<>();
        params.put("topicId", topicid);
        params.put("page", pageNum + "");
        params.put("num", pageSize + "");
        params.put("userNo", uno);
        // Binding to DESTROY ends the subscription when the activity is destroyed, and results are
        // observed on the main thread because initList changes views and adapters.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getAllComment(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CircleTopicBean.CommentListBean>(this) {
                    @Override
                    public void onHandleSuccess(List<CircleTopicBean.CommentListBean> t) {
                        initList(t, isloadmore);
                    }

                    @Override
                    public void onHandleError(int code, String message) {

                    }
                });
    }

    /**
     * On a refresh, replaces the shown list and its adapter. On a load-more, appends to the list
     * that the adapter already holds.
     */
    private void initList(List<CircleTopicBean.CommentListBean> list, boolean isloadmore) {
        if (!isloadmore) {
            if (datalist != null) {
                // Empties the previous list object before datalist is pointed at the new one.
                datalist.clear();
            }
            if (adapters != null) {
                adapters.clear();
            }
            datalist = list;
            //列表整体布局
            LinearLayoutHelper layoutHelper3 = new LinearLayoutHelper();
            layoutHelper3.setBgColor(ContextCompat.getColor(this, R.color.bgColor_new));
            // adapters is created in initRecyclerView, so this branch always runs once onCreate
            // has finished.
            if (adapters != null) {
                menuAdapter = new TopicDetailChildViewAdapterRec(this, layoutHelper3, datalist);
                adapters.add(menuAdapter);
            }
            delegateAdapter.setAdapters(adapters);
            delegateAdapter.notifyDataSetChanged();
        } else {
            // Needs a refresh to have run first so that datalist and menuAdapter exist. Load-more
            // is only enabled from this method, after a refresh has built them.
            datalist.addAll(list);
            menuAdapter.notifyDataSetChanged();
        }
        // A full page means more may follow. With pageSize 10, a page of 10 moves pageNum from 1
        // to 2 and enables load-more, while a page of 7 leaves pageNum alone and disables it.
        if (list.size() >= pageSize) {
            pageNum++;
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }

    }

    private void initRecyclerView(RecyclerView recyclerView) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        // The recycler gets its own pool that keeps up to 20 spare views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0,20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // Starts empty; initList fills it with the single comment adapter.
        adapters = new LinkedList<>();
    }
}
