/*
 * Shows one forum topic and its comments in a single RecyclerView, and lets a logged-in user like,
 * collect, delete or comment on it. onCreate reads the topic id from the Intent and the stored
 * user id, then builds an empty DelegateAdapter and its LinkedList of child adapters before
 * requesting the topic. On success, initDetail appends the header, comment title, comment list and
 * footer adapters in that order and hands the list over. Each user action first passes
 * gotouserenter, which prompts for login when no user id is stored and otherwise refreshes the
 * userid field. The action then sends userId and topicId to the server and, on success, updates
 * the shared bean and the tapped views.
 */
package com.galvitor.leliang.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.flyco.roundview.RoundLinearLayout;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.CommunicationTitleAdapterRec;
import com.galvitor.leliang.common.adapter.TopicDetailChildViewAdapterRec;
import com.galvitor.leliang.common.adapter.TopicDetailFootAdapterRec;
import com.galvitor.leliang.common.adapter.TopicDetailTopViewAdapterRec;
import com.galvitor.leliang.common.bean.CircleTopicBean;
import com.galvitor.leliang.common.bean.TitleBean;
import com.galvitor.leliang.dialog.dialog_topic_sendcomment;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

public class TieDetailActivity extends BaseActivity {

    @BindView(R.id.tieDetailRecycler)
    RecyclerView tieDetailRecycler;
    /**
     * Intent extra key for the topic id; the footer passes the id on to ActivityAllComment under
     * the same literal key.
     */
    public static final String EXTRA_TOPICID = "topicid";
    /**
     * May be null if the extra is absent; it is put into every request map unchanged.
     */
    String topicid;
    /**
     * Read once in onCreate with an empty default, then overwritten by gotouserenter whenever it
     * finds a stored id, so actions after a login use the current id; getTieDetail uses the
     * onCreate value.
     */
    String userid;
    /**
     * Set only by initDetail; the like and collect handlers change its isPraise, isCollect and
     * like count, and the menu and like callbacks read those flags to choose the next request.
     */
    CircleTopicBean bean;
    /**
     * delegateAdapter and adapters are created in initRecyclerView; every init helper adds to
     * adapters only when it is non-null, so they must run after initRecyclerView.
     */
    DelegateAdapter delegateAdapter;
    List<DelegateAdapter.Adapter> adapters;
    @BindView(R.id.commentText)
    TextView commentText;
    /**
     * Receives focus once the list has been filled in initDetail.
     */
    @BindView(R.id.topline)
    View topline;

    @Override
    protected String getTitleStr() {
        return "详情";
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    /**
     * The layout must contain tieDetailRecycler, commentText and topline, because the binder looks
     * each of them up as a required view and fails without it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tie_detail;
    }

    /**
     * The order matters: views are bound before initRecyclerView uses tieDetailRecycler, and the
     * adapter list exists before getTieDetail's response can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        topicid = getIntent().getStringExtra(EXTRA_TOPICID);
        // The default is an empty string when nobody is logged in, and getTieDetail then sends an
        // empty userId.
        userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        initRecyclerView(tieDetailRecycler);
        getTieDetail();
    }

    /**
     * Loads the topic detail; the Retrofit call goes through ModelFilteredFactory.compose before
     * BaseObserver hands a CircleTopicBean to onHandleSuccess.
     */
    private void getTieDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().getTieDetail(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CircleTopicBean>(this) {
                    @Override
                    public void onHandleSuccess(CircleTopicBean t) {
                        // initDetail ignores a null bean, leaving the list empty.
                        initDetail(t);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Server-reported errors are shown as code and message joined by a colon,
                        // e.g. code 500 with message "x" shows "500:x".
                        Toaster.showOneToast(code + ":" + message);
                    }

                    // The base handling runs first, then one toast is chosen by exception type in
                    // the order checked. For HttpException the status code is appended to the
                    // text, so a 404 shows the prefix followed by 404.
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        //在这里判断是哪一种exception，做出相应的操作
                        if (e instanceof APIException) {
                            APIException exception = (APIException) e;
                            Toast.makeText(AppApplication.getContext(), exception.message, Toast.LENGTH_SHORT).show();
                        } else if (e instanceof UnknownHostException) {
                            Toast.makeText(AppApplication.getContext(), "请打开网络", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof SocketTimeoutException) {
                            Toast.makeText(AppApplication.getContext(), "请求超时", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof ConnectException) {
                            Toast.makeText(AppApplication.getContext(), "连接失败", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof HttpException) {
                            Toast.makeText(AppApplication.getContext(), "请求异常" + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AppApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sections are appended to adapters in screen order (header, title, comments, footer) and
     * applied together by setAdapters.
     */
    private void initDetail(CircleTopicBean bean) {
        if (bean != null) {
            this.bean = bean;
            initTopView(bean);
            // The title text embeds the comment count, e.g. a count of 3 gives "评论(3)".
            TitleBean quanzi = new TitleBean("评论(" + bean.getCommentCount() + ")", R.mipmap.main_hoticon, ContextCompat.getColor(this, R.color.producttitleColor), 512, false);
            inittitle(quanzi, 20);
            // Without a comment list only the comment section is skipped; the title and footer
            // still appear.
            if (bean.getCommentList() != null) {
                initCommentList(bean.getCommentList());
            }
            initFootMore();
            // Must come after all adds, since setAdapters takes the list as it stands at this
            // call.
            delegateAdapter.setAdapters(adapters);

            topline.setFocusable(true);
            // In touch mode requestFocus fails on a view that is not focusable in touch mode, so
            // both flags are set before asking for focus.
            topline.setFocusableInTouchMode(true);
            topline.requestFocus();
        }
    }

    /**
     * Builds the header section for the topic and routes its like and menu taps to the request
     * methods below.
     */
    private void initTopView(CircleTopicBean bean) {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));
        layoutHelper.setPaddingBottom(40);
        if (adapters != null) {
            TopicDetailTopViewAdapterRec menuAdapter = new TopicDetailTopViewAdapterRec(this, layoutHelper, bean);
            menuAdapter.setOnTopicHeadMenuClick(new TopicDetailTopViewAdapterRec.onTopicHeadMenuClick() {
                @Override
                public void onPraseClick(CircleTopicBean info, RoundLinearLayout btn, TextView v, int count) {
                    // Like toggles on the bean's flag: an already liked topic sends an unlike,
                    // otherwise a like, each with the count the header passed in.
                    if (gotouserenter()) {
                        if (info.isPraise) {
                            unClickPrase(btn, v, count);
                        } else {
                            clickPrase(btn, v, count);
                        }
                    }
                }

                @Override
                public void onMenuClick(TextView v, CircleTopicBean info) {
                    // The menu has three cases: the creator is asked to confirm deletion; anyone
                    // else collects or uncollects depending on isCollect.
                    if (gotouserenter()) {
                        if (info.isCreate) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(TieDetailActivity.this);
                            normalDialog.setMessage("确定删除帖子吗？");
                            normalDialog.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On success clickDelete finishes this activity.
                                            clickDelete(v);
                                            dialog.dismiss();
                                        }
                                    });
                            normalDialog.setNegativeButton("点错了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            // 显示
                            normalDialog.setCancelable(false);
                            // With setCancelable(false) set just above, the dialog closes only
                            // through one of its two buttons.
                            AlertDialog alertDialog = normalDialog.create();
                            alertDialog.show();
                        } else if (info.isCollect) {
                            unClickCollectTopic(v);
                        } else {
                            clickCollectTopic(v);
                        }
                    }
                }
            });
            adapters.add(menuAdapter);
        }
    }


    /**
     * Hands the whole comment list to one adapter, laid out as a vertical run of rows on a white
     * background.
     */
    private void initCommentList(List<CircleTopicBean.CommentListBean> list) {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));
        if (adapters != null) {
            TopicDetailChildViewAdapterRec menuAdapter = new TopicDetailChildViewAdapterRec(this, layoutHelper, list);
            adapters.add(menuAdapter);
        }
    }

    /**
     * Adds the section title row; margintop sets the gap above it, 20 when called from initDetail.
     */
    private void inittitle(TitleBean bean, int margintop) {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));
            layoutHelper.setMarginTop(margintop);
            CommunicationTitleAdapterRec bannerAdapter = new CommunicationTitleAdapterRec(this, layoutHelper, bean);
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Adds a footer whose tap opens ActivityAllComment for this topicid.
     */
    private void initFootMore() {
        if (adapters != null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setPadding(0, 10, 0, 10);
            layoutHelper.setBgColor(ContextCompat.getColor(this, R.color.white));
            TopicDetailFootAdapterRec bannerAdapter = new TopicDetailFootAdapterRec(this, layoutHelper);
            bannerAdapter.setOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(TieDetailActivity.this, ActivityAllComment.class);
                    it.putExtra("topicid", topicid);
                    startActivity(it);
                }
            });
            adapters.add(bannerAdapter);
        }
    }

    /**
     * Created lazily on the first tap and reused afterwards, so one dialog and one listener serve
     * every later tap.
     */
    private dialog_topic_sendcomment commentview;

    @OnClick(R.id.commentText)
    public void onCommentClick(View view) {
        // The login check runs on every tap, not only when the dialog is first built.
        if (gotouserenter()) {
            if (commentview == null) {
                commentview = new dialog_topic_sendcomment(this);
                commentview.setOnCommentViewClick(new dialog_topic_sendcomment.onCommentViewClickListener() {
                    @Override
                    public void sendCommentBtn(String content) {
                        // The dialog is dismissed as soon as the request is sent, without waiting
                        // for the response.
                        sendComment(content);
                        commentview.dismiss();
                    }
                });
            }
            commentview.showPopupWindow();
        }
    }


    /**
     * Posts the comment text; success shows the observer's message and leaves the comments on
     * screen unchanged.
     */
    private void sendComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        params.put("content", content);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().sendComment(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onHandleSuccess(String t) {
                        // message here is the BaseObserver's member, not the parameter t.
                        Toaster.showOneToast(message);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(code + ":" + message);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        //在这里判断是哪一种exception，做出相应的操作
                        if (e instanceof APIException) {
                            APIException exception = (APIException) e;
                            Toast.makeText(AppApplication.getContext(), exception.message, Toast.LENGTH_SHORT).show();
                        } else if (e instanceof UnknownHostException) {
                            Toast.makeText(AppApplication.getContext(), "请打开网络", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof SocketTimeoutException) {
                            Toast.makeText(AppApplication.getContext(), "请求超时", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof ConnectException) {
                            Toast.makeText(AppApplication.getContext(), "连接失败", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof HttpException) {
                            Toast.makeText(AppApplication.getContext(), "请求异常" + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AppApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Likes the topic; count is the value shown by the header, so success stores count + 1. For
     * example, 7 becomes 8 and the label reads "8人点赞". The button's normal and pressed colors are
     * then swapped to the liked look.
     */
    private void clickPrase(RoundLinearLayout btn, TextView v, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().clickPraise(params))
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
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        bean.setZanCount(count + 1);
                        bean.isPraise = true;
                        btn.getDelegate().setBackgroundColor(getResources().getColor(R.color.icon_unselect_color));
                        btn.getDelegate().setBackgroundPressColor(getResources().getColor(R.color.baseColor));
                        v.setText(bean.getZanCount() + "人点赞");
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Only the message is shown, without the code; transport failures get
                        // BaseObserver's default onFailure handling because none is overridden
                        // here.
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Mirror of clickPrase: success stores count - 1 (8 becomes 7), clears isPraise and restores
     * the unliked colors.
     */
    private void unClickPrase(RoundLinearLayout btn, TextView v, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().unClickPraise(params))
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
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        bean.setZanCount(count - 1);
                        bean.isPraise = false;
                        btn.getDelegate().setBackgroundColor(getResources().getColor(R.color.baseColor));
                        btn.getDelegate().setBackgroundPressColor(getResources().getColor(R.color.icon_unselect_color));
                        v.setText(bean.getZanCount() + "人点赞");
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Deletes the topic; on success the activity finishes and the TextView argument is not used.
     */
    private void clickDelete(TextView v) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().clickDelete(params))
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
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        finish();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Success sets isCollect, so the next menu tap takes the uncollect branch, and the menu label
     * changes to the collected text.
     */
    private void clickCollectTopic(TextView v) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().clickCollectTopic(params))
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
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        bean.isCollect = true;
                        v.setText("已收藏");
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Mirror of clickCollectTopic, calling the API's UnClickCollectTopic and restoring the
     * uncollected label.
     */
    private void unClickCollectTopic(TextView v) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("topicId", topicid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().UnClickCollectTopic(params))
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
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                        bean.isCollect = false;
                        v.setText("收藏");
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Re-reads the stored user id on each call, so a login finished in another screen takes effect
     * here. With no id it shows a non-cancelable prompt and returns false; otherwise it copies the
     * id into the field and returns true.
     */
    public boolean gotouserenter() {
        boolean islogin = true;
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        if (TextUtils.isEmpty(userid)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
            normalDialog.setMessage("需要登录后才能操作哦！是否去登录");
            normalDialog.setPositiveButton("去登录",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens user_enter; the action that triggered the prompt is not
                            // repeated, so the user must tap again after logging in.
                            startActivity(new Intent(TieDetailActivity.this, user_enter.class));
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
            // 显示
            normalDialog.setCancelable(false);
            AlertDialog alertDialog = normalDialog.create();
            alertDialog.show();
            islogin = false;
        } else {
            this.userid = userid;
        }
        return islogin;
    }

    /**
     * The DelegateAdapter is built on a VirtualLayoutManager so each child adapter can supply its
     * own layout helper. Passing false means item types from different child adapters are not
     * treated as the same type.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // 创建后未添加到recyclerView
        RecyclerView.ItemDecoration itemDecoration =
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                        lp.getViewPosition();
                        // Each item would get 4 on every side; the existing comment notes this
                        // decoration is not attached.
                        outRect.set(4, 4, 4, 4);
                    }
                };

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // The cap of 20 recycled views applies to view type 0 only; other types keep the pool's
        // default limit.
        viewPool.setMaxRecycledViews(0, 20);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
        // Starts empty and is filled only by the init helpers after a successful load.
        adapters = new LinkedList<>();
    }
}
