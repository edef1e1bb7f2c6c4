/*
 * Shows a paged, pull-to-refresh list of order notifications for the user whose "userno" is stored
 * in the "User" preferences. init wires the views and starts the first load. Refresh resets pageNo
 * to 1 and load-more increments it, and both go through Query and toStr. Each response is posted
 * to the handler as an ENTER message: page 1 replaces mData, while later pages are appended to it.
 * Tapping a row sends a status-change request and opens the logistics screen, and swiping a row
 * sends a delete request that reloads from page 1 on success. The Upload dialog is shown before
 * every request and dismissed when it answers or fails.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.IndentCall_list_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.Call;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.view.DeleteItmeList;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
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

/**
 * Views are injected by ButterKnife in onCreate, so none of them may be touched before
 * ButterKnife.bind has run.
 */
public class Indent_call extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.system_list)
    DeleteItmeList systemList;
    @BindView(R.id.no_czb)
    LinearLayout noCzb;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    private Upload up;
    /**
     * Rows shown by the adapter; the handler replaces this list on page 1 and appends to it on
     * later pages, so the adapter must be handed the current list with setData after each change.
     */
    private List<Call> mData = new ArrayList<>();
    private int position = -1;
    private final int ENTER = 1;
    private final int ALTER = 2;
    private final int DELECT = 3;
    /**
     * Page currently requested, counted from 1, and sent as the "page" parameter.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per page; a reply shorter than this tells the list that no further page
     * exists.
     */
    private int pageSize = 15;
    SharedPreferences share;
    IndentCall_list_adapter madapter;
    IndentCall_list_adapter.deleteItem delete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indent_news);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void init() {
        uiTitle.setText("订单消息");
        up = new Upload(this);
        // Read by Query for the "userno" parameter; if the key is absent, an empty string is sent.
        share = getSharedPreferences("User", MODE_PRIVATE);
        back.setOnClickListener(this);
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        // Automatic load-more calls the listener below when the user scrolls to the end, which
        // advances pageNo before querying.
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        fenye_recyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If this request fails, onError in toStr decrements pageNo again, so the next
                // scroll asks for the same page once more.
                pageNo++;
                Query();
            }
        });
        fenye_swipe.setColorSchemeResources(R.color.colorPrimary);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // Starting over from page 1 makes the ENTER branch replace mData instead of
                // appending to it.
                pageNo = 1;
                Query();
            }
        });
        // The adapter starts with the empty initial list; later results reach it through setData,
        // because the handler may swap mData for a new list object.
        fenye_recyclerview.setAdapter(madapter = new IndentCall_list_adapter(this, mData, delete));
        fenye_swipe.setRefreshing(true);
        Query();
        if (madapter != null) {
            madapter.setOnItemClickListener(new IndentCall_list_adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The list index is used to pick the row's id and is passed on so that the
                    // response can update that same row.
                    alter_dian(mData.get(position).getId(), position);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Handles results posted from the network observers. ENTER carries a list page, ALTER a status
     * change and DELECT a delete result, with each msg.obj holding the raw JSON reply string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    try {
                        fenye_swipe.setRefreshing(false);
                        // The same JSON string is parsed once for the success check and again for
                        // the row list. A JSONException skips the rest of this branch, but the
                        // dialog is still dismissed below.
                        if (new json_base().GOOD((String) msg.obj)) {
                            List<Call> new_mData = (List) new json_base().JsonIndentCall(new JSONObject((String) msg.obj));
                            // On page 1 the reply replaces the whole list, and the empty-state
                            // view is shown in place of the list when no rows came back.
                            if (pageNo == 1) {
                                mData = new_mData;
                                if (new_mData == null || new_mData.size() == 0) {
                                    noCzb.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    noCzb.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages are appended, so with a pageSize of 15, page 2 turns
                                // 15 rows into up to 30.
                                mData.addAll(new_mData);
                            }
                            madapter.setData(mData);
                            // Reports the load-more state: an empty page is reported as empty data
                            // with no more pages. With pageSize 15, a page of 9 rows means the end
                            // of the list, while a page of exactly 15 rows leaves load-more
                            // enabled.
                            if (new_mData == null || new_mData.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else {
                                if (new_mData.size() < pageSize) {
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                } else {
                                    fenye_recyclerview.loadMoreFinish(false, true);
                                }
                            }
                        } else {
                            // When the reply is not a success, its "message" field is shown to the
                            // user as a toast.
                            Toast.makeText(Indent_call.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    up.dismiss();
                    break;
                case ALTER:
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            Intent go = new Intent(Indent_call.this, LogisticsInfoActivity.class);
                            go.putExtra("orderid", mData.get(position).getOrderID());
                            startActivity(go);
                        }
                        Toast.makeText(Indent_call.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case DELECT:
                    up.dismiss();
                    try {
                        // Whether or not the delete succeeded, the server's "message" is shown as
                        // a toast afterwards.
                        if (new json_base().GOOD((String) msg.obj)) {
                            // Reloads the list from the first page after a successful delete.
                            pageNo = 1;
                            Query();
                        }
                        Toast.makeText(Indent_call.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Gives every row a single right-hand swipe item labelled "删除" (delete) that fills the row
     * height.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = 70;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(Indent_call.this).setImage(R.mipmap.shanchu).setText("删除")
                    .setTextColor(Color.RED).setWidth(width).setHeight(height);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so that the row is not left open while the delete request
            // runs.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position；
            // The swiped row's adapter position selects the message id. The list itself changes
            // only after the server confirms, through the DELECT reload.
            delect(mData.get(adapterPosition).getId());
        }
    };

    /**
     * Builds the list request for notice type "2".
     */
    private void Query() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("noticeType", "2");
        loginParams.put("userno", share.getString("userno", ""));
        // "pageNum" carries the page size and "page" carries the page number; for example, the
        // third load-more asks for page=4 with pageNum=15.
        loginParams.put("pageNum", pageSize + "");
        loginParams.put("page", pageNo + "");
        toStr(loginParams);
    }

    private void toStr(Map<String, String> loginParams) {
        up.show();
        // The request runs on the io scheduler and its results arrive on the main thread.
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no callback
        // reaches destroyed views.
        ApiService.getInstance(this).Query_Message_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                        // The reply is handed to the handler as an ENTER message, where parsing
                        // and list updates take place.
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        fenye_swipe.setRefreshing(false);
                        // Undoes the pageNo++ from load-more and re-enables load-more, so the
                        // failed page can be requested again; a failed page-1 load only stops the
                        // refresh spinner.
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
     * Sends the status change for one notification; position is kept so that the reply can update
     * that row.
     */
    private void alter_dian(String id, int position) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("id", id + "");
        AlterToStr_s(loginParams, position);
    }

    private void AlterToStr_s(Map<String, String> loginParams, int position) {
        up.show();
        ApiService.getInstance(this).CHANGE_MSG_STATUS_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                        // Any reply, whatever its content, opens the logistics screen for the
                        // row's order id and marks the row with call_state "1" before the list is
                        // refreshed.
                        Intent go = new Intent(Indent_call.this, LogisticsInfoActivity.class);
                        go.putExtra("orderid", mData.get(position).getOrderID());
                        startActivity(go);
                        up.dismiss();
                        mData.get(position).setCall_state("1");
                        madapter.setData(mData);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the dialog is closed, and the row keeps its state.
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    private void delect(String id) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("id", id + "");
        DeleteToStr(loginParams);
    }

    private void DeleteToStr(Map<String, String> loginParams) {
        up.show();
        // Uses the same threading and lifecycle binding as toStr; the reply goes to the handler's
        // DELECT branch.
        ApiService.getInstance(this).INVALID_MES_STATUS_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                        Message msg = new Message();
                        msg.what = DELECT;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a network failure nothing is reloaded and the row stays in the list.
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

}
