/*
 * Shows the user's circle messages as a paged list with pull-to-refresh, where tapping a row marks
 * it read and opens its topic, and swiping a row right reveals a delete item. Query fetches one
 * page for the current pageNo. Pull-to-refresh, onResume and a successful delete reset pageNo to
 * 1, while the list's load-more callback increments it. Each request captures its page number, so
 * a page-1 result replaces mData and a later page is appended to it, and the adapter is then
 * handed the list. All three requests end when the activity is destroyed and deliver their results
 * on the main thread.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.CircleCall_list_adapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.entity.CircleMessage;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.BaseObserverList;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Circle_call extends BaseActivity {     //个人消息
    @BindView(R.id.no_czb)
    LinearLayout noCzb;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;

    CircleCall_list_adapter madapter;                   //适配器
    private List<CircleMessage> mData = new ArrayList<>();    //数据数组


    /**
     * Index of the row last tapped, set in the item click handler; -1 until a row has been tapped.
     */
    private int position = -1;

    /**
     * Page to request next, counted from 1; load-more increments it and refresh, resume and delete
     * reset it to 1.
     */
    private int pageNo = 1;

    /**
     * Rows requested per page; a response with fewer rows than this is treated as the last page.
     */
    private int pageSize = 15;



    @Override
    protected String getTitleStr() {
        return "消息";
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
        return R.layout.activity_circle_call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));//设置垂直线性布局
        fenye_recyclerview.setHasFixedSize(true);
        // The library's default load-more footer is installed, and with auto load-more the
        // listener below fires when the list is scrolled to its end.
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        fenye_recyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(){
                // pageNo is advanced before the request; if that page fails, onHandleError steps
                // it back, so the next load-more asks for the same page again.
                pageNo++;
                Query();
            }

        });

        fenye_swipe.setColorSchemeResources(R.color.colorPrimary);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // Resetting to page 1 makes the response replace mData instead of being appended
                // to it.
                pageNo=1;
                Query();
            }
        });
        // The adapter starts with the current empty list; later results reach it through setData,
        // because mData itself gets replaced on page 1.
        fenye_recyclerview.setAdapter(madapter = new CircleCall_list_adapter(this, mData));
        //刷新
        fenye_swipe.setRefreshing(true);
        Query();
        if (madapter != null) {
            madapter.setOnItemClickListener(new CircleCall_list_adapter.OnItemClickListener() {        //设置适配器内容
                @Override
                public void onItemClick(View view, int position) {

                    // The read-status call is fire-and-forget and its result is ignored; the topic
                    // opens at once, with topic_id passed as the extra topicid.
                    alert(mData.get(position).getMsg_id(),mData.get(position).getTopic_id());//把当前消息置为已读
                    Intent it = new Intent(Circle_call.this, TieDetailActivity.class);//跳转消息详情
                    it.putExtra("topicid",mData.get(position).getTopic_id());
                    startActivity(it);

                    Circle_call.this.position = position;
                }
            });

        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from the topic detail, reloads the first page so
        // the list reflects the server's current state.
        pageNo=1;
        Query();
    }

    private void Query() {

        // The user number is read from the preferences named in OrderPreperActivity; when it is
        // absent, the empty string is sent.
        String userno = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName,
                OrderPreperActivity.prefrece_userno, "");


        Map<String, String> params = new HashMap<>();
        params.put("noticeType", "5");
        params.put("userno", userno);

        // The page size goes out under the key pageNum and the page index under the key page.
        params.put("pageNum", "" + pageSize);
        params.put("page", "" + pageNo);
        // Captured so the callbacks know which page this response belongs to even if pageNo
        // changes meanwhile, for example when a refresh sets it to 1 while page 3 is in flight.
        final int page = pageNo;
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .getCircleMessage(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserverList<CircleMessage>(this) {
                    @Override
                    public void onHandleSuccess(List<CircleMessage> t) {
                        fenye_swipe.setRefreshing(false);
                        // A page-1 result replaces the list and chooses between the empty
                        // placeholder and the list; later pages only append and never change
                        // visibility.
                        if (page == 1) {
                            mData = t;

                            if (t == null || t.size() == 0) {
                                noCzb.setVisibility(View.VISIBLE);
                                fenye_recyclerview.setVisibility(View.GONE);
                            } else {
                                noCzb.setVisibility(View.GONE);
                                fenye_recyclerview.setVisibility(View.VISIBLE);
                            }
                        } else if (t != null) {
                            mData.addAll(t);
                        }
                        madapter.setData(mData);

                        // Load-more state: an empty response marks no data, a short page (for
                        // example 9 of 15 rows) means no further pages, and a full page of 15
                        // allows another load-more.
                        if (t == null || t.size() == 0) {
                            fenye_recyclerview.loadMoreFinish(true, false);

                        } else {
                            if (t.size() < pageSize) {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            } else {
                                fenye_recyclerview.loadMoreFinish(false, true);
                            }
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                        fenye_swipe.setRefreshing(false);
                        // Only load-more failures are rolled back; a page-1 failure just stops the
                        // spinner and leaves the list as it was.
                        if (page > 1) {
                            // pageNo is decremented only if no later call has moved it: page 3
                            // fails while pageNo is still 3, so it becomes 2; if a refresh has
                            // already set it to 1, it stays 1.
                            if (pageNo == page) {
                                pageNo--;
                            }
                            // Shows the error in the load-more footer.
                            fenye_recyclerview.loadMoreError(code, message);
                        }
                    }
                });
    }
    //设置布局的格式
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {


            int width =70;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // A single delete item is added to the right-hand menu, so any menu click in the
            // listener below means delete; MATCH_PARENT makes it as tall as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(Circle_call.this).setImage(R.mipmap.shanchu).setText("删除")
                    .setTextColor(Color.RED)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);

        }
    };
    //左右滑动
    //删除的响应事件
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        /**
         * Item的Menu被点击的时候调用
         *
         * @param menuBridge mMenuBridge
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first; the adapter position is then used to look up the message
            // in mData, the same list the adapter shows.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // After the server confirms, delect reloads page 1 rather than removing the row
            // locally, so paging starts over.
            delect(mData.get(adapterPosition).getMsg_id());
        }
    };

    /**
     * Sends the message id to the read-status call; both callbacks are empty, so success and
     * failure leave the screen unchanged.
     */
    private void alert(String id, String topicid) {      //设置消息

        Map<String, String> params = new HashMap<>();

        params.put("id", "" + id);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .CHANGE_MSG_STATUS_Receipt_version2(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onHandleSuccess(String s) {

                    }

                    @Override
                    public void onHandleError(int code, String message) {
                    }
                });
    }

    //删除消息
    private void delect(String id) {      //删除消息
        // Deletes by message id; on success the list reloads from page 1, and on failure the
        // server message is shown as a toast and the row stays.
        Map<String, String> params = new HashMap<>();

        params.put("id", "" + id);


        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .INVALID_MES_STATUS_Receipt_version2(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onHandleSuccess(String s) {
               pageNo=1;
               Query();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }
}
