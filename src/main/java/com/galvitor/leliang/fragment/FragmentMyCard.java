/*
 * Shows the signed-in user's profile page: a header with name and member level taken from the
 * "User" shared preferences, order-status badges, two growth balances, an unread-message dot and a
 * value-added list loaded from the server. onCreateView binds the views with ButterKnife,
 * registers with EventBus, wires the click listeners and starts the list request. onStart then
 * reopens the preferences and, only when enter_state is true, fires the order-count, account and
 * message-count requests and fills the header from cached values. Every request here is tied to
 * the fragment's DESTROY event, delivers on the main thread and updates views directly. Clicks
 * open other screens, and the avatar, message box and refund entries send logged-out users to the
 * login screen instead.
 */
package com.galvitor.leliang.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.ActivityApplyList;
import com.galvitor.leliang.activity.ActivityCollctionList;
import com.galvitor.leliang.activity.ActivityPingLunList;
import com.galvitor.leliang.activity.Binding;
import com.galvitor.leliang.activity.BundingZhiFuBaoSuccer;
import com.galvitor.leliang.activity.Ccb_Wallet;
import com.galvitor.leliang.activity.Ccj_Wallet;
import com.galvitor.leliang.activity.Indent;
import com.galvitor.leliang.activity.Invite_friend;
import com.galvitor.leliang.activity.OrderPreper3Activity;
import com.galvitor.leliang.activity.Service_Online_Question;
import com.galvitor.leliang.activity.SheZhi;
import com.galvitor.leliang.activity.UserCenter;
import com.galvitor.leliang.activity.UserNews;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.adapter.LieBiaoAdapter;
import com.galvitor.leliang.common.clickinterface.UserInfoutListener;
import com.galvitor.leliang.entity.Indent_Num;
import com.galvitor.leliang.entity.UserNameBeans;
import com.galvitor.leliang.entity.ZhiFuBaoStatus;
import com.galvitor.leliang.entity.ZhuCeDaLi_LieBiao;
import com.galvitor.leliang.event.MyCardEvent;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.retrofitUtils.exception.APIException;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.NoScrollListView;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class FragmentMyCard extends BaseFragment implements View.OnClickListener {

    public FragmentMyCard() {
    }

    /**
     * Creates the fragment with no arguments; nothing here reads getArguments, so all state comes
     * from shared preferences and server responses.
     */
    public static FragmentMyCard NewInstance() {
        FragmentMyCard fragment = new FragmentMyCard();
        return fragment;
    }

    @BindView(R.id.go_my_pingjia)
    LinearLayout go_my_pingjia;
    @BindView(R.id.ccb_layout_ly)
    LinearLayout ccb_layout_ly;
    @BindView(R.id.ccj_layout_ly)
    LinearLayout ccj_layout_ly;
    @BindView(R.id.head_portrait)
    ImageView head_portrait;//头像
    @BindView(R.id.name)
    TextView name;//用户名
    @BindView(R.id.usertype)
    TextView usertype;
    @BindView(R.id.payment)
    LinearLayout payment;//未付款
    @BindView(R.id.shipments)
    LinearLayout shipments;//待发货
    /**
     * Unread-message dot, shown by the message-count code when the summed count is above zero and
     * hidden otherwise.
     */
    @BindView(R.id.geshu)
    ImageView geshu;
    @BindView(R.id.for_receiving)
    LinearLayout forReceiving;//待收货
    @BindView(R.id.evaluate)
    LinearLayout evaluate;//评价
    @BindView(R.id.indent)
    LinearLayout indent;//我的订单
    @BindView(R.id.invite_friend)
    LinearLayout inviteFriend;//邀请好友享免单
    @BindView(R.id.go_my_collect)
    LinearLayout goMyCollect;//我的收藏
    @BindView(R.id.service_onlines)
    LinearLayout service_onlines;//在线客服
    @BindView(R.id.shezhi)
    ImageView shezhi;
    @BindView(R.id.payment1)
    RoundTextView payment1;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.for_refund)
    LinearLayout forRefund;
    @BindView(R.id.shipments2)
    RoundTextView shipments2;
    @BindView(R.id.for_receiving3)
    RoundTextView forReceiving3;
    @BindView(R.id.for_evaluate4)
    RoundTextView forEvaluate4;
    /**
     * Level badge image, toggled by tapping usertype and hidden again in onPause.
     */
    @BindView(R.id.hyjs)
    ImageView hyjs;
    @BindView(R.id.ccj_price)
    TextView ccj_price;
    @BindView(R.id.ccb_price)
    TextView ccb_price;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Filled by init_liebiao; ButterKnife sets it back to null in onDestroyView, which updateUi
     * relies on.
     */
    @BindView(R.id.liebiao)
    NoScrollListView liebiao;

    /**
     * share is assigned in init and again in onStart, while ed is created only in onStart, so code
     * that writes through ed, like toStr, must run after onStart has started.
     */
    Unbinder unbinder;
    SharedPreferences share;
    SharedPreferences.Editor ed;

    /**
     * Nickname from the last account response; stays null until QueryAccount succeeds with a
     * non-null nickname, and is handed to the settings screen as it is.
     */
    String names;
    /**
     * Last parsed account payload from QueryAccount.
     */
    UserNameBeans user;

    private final int ENTER = 1;

    //消息个数结果处理
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Handles what == 1 messages whose obj is a JSON string: when json_base().GOOD accepts it,
        // the first two entries of the JsonCall array are parsed as ints and summed, so "2" and
        // "3" give 5 and show the dot. The sum, or 0 when GOOD rejects the string, is stored under
        // newsCall. Any other what value is ignored.
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        int i = 0;
                        if (new json_base().GOOD((String) msg.obj)) {
                            // JsonCall's result is cast to String[]; fewer than two entries or a
                            // non-numeric entry throws an exception that the JSONException catch
                            // below does not handle.
                            String[] news_Num = (String[]) new json_base().JsonCall(new JSONObject((String) msg.obj));
                            i = Integer.parseInt(news_Num[0]) + Integer.parseInt(news_Num[1]);
                            if (i > 0) {
                                geshu.setVisibility(View.VISIBLE);
                            } else {
                                geshu.setVisibility(View.GONE);
                            }
                        }
                        ed.putString("newsCall", i + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // commit runs even when a JSONException skipped the put, so in that case
                    // nothing new is written for newsCall.
                    ed.commit();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, and onCreateView can run
            // again for this instance after onDestroyView while unregister happens only in
            // onDestroy, hence the isRegistered guard.
            EventBus.getDefault().register(this);
        }
        // init must run before init_liebiao because it assigns share, which the list request reads
        // for userno; onStart, which also assigns share, has not run yet at this point.
        init();
        init_liebiao();
        return view;
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // Re-read on every start so that a login or logout done on another screen is picked up; ed
        // is created here and later used by toStr.
        share = getActivity().getSharedPreferences("User", getActivity().MODE_PRIVATE);
        ed = share.edit();
        String memberType;
        String name;
        String level;
        String myWallet; //我的钱包
        String bindAlipay; //绑定支付宝
        String contactUs; //联系我们
        String receiveAddress; //收货地址
        String changePassword; //设置登录密码
        String inviteFriends; //邀请好友
        String myCollection; //我的收藏
        // enter_state is the login flag. When it is false no request is sent, the header keeps
        // what it showed before, and only the host activity is notified.
        if (share.getBoolean("enter_state", false)) {
//			加载用户信息，查询消息个数
            QueryNum();
            // The three requests run concurrently and each updates only its own views when it
            // returns, so their order here does not matter.
            QueryAccount();
            Query();
            memberType = share.getString("memberType", "");
            name = share.getString("user_name", "");
            level = share.getString("level", "");
            // An empty img value leaves the current picture in place; otherwise the stored string
            // is parsed and loaded as a URI.
            if (!share.getString("img", "").equals("")) {
                Uri uri = Uri.parse(share.getString("img", ""));
                head_portrait.setImageURI(uri);
            }

            // Header name falls back in order: user_name, then phone, then the not-logged-in label
            // when both are empty.
            if (name.equals("")) {
                if (share.getString("phone", "").equalsIgnoreCase("")) {
                    this.name.setText("尚未登录");
                } else {
                    this.name.setText(share.getString("phone", ""));
                }
            } else {
                this.name.setText(name);
                Log.e("this.name.setText();",name);
            }

            // memberType "1" maps level codes 0, 10, 20, 30 and 40 to five labels and shows an
            // unknown level like level 0; memberType "2" has a single label; any other value hides
            // the label with INVISIBLE, which keeps its layout space.
            if (memberType.equals("1")) {
                switch (level) {
                    case "0":
                        usertype.setText("内部会员");
                        break;
                    case "10":
                        usertype.setText("区域经理");
                        break;
                    case "20":
                        usertype.setText("加盟合作商");
                        break;
                    case "30":
                        usertype.setText("社交分享商");
                        break;
                    case "40":
                        usertype.setText("业务经理");
                        break;
                    default:
                        usertype.setText("内部会员");
                        break;
                }

            } else if (memberType.equals("2")) {
                usertype.setText("分享会员");
            } else {
                usertype.setVisibility(View.INVISIBLE);

            }
            myWallet = share.getString("myWallet", "0");
            bindAlipay = share.getString("bindAlipay", "0");
            contactUs = share.getString("contactUs", "0");
            receiveAddress = share.getString("receiveAddress", "0");
            changePassword = share.getString("changePassword", "0");
            inviteFriends = share.getString("inviteFriends", "0");// 邀请好友
            myCollection = share.getString("myCollection", "0");// 我的收藏
            // A feature flag shows its entry only when it equals "1"; the "0" default, an empty
            // string or any other value hides it.
            if (TextUtils.equals("1", inviteFriends)) {
                inviteFriend.setVisibility(View.VISIBLE);
            } else {
                inviteFriend.setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", myCollection)) {
                goMyCollect.setVisibility(View.VISIBLE);
            } else {
                goMyCollect.setVisibility(View.GONE);
            }
        } else {
            // menulistener is set only when the host activity implements UserInfoutListener, so
            // with any other host a logged-out start does nothing at all.
            if (null != menulistener) {
                menulistener.useroutListener();
            }
        }

    }

    public void onPause() {
        super.onPause();
        // Closes the level badge so it is not left open when the user returns; onClick decides
        // whether to show or hide it from this visibility.
        hyjs.setVisibility(View.GONE);
    }

    private void init() {
        // Assigned here as well as in onStart because onCreateView calls this before onStart and
        // init_liebiao needs share immediately.
        share = getActivity().getSharedPreferences("User", getActivity().MODE_PRIVATE);
        // Each of these views routes to onClick below; messagebox and for_refund are handled by
        // the @OnClick methods instead.
        head_portrait.setOnClickListener(this);
        inviteFriend.setOnClickListener(this);
        indent.setOnClickListener(this);
        payment.setOnClickListener(this);
        shipments.setOnClickListener(this);
        forReceiving.setOnClickListener(this);
        evaluate.setOnClickListener(this);
        goMyCollect.setOnClickListener(this);
        usertype.setOnClickListener(this);
        go_my_pingjia.setOnClickListener(this);
        service_onlines.setOnClickListener(this);
        shezhi.setOnClickListener(this);
        ccj_layout_ly.setOnClickListener(this);
        ccb_layout_ly.setOnClickListener(this);

    }
    //用户增值列表
    private void init_liebiao() {
        // Runs from onCreateView and again on every MyCardEvent, keyed by the userno preference,
        // which is empty when no user is stored.
        Map<String, String> params = new HashMap<>();
        params.put("userno",share.getString("userno",""));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_LieBiao(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                Log.d("accept", "accept");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ZhuCeDaLi_LieBiao>(getContext()) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }
            @Override
            public void onHandleSuccess(ZhuCeDaLi_LieBiao zhuCeDaLi_lieBiao) {
                    // The single payload object is wrapped in a one-item list, and the adapter
                    // receives both the object and that list; a null payload hides the list view
                    // instead.
                    if (zhuCeDaLi_lieBiao != null) {
                        liebiao.setVisibility(View.VISIBLE);
                        List<ZhuCeDaLi_LieBiao> zhuCeDaLi_lieBiaos = new ArrayList<>();
                        zhuCeDaLi_lieBiaos.add(zhuCeDaLi_lieBiao);
                        LieBiaoAdapter adapter = new LieBiaoAdapter(getContext(), zhuCeDaLi_lieBiao);
                        adapter.initAdd(zhuCeDaLi_lieBiaos);
                        liebiao.setAdapter(adapter);
                    } else {
                        liebiao.setVisibility(View.GONE);
                    }
            }
            @Override
            public void onHandleError(int code, String message) {
                // Errors only show the message passed to onHandleError; the list keeps its
                // previous content and visibility.
                Toaster.showOneToast(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Apart from the avatar, these entries open their screens without checking the login flag.
        switch (v.getId()) {
            case R.id.head_portrait:
                if (share.getBoolean("enter_state", false)) {
                    Intent go_usercenter = new Intent(getActivity(), UserCenter.class);
                    startActivity(go_usercenter);
                } else {
                    goEnter();
                }
                break;
            case R.id.invite_friend:
                Intent go_invite_friend = new Intent(getActivity(), Invite_friend.class);
                startActivity(go_invite_friend);
                break;
            case R.id.indent:
                // Order list state codes follow the existing view comments: 0 my orders, 1 unpaid,
                // 2 awaiting shipment, 3 awaiting receipt, 4 awaiting review.
                Go_User_Indent("0");
                break;
            case R.id.payment:
                Go_User_Indent("1");
                break;
            case R.id.shipments:
                Go_User_Indent("2");
                break;
            case R.id.for_receiving:
                Go_User_Indent("3");
                break;
            case R.id.evaluate:
                Go_User_Indent("4");
                break;
            case R.id.shezhi:
                Intent shezhi = new Intent(getActivity(), SheZhi.class);
                // names can still be null here when the account request has not returned yet or
                // returned no nickname.
                shezhi.putExtra("name", names);
                startActivity(shezhi);
                break;
            case R.id.service_onlines://联系客服
                Intent go = new Intent(getActivity(), Service_Online_Question.class);
                startActivity(go);
                break;
            case R.id.go_my_collect://我的收藏
                Intent go_bang_sc = new Intent(getActivity(), ActivityCollctionList.class);
                startActivity(go_bang_sc);
                break;
            case R.id.usertype://会员级别
                // Toggles the level badge. When hidden, the badge image and label are chosen from
                // the cached memberType and level and the badge is shown; when visible, it is
                // hidden. An unknown level under memberType 1 updates the label but keeps the
                // badge's previous background, memberType 2 shows the badge without setting a
                // background, and any other memberType leaves it hidden.
                if(hyjs.getVisibility()==View.GONE) {
                    String memberType1 = share.getString("memberType", "");
                    String level1 = share.getString("level", "");
                    if (memberType1.equals("1")) {
                        switch (level1) {
                            case "0":
                                hyjs.setBackground(getActivity().getResources().getDrawable(R.mipmap.neibu));
                                usertype.setText("内部会员");
                                break;
                            case "10":
                                hyjs.setBackground(getActivity().getResources().getDrawable(R.mipmap.quyujingli));
                                usertype.setText("区域经理");
                                break;
                            case "20":
                                hyjs.setBackground(getActivity().getResources().getDrawable(R.mipmap.jiamenghezuo));
                                usertype.setText("加盟合作商");
                                break;
                            case "30":
                                hyjs.setBackground(getActivity().getResources().getDrawable(R.mipmap.shejiaofenxiang));
                                usertype.setText("社交分享商");
                                break;
                            case "40":
                                hyjs.setBackground(getActivity().getResources().getDrawable(R.mipmap.yewujingli));
                                usertype.setText("业务经理");
                                break;
                            default:
                                usertype.setText("内部会员");
                                break;
                        }
                        hyjs.setVisibility(View.VISIBLE);
                    } else if (memberType1.equals("2")) {
                        usertype.setText("分享会员");
                        hyjs.setVisibility(View.VISIBLE);
                    }
                }else{
                    hyjs.setVisibility(View.GONE);
                }
                break;
            case R.id.go_my_pingjia://我的评价
                Intent it = new Intent(getActivity(), ActivityPingLunList.class);
                startActivity(it);
                break;
            case R.id.ccb_layout_ly://成长贝
                Intent gob = new Intent(getActivity(), Ccb_Wallet.class);
                startActivity(gob);
                break;
            case R.id.ccj_layout_ly://成长金
                Intent goj = new Intent(getActivity(), Ccj_Wallet.class);
                startActivity(goj);
                break;
        }
    }

    private void BinDing_ZhiFuBao() {
        // Asks for the binding status of the stored userno, sent under the key userNo.
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_ZhiFuBaos(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                Log.d("accept", "accept");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ZhiFuBaoStatus>(getActivity()) {
            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onHandleSuccess(ZhiFuBaoStatus zhiFuBaoStatus) {
                if (zhiFuBaoStatus != null) {
                    // A status string equal to the bound label opens the success screen with real
                    // name, account and head picture as extras; a null status string opens the
                    // binding screen; any other status, or a null payload, opens nothing.
                    if (zhiFuBaoStatus.getStatusStr() != null) {
                        if(zhiFuBaoStatus.getStatusStr().equals("已绑定")){
                            Intent intent = new Intent(getActivity(), BundingZhiFuBaoSuccer.class);
                            intent.putExtra("name", zhiFuBaoStatus.getRealname());
                            intent.putExtra("zhanghao", zhiFuBaoStatus.getUseracct());
                            intent.putExtra("touxiang", zhiFuBaoStatus.getHeadPic());
                            startActivity(intent);
                        }
                    } else {
                        Intent go_bang_zfb = new Intent(getActivity(), Binding.class);
                        startActivity(go_bang_zfb);
                    }
                }
            }

            @Override
            public void onHandleError(int code, String message) {
                Toaster.showOneToast(message);
            }
        });
    }

    /**
     * Opens the order list with state as a string extra; the callers in onClick pass codes "0" to
     * "4".
     */
    private void Go_User_Indent(String state) {
        Intent go_Indent = new Intent(getActivity(), Indent.class);
        go_Indent.putExtra("state", state);
        startActivity(go_Indent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void goEnter() {
        // Plain start of the login screen with no extras and no result expected.
        Intent user_go_enter = new Intent(getActivity(), user_enter.class);//登录界面
        startActivity(user_go_enter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife resets the bound view fields to null here, which is why updateUi checks
        // liebiao before reloading the list.
        unbinder.unbind();
    }

    /**
     * Set in onAttach only when the host implements UserInfoutListener; otherwise it stays null
     * and onStart skips the logout notice.
     */
    public UserInfoutListener menulistener;

    @OnClick(R.id.messagebox)
    public void onMessageClick(View view) {
        // Opens the message screen when logged in, otherwise the login screen; no result comes
        // back to this fragment.
        if (share.getBoolean("enter_state", false)) {
            Intent go_usercenter = new Intent(getActivity(), UserNews.class);
            startActivity(go_usercenter);
        } else {
            startActivity(new Intent(getActivity(), user_enter.class));
        }
    }

    @OnClick(R.id.for_refund)
    public void onRefundClick(View view) {
        // Same login check as the message box, opening the refund application list when logged in.
        if (share.getBoolean("enter_state", false)) {
            Intent go_usercenter = new Intent(getActivity(), ActivityApplyList.class);
            startActivity(go_usercenter);
        } else {
            startActivity(new Intent(getActivity(), user_enter.class));
        }
    }
    
    /**
     * 客户订单状态查询(未支付、待发货、待收货、待评价)
     */
    private void QueryNum() {
        // Sends the newUserId preference as userId, not the userno preference the other requests
        // use.
        Map<String, String> params = new HashMap<>();
        params.put("userId", share.getString("newUserId", ""));
        // The network call runs on the io scheduler because the subscribeOn nearest the source
        // decides; the later mainThread subscribeOn only moves where the doOnSubscribe hook runs,
        // and observeOn brings results back to the main thread.
        ApiService.getInstances(getContext(), 1).get_Indet_States(params).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The body is parsed twice with fastjson: once into a generic object to
                        // read code, then its data field into Indent_Num. Only code "1000" updates
                        // the badges; another code shows a try-later toast, and a string that GOOD
                        // rejects shows a network-error toast.
                        if (new json_base().GOOD(s)) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s, com.alibaba.fastjson.JSONObject.class);
                            String code = jsonObject.getString("code");
                            Indent_Num de = JSON.parseObject(jsonObject.getString("data"), new TypeReference<Indent_Num>() {
                            });
                            if ("1000".equals(code)) {
                                // A null data object leaves all four badges unchanged.
                                if (de != null) {
                                    int daifuNum = de.getWaitPayNum();//未付款
                                    // All four badges follow the same rule: 1 to 99 shows the
                                    // count, above 99 shows "99+" (so 150 shows "99+"), and zero
                                    // or a negative value hides the badge while still writing the
                                    // number.
                                    if (daifuNum > 0 && daifuNum <= 99) {
                                        payment1.setText(daifuNum + "");
                                        payment1.setVisibility(View.VISIBLE);
                                    } else if (daifuNum > 99) {
                                        payment1.setText("99+");
                                        payment1.setVisibility(View.VISIBLE);
                                    } else {
                                        payment1.setText(daifuNum + "");
                                        payment1.setVisibility(View.GONE);
                                    }

                                    int daifaNum = de.getPaySuccessNum();//待发货
                                    if (daifaNum > 0 && daifaNum <= 99) {
                                        shipments2.setText(daifaNum + "");
                                        shipments2.setVisibility(View.VISIBLE);
                                    } else if (daifaNum > 99) {
                                        shipments2.setText("99+");
                                        shipments2.setVisibility(View.VISIBLE);
                                    } else {
                                        shipments2.setText(daifaNum + "");
                                        shipments2.setVisibility(View.GONE);
                                    }

                                    int daishouNum = de.getOkSendNum();//待收货
                                    if (daishouNum > 0 && daishouNum <= 99) {
                                        forReceiving3.setText(daishouNum + "");
                                        forReceiving3.setVisibility(View.VISIBLE);
                                    } else if (daishouNum > 99) {
                                        forReceiving3.setText("99+");
                                        forReceiving3.setVisibility(View.VISIBLE);
                                    } else {
                                        forReceiving3.setText(daishouNum + "");
                                        forReceiving3.setVisibility(View.GONE);
                                    }

                                    int daipinglun = de.getWaitPingjiaNum();//待评论
                                    if (daipinglun > 0 && daipinglun <= 99) {
                                        forEvaluate4.setText(daipinglun + "");
                                        forEvaluate4.setVisibility(View.VISIBLE);
                                    } else if (daipinglun > 99) {
                                        forEvaluate4.setText("99+");
                                        forEvaluate4.setVisibility(View.VISIBLE);
                                    } else {
                                        forEvaluate4.setText(daipinglun + "");
                                        forEvaluate4.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                Toast.makeText(getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Maps failures to toasts: an APIException shows its own message, an
                        // unknown host, a timeout and a refused connection get fixed texts, an
                        // HTTP error appends its status code to the label (500 gives the label
                        // followed by 500), and anything else gets a generic failure text.
                        if (e instanceof APIException) {
                            APIException ex = (APIException) e;
                            Toast.makeText(getActivity(), ex.message, Toast.LENGTH_SHORT).show();
                        } else if (e instanceof UnknownHostException) {
                            Toast.makeText(getActivity(), "请打开网络", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof SocketTimeoutException) {
                            Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof ConnectException) {
                            Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_SHORT).show();
                        } else if (e instanceof HttpException) {
                            HttpException ex = (HttpException) e;
                            Toast.makeText(getActivity(), "请求异常" + ex.code(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    /**
     * 查账户
     */
    private void QueryAccount() {
        // Credentials come from the separate preferences file named by OrderPreper3Activity's
        // constants, not from the User preferences used elsewhere here.
        String userno = PreferencesUtils.getStringPreference(getActivity(), OrderPreper3Activity.prefreceName, OrderPreper3Activity.prefrece_userno, "");
        String token = PreferencesUtils.getStringPreference(getActivity(), OrderPreper3Activity.prefreceName, OrderPreper3Activity.prefrece_token, "");
        // With an empty userno or token no request is sent and the balances keep their current
        // text.
        if (!TextUtils.isEmpty(userno) && !TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<>();
            params.put("userno", userno);
            params.put("token", token);

            ApiService.getInstance(getContext()).QueryAccountRequest2Str(params).subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(@NonNull Disposable disposable) throws Exception {
                    Log.d("accept", "accept");
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.d("onSubscribe", "onSubscribe");
                        }

                        @Override
                        public void onNext(@NonNull String s) {
                            if (new json_base().GOOD(s)) {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s, com.alibaba.fastjson.JSONObject.class);
                                // Assumes an accepted response has a data field that parses to a
                                // non-null user with a non-null amount map; a null there throws
                                // inside onNext.
                                user = JSON.parseObject(jsonObject.getString("data"), new TypeReference<UserNameBeans>() {
                                });
                                if (user.getNickName() != null) {
                                    names = user.getNickName();
                                }
                                if (user.getAmountMap().getGrouthBeiBlance() != null) {
                                    // The balance is reformatted through a double, so "12" shows
                                    // as "12.0" and "3.50" as "3.5"; a non-numeric value throws
                                    // NumberFormatException.
                                    ccb_price.setText(Double.parseDouble(user.getAmountMap().getGrouthBeiBlance()) + "");
                                }
                                if (user.getAmountMap().getGrouthJinBlance() != null) {
                                    ccj_price.setText(Double.parseDouble(user.getAmountMap().getGrouthJinBlance()) + "");
                                }

                            } else {
                                Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Same failure-to-toast mapping as in QueryNum.
                            if (e instanceof APIException) {
                                APIException ex = (APIException) e;
                                Toast.makeText(getActivity(), ex.message, Toast.LENGTH_SHORT).show();
                            } else if (e instanceof UnknownHostException) {
                                Toast.makeText(getActivity(), "请打开网络", Toast.LENGTH_SHORT).show();
                            } else if (e instanceof SocketTimeoutException) {
                                Toast.makeText(getActivity(), "请求超时", Toast.LENGTH_SHORT).show();
                            } else if (e instanceof ConnectException) {
                                Toast.makeText(getActivity(), "连接失败", Toast.LENGTH_SHORT).show();
                            } else if (e instanceof HttpException) {
                                HttpException ex = (HttpException) e;
                                Toast.makeText(getActivity(), "请求异常" + ex.code(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onComplete() {
                            Log.d("onComplete", "onComplete");
                        }
                    });
        }
    }


    /**
     * 查询是否有新消息
     */
    private void Query() {
        Map<String, String> loginParams = new HashMap<>();
        // Sends the stored userno under the key userNo.
        loginParams.put("userNo", share.getString("userno", ""));
        toStr(loginParams);
    }

    /**
     * 查询消息
     *
     * @param loginParams
     */
    private void toStr(Map<String, String> loginParams) {
        // Fetches the unread-message counts; unlike the handler, onNext sums the first three
        // entries of the JsonCall array.
        ApiService.getInstance(getActivity()).CQUERY_MESSAGE_COUNT_Receipt(loginParams).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                Log.d("accept", "accept");
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.d("onSubscribe", "onSubscribe");
            }

            @Override
            public void onNext(@NonNull String s) {
                try {
                    int i = 0;
                    if (new json_base().GOOD(s)) {
                        JSONObject data = new JSONObject(s);
                        String[] news_Num = (String[]) new json_base().JsonCall(data);
                        // For example "1", "0" and "2" give 3, which shows the dot; the total, or
                        // 0 when GOOD rejects the string, is then saved under newsCall.
                        i = Integer.parseInt(news_Num[0]) + Integer.parseInt(news_Num[1]) + Integer.parseInt(news_Num[2]);
                        if (i > 0) {
                            geshu.setVisibility(View.VISIBLE);
                        } else {
                            geshu.setVisibility(View.GONE);
                        }
                    }
                    ed.putString("newsCall", i + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs on the main thread after observeOn and also after a JSONException, in which
                // case nothing new is written for newsCall.
                ed.commit();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failures here are only logged, with no toast, and the dot keeps its previous
                // state.
                Log.e("onError", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                Log.d("onComplete", "onComplete");
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without this interface the fragment still works, but a logged-out start has nobody to
        // notify.
        if (activity instanceof UserInfoutListener) {
            menulistener = (UserInfoutListener) activity;
        }
    }
    /**
     * eventbus更新用户页面，显示数据
     * @param mine
     */
    @Subscribe
    public void updateUi(MyCardEvent mine) {
        // EventBus calls this on the posting thread because no thread mode is given. The reload
        // happens only while the view is bound; after onDestroyView liebiao is null and the event
        // is ignored.
        if (liebiao != null) {
            init_liebiao();
        }
    }
    //销毁时候，取消订阅
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView; after this the fragment receives no
        // more MyCardEvent posts.
        EventBus.getDefault().unregister(this);
    }
}
