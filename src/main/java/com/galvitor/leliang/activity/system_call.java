/*
 * Shows the user's system messages as a paged, pull-to-refresh list whose rows can be opened,
 * marked read or deleted on the server. Each request goes through ApiService as an Rx stream that
 * shows the Upload dialog and returns the raw JSON reply on the main thread. List, open and delete
 * replies go as Messages to one Handler keyed by ENTER, ALTER and DELECT; the mark-read-only reply
 * is handled inline. The state these share is mData, pageNo and position: load-more raises pageNo,
 * refresh, onStart and a successful delete reset it to 1, and position tells the ALTER reply which
 * row was clicked.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.system_list_adapter;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.Call;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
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
 * Views are bound by ButterKnife in onCreate before init wires the listeners and sends the first
 * query.
 */
public class system_call extends BaseActivityNoAbs implements View.OnClickListener{
    @BindView(R.id.ui_title)               TextView uiTitle    ;                    //标题
    @BindView(R.id.back)                   ImageView back      ;                    //返回
    @BindView(R.id.no_czb)                 LinearLayout noCzb  ;                    //无数据
    @BindView(R.id.fenye_swipe)            SwipeRefreshLayout fenye_swipe ;           //刷新
    @BindView(R.id.fenye_recyclerview)     SwipeMenuRecyclerView fenye_recyclerview ; //加载


    /**
     * Backing list for the adapter. A first-page reply replaces it and later pages append to it,
     * so row lookups by index always read the current reference.
     */
    private List<Call> mData   = new ArrayList<>();   //数据Lis集合
    SharedPreferences  share   ;                      //SharedPreferences
    system_list_adapter madapter;                     //Adapter
    /**
     * Progress dialog shown at the start of every request and dismissed in the reply or error
     * path.
     */
    private Upload     up      ;

    /**
     * Row last clicked or swiped, -1 until then; the ALTER reply reads it to pick the screen to
     * open.
     */
    private  int position=-1;                         //Item位置

    /**
     * Message.what codes that tell the handler which request a reply belongs to.
     */
    private final int ENTER =1;                       //列表查询
    private final int ALTER =2;                       //Item文件跳转
    private final int DELECT=3;                       //Item删除跳转

    /**
     * 1-based page index sent with each list query; a failed load-more rolls it back.
     */
    private int pageNo = 1;                           //显示到第几页
    /**
     * Sent as the page capacity and compared with each reply's size: exactly 15 rows means another
     * page may exist, fewer means the end was reached.
     */
    private int pageSize = 15;                        //每页显示几条



    /**
     * Created on the main thread during construction, so its messages run there; dispatchMessage
     * is overridden, so every message comes straight here rather than through handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case ENTER:                                                      //列表查询
                    up.dismiss();
                    try {
                        // The spinner stops before parsing, so a JSONException below still leaves
                        // it stopped.
                        fenye_swipe.setRefreshing(false);                        //关闭刷新
                        // When GOOD rejects the reply, the server's "message" field is shown as a
                        // toast in the else branch.
                        if (new json_base().GOOD((String) msg.obj)){
                            List<Call> new_mData = (List<Call>) new json_base().JsonSystemCall(new JSONObject((String) msg.obj));
                            // An empty first page shows the no-data view; an empty later page
                            // falls through to the branch below, which ends load-more.
                            if (pageNo==1&&(new_mData==null||new_mData.size()<=0)){
                                noCzb.setVisibility(View.VISIBLE);
                                fenye_recyclerview.setVisibility(View.GONE);
                            }else {
                                if (pageNo==1){                                  //页码为一时清空数据
                                    // The first page replaces the list reference instead of
                                    // clearing it, so rows from earlier pages are dropped.
                                    mData=new_mData;
                                    if (new_mData==null||new_mData.size()==0){
                                        noCzb.setVisibility(View.VISIBLE);
                                        fenye_recyclerview.setVisibility(View.GONE);
                                    }else {
                                        noCzb.setVisibility(View.GONE);
                                        fenye_recyclerview.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    // Later pages append: after three full pages the list holds 45
                                    // rows.
                                    mData.addAll(new_mData);
                                }
                                madapter.setData(mData);
                                // loadMoreFinish(dataEmpty, hasMore): 0 rows marks the result
                                // empty, 1 to 14 rows ends paging, and exactly 15 keeps load-more
                                // armed for pageNo+1.
                                int size=new_mData.size();
                                //关闭加载的动画
                                if (size==0||size==0){
                                    fenye_recyclerview.loadMoreFinish(true, false);
                                }else if (size<pageSize){
                                    fenye_recyclerview.loadMoreFinish(false, false);
                                }else {
                                    fenye_recyclerview.loadMoreFinish(false, true);     //没加载完更新UI
                                }
                            }
                        }else {
                            Toast.makeText(system_call.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case   ALTER:                                                    //Item详情跳转
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)){
                            Intent go ;
                            // position is assigned after alter() is called, yet it is already set
                            // here, because the reply is posted to the main looper and only
                            // arrives after the click handler returns.
                            String msgtype =mData.get(position).getType(); //消息类型
                            // Type "1" or "2" opens Get_Griytg_Gold, "4" BalanceDetailsActivity,
                            // "5" my_wallet, and any other value Get_deal; the toast below shows
                            // the server message whether or not the call succeeded.
                            if (msgtype.equals("1")||msgtype.equals("2")){
                                go = new Intent(system_call.this,Get_Griytg_Gold.class);
                            }else if ("4".equals(msgtype)){
                                go = new Intent(system_call.this,BalanceDetailsActivity.class);
                            }else if ("5".equals(msgtype)){
                                go = new Intent(system_call.this,my_wallet.class);
                            }else {
                                go = new Intent(system_call.this,Get_deal.class);
                            }
                            startActivity(go);
                        }
                        Toast.makeText(system_call.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case DELECT:                                                     //删除
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)){
                            // After a delete the first page is fetched again, and the ENTER branch
                            // replaces mData with it; the row is not removed locally.
                            pageNo=1;
                            Query();
                        }
                        Toast.makeText(system_call.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_news);
        ButterKnife.bind(this);
        // init uses the bound views, so it must follow ButterKnife.bind.
        init();
    }

    /**
     * Runs each time the activity becomes visible, for example on return from a detail screen, and
     * reloads page 1 so read states come from the server; on first launch this follows the query
     * already sent from init.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageNo=1;
        Query();
    }

    /**
     * Sets up the list, paging, refresh, swipe menu and click handling, then sends the first page
     * query. memberType and level from the "User" preferences decide which click behaviour rows
     * get.
     */
    private void init() {
        uiTitle.setText("系统消息");
        up = new Upload(this);
        back.setOnClickListener(this);
        share=getSharedPreferences("User",MODE_PRIVATE);
        String memberType = share.getString("memberType","");
        String level = share.getString("level","");
        // 创建布局管理器
        fenye_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // 参数该方法适用于固定大小的RecyclerView,增加项目性能
        fenye_recyclerview.setHasFixedSize(true);
        // 如果使用默认的加载更多，请调用此方法
        fenye_recyclerview.useDefaultLoadMore();
        // 设置加载更多的时候是否滚动到最底部，默认为true
        fenye_recyclerview.setAutoLoadMore(true);

        // 设置侧滑菜单
        fenye_recyclerview.setSwipeMenuCreator(mSwipeMenuCreator);
        // 侧滑菜单项点击监听
        fenye_recyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // 设置加载更多执行的监听
        fenye_recyclerview.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; if the request fails, onError in toStr steps pageNo back
                // so the same page is asked for again.
                pageNo++;
                Query();
            }
        });

        //刷新框架绑定颜色
        fenye_swipe.setColorSchemeResources(R.color.colorPrimary);
        fenye_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fenye_swipe.setRefreshing(true);
                pageNo=1;
                Query();
            }
        });

        // 绑定Adapter
        fenye_recyclerview.setAdapter(madapter = new system_list_adapter(this, mData,delete));

        // The adapter starts with the initial empty mData and the delete callback and gets later
        // lists through setData; the spinner shown here is stopped by the ENTER branch or by
        // onError.
        fenye_swipe.setRefreshing(true);
        Query();

        //点击事件
        if (madapter!=null){
            madapter.setOnItemClickListener(new system_list_adapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int positiontt,View dian) {
                    // The default row click sends a mark-read request; its reply in the ALTER
                    // branch opens the screen that matches the row's type.
                    alter(mData.get(positiontt).getId());
                    position=positiontt;
                }
            });
        }

        //memberType为1且level为10/20/30/40时，点击只修改消息状态
        if (memberType.equals("1")){
            // The switch matches exact strings, so a level such as "50" or an empty one keeps the
            // default listener; for the four listed levels the second listener marks the row read
            // through alter_dian and updates it in place.
            switch (level){
                case "10":
                case "20":
                case "30":
                case "40":
                    if (madapter!=null){
                        madapter.setOnItemClickListener(new system_list_adapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int positiontt,View dian) {
                                alter_dian(mData.get(positiontt).getId(),positiontt);
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }


    //侧滑监听，只接收删除，使用删除侧滑效果
    system_list_adapter.deleteItem delete = new system_list_adapter.deleteItem() {
        // The adapter calls this with a row index; it sends the delete for that row's id and
        // records the index.
        @Override
        public void delete(final int position) {
            delect(mData.get(position).getId());
            system_call.this.position = position;
        }
    };
    //系统的侧滑菜单，也是只可删除也只有删除
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width is passed as a raw value to SwipeMenuItem; height fills the row.
            int width = 70;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // 添加删除菜单
            SwipeMenuItem deleteItem = new SwipeMenuItem(system_call.this)
                    .setImage(R.mipmap.shanchu)
                    .setText("删除")
                    .setTextColor(Color.RED)
                    .setWidth(width)
                    .setHeight(height);

            rightMenu.addMenuItem(deleteItem);
        }
    };
    // 菜单点击监听。
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the swiped row, then deletes the message at the adapter position; the list is
            // reloaded through the DELECT branch.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // adapterPosition indexes mData directly, so it must match the list the adapter
            // currently shows.
            delect(mData.get(adapterPosition).getId());
        }
    };

    /**
     * Plays the shanchu_itme animation on the row and removes index positon from mData only when
     * it ends, then refreshes the adapter. The index is captured at the call, so it must still be
     * valid when the animation finishes.
     */
    protected void removeListItem(View rowView, final int positon) {
        Animation anim = AnimationUtils.loadAnimation(rowView.getContext(),R.anim.shanchu_itme);
        //为动画设置监听，在动画结束时实现Item删除
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // 1.列表中移除item
                mData.remove(positon);          //移除消息
                // 2.即时刷新列表
                madapter.notifyDataSetChanged();    //刷新试图
                //请注意此处：当删除成功再归还这个动画，否则，你会发现Item会在原来的位置还原一下。在开启另一个地方的删除动画。
                animation.cancel(); //归还动画资源
            }
        });
        //开始动画
        rowView.startAnimation(anim);
    }

    /**
     * Builds the list request from userno in the "User" preferences ("" if missing), noticeType
     * "1", pageNum carrying the page size and page carrying pageNo; the second page sends page=2,
     * pageNum=15.
     */
    private void Query(){  //消息查询
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userno",share.getString("userno",""));
        loginParams.put("noticeType","1");//类型
        loginParams.put("pageNum",""+pageSize);//页容量
        loginParams.put("page",""+pageNo);//第几页
        toStr(loginParams);
    }

    private void toStr(Map<String, String> loginParams) {
        up.show();
        // The request runs on the io scheduler because the subscribeOn nearest the source takes
        // effect; the later mainThread subscribeOn only moves the doOnSubscribe step.
        // bindUntilEvent(DESTROY) drops the stream when the activity is destroyed, so no reply
        // reaches the handler after that.
        ApiService.getInstance(this).Query_Message_Receipt(loginParams).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //Consumer 是一个消费行为，类似于是个回调，accept方法就是一个回调的调用
                // 在订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        //disposable 可以用于取消订阅
                        Log.d("accept","accept");
                    }
                })
                //创建时的线程
                .subscribeOn(AndroidSchedulers.mainThread())
                //此方法决定下游的观察者在哪个线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe","onSubscribe");

                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login",s);
                        Message msg =new Message();
                        msg.what=ENTER;
                        msg.obj=s;
                        // The raw reply goes to the handler's ENTER branch, which also dismisses
                        // the dialog.
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError",String.valueOf(e.getMessage()));
                        fenye_swipe.setRefreshing(false);//停止刷新
                        // A failed load-more undoes its pageNo++ and re-arms load-more, so
                        // scrolling retries that page; a failed first page only stops the
                        // spinners.
                        if (pageNo>1){
                            pageNo--;
                            fenye_recyclerview.loadMoreFinish(false, true);
                        }
                    }
                    @Override
                    public void onComplete() {
                        Log.d("onComplete","onComplete");

                    }
                });

    }

    /**
     * Marks a message read on the server by id; "" + id turns a null id into the string "null".
     */
    private void alter(String id){ //消息请求修改
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("id",""+id);
        AlterToStr(loginParams);
    }

    /**
     * Same stream setup as toStr, against CHANGE_MSG_STATUS_Receipt. Every reply, success or
     * failure, goes to the ALTER branch; a transport error only dismisses the dialog, so nothing
     * opens.
     */
    private void AlterToStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this).CHANGE_MSG_STATUS_Receipt(loginParams).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //Consumer 是一个消费行为，类似于是个回调，accept方法就是一个回调的调用
                // 在订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        //disposable 可以用于取消订阅
                        Log.d("accept","accept");
                    }
                })
                //创建时的线程
                .subscribeOn(AndroidSchedulers.mainThread())
                //此方法决定下游的观察者在哪个线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe","onSubscribe");

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login",s);
                        Message msg =new Message();
                        msg.what=ALTER;
                        msg.obj=s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();;
                        Log.e("onError",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete","onComplete");

                    }
                });

    }

    /**
     * Mark-read variant that carries the row index itself instead of using the position field.
     */
    private void alter_dian(String id,final int position){
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("id",""+id);
        AlterToStr_s(loginParams,position);
    }

    private void AlterToStr_s(Map<String, String> loginParams, final int position) {
        up.show();
        ApiService.getInstance(this).CHANGE_MSG_STATUS_Receipt(loginParams).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //Consumer 是一个消费行为，类似于是个回调，accept方法就是一个回调的调用
                // 在订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        //disposable 可以用于取消订阅
                        Log.d("accept","accept");
                    }
                })
                //创建时的线程
                .subscribeOn(AndroidSchedulers.mainThread())
                //此方法决定下游的观察者在哪个线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe","onSubscribe");
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        // The reply is handled here rather than in the handler. On success the
                        // row's call_state becomes "1" and the list is pushed to the adapter
                        // again; a failed reply changes nothing and shows no message.
                        up.dismiss();
                        if (new json_base().GOOD(s)){
                            mData.get(position).setCall_state("1");
                            madapter.setData(mData);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();;
                        Log.e("onError",String.valueOf(e.getMessage()));
                    }
                    @Override
                    public void onComplete() {
                        Log.d("onComplete","onComplete");
                    }
                });
    }

    /**
     * Sends a delete for a message id; the list reloads only after the DELECT branch sees a
     * successful reply.
     */
    private void delect(String id){  //消息删除
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("id",""+id);
        DeleteToStr(loginParams);
    }

    /**
     * Same stream setup against INVALID_MES_STATUS_Receipt; on a transport error the list is left
     * as it is.
     */
    private void DeleteToStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this).INVALID_MES_STATUS_Receipt(loginParams).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //Consumer 是一个消费行为，类似于是个回调，accept方法就是一个回调的调用
                // 在订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        //disposable 可以用于取消订阅
                        Log.d("accept","accept");
                    }
                })
                //创建时的线程
                .subscribeOn(AndroidSchedulers.mainThread())
                //此方法决定下游的观察者在哪个线程执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe","onSubscribe");

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login",s);
                        Message msg =new Message();
                        msg.what=DELECT;
                        msg.obj=s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();;
                        Log.e("onError",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete","onComplete");

                    }
                });
    }
}
