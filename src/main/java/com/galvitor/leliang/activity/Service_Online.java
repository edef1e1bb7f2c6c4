/*
 * Shows the child help entries of one parent topic, whose id and title come from the launching
 * intent, as a paged list with pull-to-refresh and automatic load-more. weiti builds each page
 * request and toStr loads it, replacing mData on page 1 and appending otherwise. Tapping an entry
 * starts a second chain: the adapter callback stores the entry, then Select_Status and toStrs
 * fetch the user's earlier vote. Only after that does showDialog open the entry with two vote
 * buttons. A tap on either button sets xuanze and weixuanze, and submit sends them.
 */
package com.galvitor.leliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.Service_Online_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.HelpCenterFeedback;
import com.galvitor.leliang.entity.ParentHelpData_Bean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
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

public class Service_Online extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.lianxikefu)
    Button lianxikefu;
    @BindView(R.id.fenye_swipe)
    SwipeRefreshLayout fenye_swipe;
    @BindView(R.id.fenye_recyclerview)
    SwipeMenuRecyclerView fenye_recyclerview;
    @BindView(R.id.layout_)
    LinearLayout layout_;

    /**
     * Created once in init. Each response then hands it the current mData through setData, because
     * a first-page response replaces the mData reference instead of refilling the old list.
     */
    private Service_Online_adapter adapter;
    private List<ParentHelpData_Bean> mData = new ArrayList<>();
    /**
     * A 1-based page index sent as "page". Refresh resets it to 1, load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Sent as "num". A reply with fewer items than this is taken as the last page.
     */
    private int pageSize = 10;

    /**
     * Parent topic id from the "ids" extra, sent as helpParentId with every page request;
     * new_title becomes the screen heading.
     */
    private String new_id;
    private String new_title;
    /**
     * State of the entry tapped last. mid keys both the feedback lookup and the submitted vote,
     * and mTitle and mContent are what the dialog shows. They must be set before Select_Status
     * runs, because its response reads them.
     */
    private int mid;
    String mContent;
    String mTitle;
    /**
     * The user's earlier feedback for the tapped entry, where 1 means that vote was given. toStrs
     * fills these just before showDialog reads them to set the buttons' starting look.
     */
    private int new_useful;
    private int new_useless;

    /**
     * The "userno" value stored under "User" is sent as userNo in every request here; an empty
     * string goes out when none is stored.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;

    /**
     * A new dialog is built by each showDialog call, and submit dismisses whichever one this field
     * points to once the vote is accepted.
     */
    Dialog dialog;
    RadioButton zan;
    RadioButton lose;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_online);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        // The extras must carry the "ids" and "titles" strings, or the request and heading get
        // null.
        new_id = bundle.getString("ids");
        new_title = bundle.getString("titles");
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * The list, its listeners and the adapter are all set up before the first request, so the
     * adapter exists when the reply arrives. The spinner is switched on here by hand because the
     * first load calls weiti directly rather than going through the refresh listener.
     */
    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        uiTitle.setText(new_title);
        back.setOnClickListener(this);
        lianxikefu.setOnClickListener(this);

        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        fenye_recyclerview.setHasFixedSize(true);
        fenye_recyclerview.useDefaultLoadMore();
        fenye_recyclerview.setAutoLoadMore(true);
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request so that weiti asks for the next page; for
                // example, after page 2 has loaded, this asks for page 3.
                pageNo++;
                weiti();
            }
        });

        fenye_swipe.setColorSchemeResources(R.color.liuge9);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                // A refresh always restarts at page 1, so its reply replaces the list instead of
                // adding to it.
                pageNo = 1;
                weiti();
            }
        });
        fenye_recyclerview.setAdapter(adapter = new Service_Online_adapter(this,mData));
        // Entry taps go to click, which starts the feedback lookup.
        adapter.setOnItemMenuClick(click);
        fenye_swipe.setRefreshing(true);
        weiti();
    }


    //将传递的参数以集合的形式加封装，以展示信息
    private void weiti() {
        // Every value is sent as a string. pageNo is read at call time, so callers must change it
        // before calling weiti.
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo", share.getString("userno", ""));
        Params.put("helpParentId", "" + new_id);
        Params.put("num", "" + pageSize);
        Params.put("page", "" + pageNo);
        //开始请求
        toStr(Params);
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread, so the views can
     * be touched. The lifecycle binding drops the subscription when the activity is destroyed, so
     * no callback reaches a finished screen.
     */
    private void toStr(Map<String, String> Params) {
        ApiService.getInstance(this).Get_ServiceOnline_Question_s(Params)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The spinner is stopped for every reply, whether it came from a refresh
                        // or a load-more.
                        fenye_swipe.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);

                        // json_base judges success from the raw string. On failure only the
                        // server's message is shown, and the list is left untouched.
                        if (new json_base().GOOD(s)) {
                            //对字符串进行解析，以展示详细信息
                            List<ParentHelpData_Bean> ResultData = JSON.parseObject(jsonObject.getJSONObject("data").getString("childHelpData"), new TypeReference<List<ParentHelpData_Bean>>() {
                            });
                            // Page 1 replaces the list and switches between the empty view layout_
                            // and the list. Later pages only append to it, and a null page adds
                            // nothing.
                            if (pageNo == 1) {
                                mData = ResultData != null ? ResultData : new ArrayList<ParentHelpData_Bean>();
                                if (ResultData == null || ResultData.size() == 0) {
                                    layout_.setVisibility(View.VISIBLE);
                                    fenye_recyclerview.setVisibility(View.GONE);
                                } else {
                                    layout_.setVisibility(View.GONE);
                                    fenye_recyclerview.setVisibility(View.VISIBLE);
                                }
                            } else if (ResultData != null) mData.addAll(ResultData);
                            adapter.setData(mData);
                            // This sets the load-more footer. An empty page ends loading. A short
                            // page, e.g. 7 items of 10, marks the last page. A full page of 10
                            // means more may follow, so auto load-more stays active.
                            if (ResultData == null || ResultData.size() == 0) {
                                fenye_recyclerview.loadMoreFinish(true, false);
                            } else if (ResultData.size() < pageSize) {
                                fenye_recyclerview.loadMoreFinish(false, false);
                            } else fenye_recyclerview.loadMoreFinish(false, true);
                        } else Toast.makeText(Service_Online.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", "onError", e);
                        fenye_swipe.setRefreshing(false);
                        // Only a failed load-more is rolled back. If page 3 fails, pageNo returns
                        // to 2, so the next load-more asks for page 3 again while the footer shows
                        // the error. A failed first page keeps the old list.
                        if (pageNo > 1) {
                            pageNo--;
                            fenye_recyclerview.loadMoreError(0, null);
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
        // back closes the screen. lianxikefu opens the phone dialer with the support number filled
        // in; the call is only placed if the user confirms it there.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lianxikefu:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Callback for a tapped entry in the adapter. The title and content are stored until the
     * feedback lookup answers, because the dialog opens only from that reply.
     */
    Service_Online_adapter.onItemMenuClick click = new Service_Online_adapter.onItemMenuClick() {

        @Override
        public void question(int postion, int id, String title, String context) {
            mContent = context;
            mTitle = title;
            mid = id;
            Select_Status(mid);
        }
    };

    /**
     * Builds a fresh dialog on each call, anchored to the bottom and full width. It renders the
     * entry's content as HTML in a WebView and sets the starting look of the two vote buttons from
     * new_useful and new_useless.
     */
    public void showDialog(String title,String context){
        dialog = new Dialog(this,R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.question_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window
                .getAttributes();
        // 设置显示位置
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // 利用自定义Dialog布局中的控件，在代码中动态设置运行时数据
        TextView new_titles = (TextView) window.findViewById(R.id.title);
        WebView webView = (WebView) window.findViewById(R.id.webview);
        new_titles.setText(title);
        webView.loadData(context,"text/html; charset=UTF-8", null);
        ImageView back = (ImageView) window.findViewById(R.id.back);
        // 取消或确定按钮监听事件处理
        RadioGroup group = (RadioGroup) window.findViewById(R.id.pingluan_group);
        zan = (RadioButton) window.findViewById(R.id.zan);
        lose = (RadioButton) window.findViewById(R.id.lose);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Choosing zan highlights it, greys out lose, and submits useful=1 and useless=0 at once.
        // The lose handler below does the reverse and submits useful=0 and useless=1.
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zan.setTextColor(Color.parseColor("#ff6ca2"));
                Drawable d =getResources().getDrawable(R.mipmap.zan);
                d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());// 必须设置图片大小，否则不显示
                //对于RadioButton，要使用最后一个方法setCompoundDrawables进行设置
                zan.setCompoundDrawables(d, null, null, null);
                Drawable ds =getResources().getDrawable(R.mipmap.lose);
                ds.setBounds(0, 0, ds.getMinimumWidth(),ds.getMinimumHeight());
                lose.setCompoundDrawables(ds, null, null, null);
                lose.setTextColor(Color.parseColor("#5B5B5A"));
                xuanze = 1;
                weixuanze = 0;
                submit();
            }
        });
        lose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable ds =getResources().getDrawable(R.mipmap.lose_one);
                ds.setBounds(0, 0, ds.getMinimumWidth(),ds.getMinimumHeight());// 必须设置图片大小，否则不显示
                //对于RadioButton，要使用最后一个方法setCompoundDrawables进行设置
                lose.setCompoundDrawables(ds, null, null, null);
                lose.setTextColor(Color.parseColor("#E8414E"));
                Drawable d =getResources().getDrawable(R.mipmap.zan_one);
                d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());
                zan.setCompoundDrawables(d, null, null, null);
                zan.setTextColor(Color.parseColor("#5B5B5A"));
                xuanze = 0;
                weixuanze = 1;
                submit();
            }
        });

        // The starting state comes from earlier feedback: useful=1 highlights zan and useless=1
        // highlights lose. If both flags are 1, the second block runs last and decides the look.
        // If neither is set, the layout's own look stays.
        if (new_useful == 1){
            zan.setTextColor(Color.parseColor("#ff6ca2"));
            Drawable d =getResources().getDrawable(R.mipmap.zan);
            d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());// 必须设置图片大小，否则不显示
            //对于RadioButton，要使用最后一个方法setCompoundDrawables进行设置
            zan.setCompoundDrawables(d, null, null, null);

            Drawable ds =getResources().getDrawable(R.mipmap.lose);
            ds.setBounds(0, 0, ds.getMinimumWidth(),ds.getMinimumHeight());// 必须设置图片大小，否则不显示
            //对于RadioButton，要使用最后一个方法setCompoundDrawables进行设置
            lose.setCompoundDrawables(ds, null, null, null);
            lose.setTextColor(Color.parseColor("#5B5B5A"));
        }
        if (new_useless == 1){
            Drawable d =getResources().getDrawable(R.mipmap.zan_one);
            d.setBounds(0, 0, d.getMinimumWidth(),d.getMinimumHeight());// 必须设置图片大小，否则不显示
            //对于RadioButton，要使用最后一个方法setCompoundDrawables进行设置
            zan.setCompoundDrawables(d, null, null, null);
            zan.setTextColor(Color.parseColor("#5B5B5A"));

            Drawable ds =getResources().getDrawable(R.mipmap.lose_one);
            ds.setBounds(0, 0, ds.getMinimumWidth(),ds.getMinimumHeight());// 必须设置图片大小，否则不显示
            //对于RadioButton，要使用最后一个方法setCompoundDrawables进行设置
            lose.setCompoundDrawables(ds, null, null, null);
            lose.setTextColor(Color.parseColor("#ff6ca2"));
        }

        // This later call is the one in effect, so touching outside the dialog does not close it.
        // Only back or an accepted vote closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window background is made transparent, so only the dialog layout's own drawing
        // shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Looks up the current user's feedback on entry id before the dialog opens.
     */
    private void Select_Status(int id){
        Map<String, String> Params = new HashMap<>();
        Params.put("userNo", share.getString("userno", ""));
        Params.put("helpCenterId", ""+id);
        //开始请求
        toStrs(Params);
    }

    private void toStrs(Map<String, String> Params){
        ApiService.getInstance(this).Go_Select_Status(Params)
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
                        // Any reply that carries a data object opens the dialog. A missing
                        // helpCenterFeedback counts as no vote, so both flags are set to 0.
                        JSONObject jsonObject = JSON.parseObject(s, JSONObject.class);
                        JSONObject jo = jsonObject.getJSONObject("data");
                        HelpCenterFeedback ResultData = JSON.parseObject(jo.getString("helpCenterFeedback"), new TypeReference<HelpCenterFeedback>() {});
                        if (ResultData != null){
                            new_useful = ResultData.getUseful();
                            new_useless = ResultData.getUseless();
                            showDialog(mTitle,mContent);
                        }else {
                            new_useful = 0;
                            new_useless = 0;
                            showDialog(mTitle,mContent);
                        }


                    }

                    // On failure only a log line is written and no dialog opens, so the tap has no
                    // visible effect.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    /**
     * The vote pair sent by submit, set by the button handlers just before they call it; after a
     * tap, one is 1 and the other 0.
     */
    int xuanze;
    int weixuanze;
    /**
     * Sends the chosen vote for entry mid. On success the message is shown and the dialog is
     * dismissed; on error only the message is shown, and the dialog stays open for another try.
     */
    private void submit(){
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        params.put("helpCenterId", ""+mid);
        params.put("useful", ""+xuanze);
        params.put("useless", ""+weixuanze);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .go_Submit_Questions(params)).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

}
