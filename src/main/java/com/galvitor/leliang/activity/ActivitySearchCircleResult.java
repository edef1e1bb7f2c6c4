/*
 * Shows the results of a circle search: the query arrives as an intent extra and is sent with the
 * stored user id to the search endpoint. The response is laid out in one RecyclerView as up to two
 * titled sections, circles first and then topics. initRecyclerView must run first, because it
 * creates the shared DelegateAdapter and the adapters list that initListData appends to and then
 * hands over. Tapping a circle's follow control checks login through gotouserenter, then calls
 * favCircle or unFavCircle depending on the item's isFollow flag. Each of those flips the flag
 * locally on success and redraws the list.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.adapter.CommunicationInterstAdapterRec;
import com.galvitor.leliang.common.adapter.CommunicationSenseAdapterRec;
import com.galvitor.leliang.common.adapter.CommunicationTitleAdapterRec;
import com.galvitor.leliang.common.bean.CircleSearchResultBean;
import com.galvitor.leliang.common.bean.TitleBean;
import com.galvitor.leliang.entity.CommunicationBean;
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

public class ActivitySearchCircleResult extends BaseActivity{
    /**
     * Intent extra key that carries the search text; callers must put the query under this
     * constant, or onCreate finds nothing and sends no request.
     */
    public static final String EXTRA_SEARCH_STR = "EXTRA_STR";
    @BindView(R.id.back)
    ImageView back;

    /**
     * Shows the current query; tapping it closes this screen through onSearchClick.
     */
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.search_circle_list)
    RecyclerView searchCircleList;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    /**
     * Single adapter set on the RecyclerView; it renders the section adapters collected in the
     * adapters list, in list order.
     */
    DelegateAdapter delegateAdapter;
    /**
     * Section adapters in display order (title, list, title, list); created empty in
     * initRecyclerView and only appended to afterwards.
     */
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Holds the circle-list adapter only; the topic section in initListData uses a local variable
     * of the same name, so this field never points at it.
     */
    CommunicationInterstAdapterRec menuAdapter;
    /**
     * Circle list from the last search response, shared with the circle adapter and with the
     * follow callbacks that edit its items.
     */
    List<CommunicationBean.InterestBean> datalist;
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when the extra is absent.
     */
    String searchstr="";
    /**
     * Returns null and false from the three hooks below; back navigation comes from the layout's
     * own back view bound above.
     */
    @Override
    protected String getTitleStr() {
        return null;
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_circle_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra may be missing; TextUtils.isEmpty below treats null and "" alike, so neither
        // triggers a request and the list stays empty.
        searchstr=getIntent().getStringExtra(EXTRA_SEARCH_STR);
        // Must come before getCircleSearchData so that delegateAdapter and adapters exist when the
        // response arrives and initListData fills them.
        initRecyclerView(searchCircleList);
        if (!TextUtils.isEmpty(searchstr)){
            search.setText(searchstr);
            getCircleSearchData(searchstr);
        }
    }
    private void getCircleSearchData(String str){
        // Falls back to "" when no user is stored, and that empty id is still sent, so searching
        // needs no login.
        String userid= PreferencesUtils.getStringPreference(ActivitySearchCircleResult.this, OrderPreperActivity.prefreceName,OrderPreperActivity.prefrece_userid,"");

        Map<String ,String> params= new HashMap<>();
        params.put("searchContent",str);
        params.put("userId",userid);

        // The request is bound to the activity lifecycle until DESTROY, so a response arriving
        // after the screen is destroyed is not delivered; results are observed on the main thread
        // because the callbacks touch views and adapters.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .getSearchCircleResultDetail(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CircleSearchResultBean>(this) {

                    @Override
                    public void onHandleSuccess(CircleSearchResultBean t) {
                        initListData(t);
                    }
                    @Override
                    public void onHandleError(int code, String message) {
                        // Shows the server's code and message joined by a colon, for example 500
                        // and a message text give "500:" followed by that text.
                        Toaster.showOneToast(code+":"+message);
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // The base handling runs first; a toast is then picked by exception type,
                        // checked in the order written, with a generic message for any other
                        // failure.
                        super.onFailure(e);
                        if (e instanceof APIException){
                            APIException exception=(APIException)e;
                            Toast.makeText(AppApplication.getContext(), exception.message, Toast.LENGTH_SHORT).show();
                        }
                        else  if (e instanceof UnknownHostException){
                            Toast.makeText(AppApplication.getContext(), "请打开网络", Toast.LENGTH_SHORT).show();
                        }else  if (e instanceof SocketTimeoutException){
                            Toast.makeText(AppApplication.getContext(), "请求超时", Toast.LENGTH_SHORT).show();
                        }else  if (e instanceof ConnectException){
                            Toast.makeText(AppApplication.getContext(), "连接失败", Toast.LENGTH_SHORT).show();
                        }else  if (e instanceof HttpException){
                            // Appends the HTTP status to the message, so a 404 response shows the
                            // fixed text followed by 404.
                            Toast.makeText(AppApplication.getContext(), "请求异常"+((HttpException) e).code(), Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(AppApplication.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Appends a section header to adapters using a single-item layout with the given top margin;
     * it does nothing when adapters is null.
     */
    private void inittitle(TitleBean bean,int margintop){
        if (adapters!=null){
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(ActivitySearchCircleResult.this, R.color.bgColor_new));
            layoutHelper.setMarginTop(margintop);
            CommunicationTitleAdapterRec bannerAdapter = new CommunicationTitleAdapterRec(ActivitySearchCircleResult.this,layoutHelper,bean);
            adapters.add(bannerAdapter);
        }
    }
    /**
     * Each list present in the response adds a header and a list section, so a response with only
     * topics yields just the topic section, and one with neither leaves the adapter empty.
     */
    private void initListData(CircleSearchResultBean t){
        if (t.getCircleList()!=null){
            datalist=t.getCircleList();

            TitleBean quanzi = new TitleBean("圈子", R.mipmap.main_hoticon, ContextCompat.getColor(ActivitySearchCircleResult.this, R.color.producttitleColor), 512, false);
            // The first header gets no top margin, while the topic header below gets 20 to
            // separate it from the circle list.
            inittitle(quanzi,0);
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(ActivitySearchCircleResult.this, R.color.bgColor_new));
            if (adapters!=null){
                menuAdapter = new CommunicationInterstAdapterRec(ActivitySearchCircleResult.this,layoutHelper,datalist);
                menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationInterstAdapterRec.onOfflineStoreItemClick() {
                    @Override
                    public void onItemClick(String id) {
                        Intent it=new Intent(ActivitySearchCircleResult.this, CircleDetailActivity.class);
                        it.putExtra("extraCircleId",id);
                        startActivity(it);
                    }
                    @Override
                    public void onItemFavClick(CommunicationBean.InterestBean info, int position) {
                        // Follow actions need a login; when gotouserenter returns false, only the
                        // login dialog appears and the tap is not resumed after logging in.
                        if  (gotouserenter()){
                            // A flag of exactly "0" means not followed, so the tap joins the
                            // circle; any other value leaves it.
                            if (TextUtils.equals("0",info.isFollow))
                                favCircle(info,position);
                            else
                                unFavCircle(info,position);
                        }
                    }
                });
                adapters.add(menuAdapter);
            }
        }

        if (t.getTopicList()!=null){
            TitleBean changshi = new TitleBean("生活小常识",  R.mipmap.main_hoticon, ContextCompat.getColor(ActivitySearchCircleResult.this, R.color.producttitleColor), 512, false);
            inittitle(changshi,20);
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            layoutHelper.setBgColor(ContextCompat.getColor(ActivitySearchCircleResult.this, R.color.bgColor_new));
            if (adapters!=null){
                CommunicationSenseAdapterRec menuAdapter = new CommunicationSenseAdapterRec(ActivitySearchCircleResult.this,layoutHelper,t.getTopicList());
                menuAdapter.setOnOfflineStoreItemclickListener(new CommunicationSenseAdapterRec.onOfflineStoreItemClick() {
                    @Override
                    public void onItemClick(String id) {
                        Intent it=new Intent(ActivitySearchCircleResult.this, TieDetailActivity.class);
                        it.putExtra("topicid",id);
                        startActivity(it);
                    }
                });
                adapters.add(menuAdapter);
            }
        }
        // Hands the whole collected list to the delegate in one call and then redraws.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }


    /**
     * Sends the join request for the tapped circle; on success it sets that item's isFollow to
     * "1", so the next tap on it routes to unFavCircle.
     */
    private void favCircle(CommunicationBean.InterestBean info, final int position){
        String userid= PreferencesUtils.getStringPreference(ActivitySearchCircleResult.this, OrderPreperActivity.prefreceName,OrderPreperActivity.prefrece_userid,"");

        Map<String ,String> params= new HashMap<>();
        params.put("userId",userid);
        params.put("circleId",info.circleId);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .JoinCircle(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept","accept");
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
                        // Only the local follow flag of the tapped item changes here, with no
                        // reload, and notifyDataSetChanged redraws every section.
                        info.isFollow="1";
                        delegateAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }
    /**
     * Mirror of favCircle: sends the leave request, and on success sets isFollow back to "0" and
     * redraws, so the next tap joins again.
     */
    private void unFavCircle(CommunicationBean.InterestBean info, final int position){
        String userid= PreferencesUtils.getStringPreference(ActivitySearchCircleResult.this, OrderPreperActivity.prefreceName,OrderPreperActivity.prefrece_userid,"");

        Map<String ,String> params= new HashMap<>();
        params.put("userId",userid);
        params.put("circleId",info.circleId);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .UnJoinCircle(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept","accept");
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
                        // This edits the same object held by datalist and the circle adapter, so
                        // the redraw reflects the new state without another search.
                        info.isFollow="0";
                        delegateAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }


    /**
     * Reports whether a user id is stored; when none is, it shows a login prompt and returns false
     * at once, without waiting for the user's choice.
     */
    public boolean gotouserenter(){
        boolean islogin;
        String userid= PreferencesUtils.getStringPreference(ActivitySearchCircleResult.this, OrderPreperActivity.prefreceName,OrderPreperActivity.prefrece_userid,"");
        if (TextUtils.isEmpty(userid)){
            AlertDialog.Builder normalDialog =new AlertDialog.Builder(ActivitySearchCircleResult.this);
            normalDialog.setMessage("需要登录后才能操作哦！是否去登录");
            normalDialog.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(ActivitySearchCircleResult.this, user_enter.class));
                    dialog.dismiss();
                }
            });
            normalDialog.setNegativeButton("再用用看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // With cancel disabled, the dialog can only be closed through one of its two buttons.
            normalDialog.setCancelable(false);
            AlertDialog alertDialog = normalDialog.create();
            alertDialog.show();
             islogin=false;
        }
        else
             islogin=true;
        return islogin;
    }

    @OnClick(R.id.search)
    public void onSearchClick(View view){
       // Closes this screen instead of editing here, returning to whichever screen started it.
       finish();
    }
    @OnClick(R.id.back)
    public void onBackClick(View view){
       onBackPressed();
    }

    /**
     * Creates the layout manager, the shared view pool, the DelegateAdapter and an empty adapters
     * list; everything added later by initListData depends on these objects.
     */
    private void initRecyclerView(RecyclerView recyclerView) {

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = ((VirtualLayoutManager.LayoutParams) view.getLayoutParams()).getViewPosition();
                outRect.set(4, 4, 4, 4);
            }
        };

        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in the pool.
        viewPool.setMaxRecycledViews(0, 20);


        // Passing false means sub-adapters do not share view types, so the delegate gives each
        // section its own type ids.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        adapters = new LinkedList<>();

    }

}
