/*
 * Shows the user's shopping cart as shop groups of goods, lets the user select goods, change
 * quantities, delete goods and check out, and keeps a running total of the selected prices. Every
 * server reply is wrapped in a Message and handled by mhandler on the main thread. The handler is
 * the only place where list_data is replaced from the server, and it applies totals after quantity
 * changes. onStart loads the cart (ENTER), then CountMoney selects the valid goods and posts the
 * total. Adapter callbacks either change selection locally or send update and delete requests,
 * whose replies come back as UPDATA or DELETE. Selection is held per item in state_s, where "0"
 * means selected and "1" means not selected, and all_money has to be kept in step with it.
 */
package com.galvitor.leliang.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.OrderPreper3Activity;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.activity.UserNews;
import com.galvitor.leliang.adapter.cartcard_list_adapter;
import com.galvitor.leliang.base.BaseFragment;
import com.galvitor.leliang.common.clickinterface.MenuItemChangeListener;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.HaiWaiGouBean;
import com.galvitor.leliang.entity.New_CardCart;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 购物车
 */
public class FragmentCartCard extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.go_back)
    ImageView go_back;
    @BindView(R.id.cartcard_list)
    RecyclerView cartcardList;
    @BindView(R.id.check_all)
    LinearLayout checkAll;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.delete_cartcard)
    TextView delete_cartcard;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.go_clearing)
    TextView go_clearing;
    @BindView(R.id.clearing)
    RelativeLayout clearing;
    @BindView(R.id.click_all)
    ImageView clickAll;
    @BindView(R.id.user_news)
    ImageView userNews;
    @BindView(R.id.go_shop)
    TextView go_shop;

    /**
     * Badge for the unread message count, filled by toStrNews.
     */
    @BindView(R.id.geshu)
    RoundTextView geshu;
    /**
     * Edit toggle. Its view tag holds a Boolean: false is normal mode with the checkout button
     * shown, and true is edit mode with the delete button shown.
     */
    @BindView(R.id.bianji_)
    TextView bianji_;
    Unbinder unbinder;
    /**
     * Rebuilt from scratch by setmlist, and updated in place by UpdatamList and by the quantity
     * cases of mhandler.
     */
    private cartcard_list_adapter list_adapter;

    /**
     * Shop groups of cart items. init sets it to an empty list and the ENTER case replaces it.
     * Selection, quantity and deletions are applied to these same objects in place.
     */
    private List<New_CardCart> list_data=null;
    public MenuItemChangeListener menulistener;
    /**
     * Total of the selected goods as currently displayed. It is written by the handler cases and
     * by DELETE's recount.
     */
    public double all_money = 0;
    /**
     * Scratch sum filled by CountMoney, setState and onItemClick before it is posted to the
     * handler as a Double.
     */
    private double money;
    /**
     * Message codes for mhandler. APPEND, SUBTRACT and RESLSH carry a Double total in obj.
     * GESHUJIA and GESHUJIAN carry the group index in obj and the item index in arg2. ENTER,
     * DELETE and UPDATA carry the raw reply string.
     */
    private final int APPEND = 1;
    private final int SUBTRACT = 2;
    private final int GESHUJIA = 3;
    private final int GESHUJIAN = 4;
    private final int ENTER = 5;
    private final int DELETE = 6;
    private final int UPDATA = 7;
    private final int RESLSH = 8;
    /**
     * Progress dialog. Each request method shows it, and the matching handler case or onError
     * dismisses it.
     */
    private Upload up;

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case APPEND:
                    // APPEND and SUBTRACT only take the total computed by the sender and redraw
                    // the label. The sender has already summed the price times quantity.
                    all_money = (double) msg.obj;
                    allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
                    break;
                case SUBTRACT:
                    all_money = (double) msg.obj;
                    allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
                    break;
                case GESHUJIA: {
                    // obj is an Integer taken from UPDATA's arg1. position indexes list_data and
                    // childposition indexes that group's item list.
                    int position = (int) msg.obj;
                    int childposition=msg.arg2;
                    //购物车数量+1
                    list_data.get(position).getList().get(childposition).setGoodsAttributeNum(list_data.get(position).getList().get(childposition).getGoodsAttributeNum() + 1);
                    //如果该商品选中  则将数量增加后的商品价格加入总价中
                    if (list_data.get(position).getList().get(childposition).getState_s().equals("0")){
                        // Only one unit price is added because the quantity grew by exactly one.
                        // For example, a selected item priced 9.90 with a total of 19.80 gives
                        // 29.70.
                        all_money+=list_data.get(position).getList().get(childposition).getGoodsAttributePrice();
                        allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
                    }
                    // Pushes the changed quantity to the existing adapter without rebuilding it.
                    list_adapter.setData(list_data);
                    break;
                }
                case GESHUJIAN: {
                    int jianposition = (int) msg.obj;
                    int jianchildposition=msg.arg2;
                    //购物车数量-1
                    list_data.get(jianposition).getList().get(jianchildposition).setGoodsAttributeNum(list_data.get(jianposition).getList().get(jianchildposition).getGoodsAttributeNum() - 1);
                    //如果该商品选中  则将数量减小后的商品价格从总价中减法
                    if (list_data.get(jianposition).getList().get(jianchildposition).getState_s().equals("0")){
                        // Mirrors GESHUJIA: one unit price is removed, and only when the item is
                        // selected.
                        all_money-=list_data.get(jianposition).getList().get(jianchildposition).getGoodsAttributePrice();
                        allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
                    }

                    list_adapter.setData(list_data);
                    break;
                }
                case ENTER://进入购物车网络请求
                    up.dismiss();
                    try {
                        // GOOD decides whether the reply counts as success. If it does not, the
                        // server's "message" field is shown instead.
                        boolean Json = new json_base().GOOD(msg.obj + "");
                        if (Json) {
                            //有数据
                            if (list_data != null){
                                // Clears the old list before the parsed list replaces it.
                                list_data.clear();
                            }
                            JSONObject nicematch_obj = JSON.parseObject(msg.obj.toString(), JSONObject.class);
                            list_data = JSON.parseObject(nicematch_obj.getString("data"), new TypeReference<List<New_CardCart>>() {
                            });
                            String code = nicematch_obj.getString("code");
                            if ("1000".equals(code)) {
                                for (int i=0;i<list_data.size();i++){
                                    // Every shop's select_state is set to "0". The delete dialog
                                    // requires at least one shop with this value.
                                    list_data.get(i).setSelect_state("0");
                                }
                                // The adapter is built first. CountMoney then rewrites state_s on
                                // the same objects and posts RESLSH to set the label.
                                setmlist();
                                CountMoney();
                            } else {
                                Toast.makeText(getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), new org.json.JSONObject(msg.obj + "").getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case DELETE://删除购物车
                    up.dismiss();
                    try {
                        boolean Json = new json_base().GOOD(msg.obj + "");
                        if (Json) {
                            JSONObject nicematch_obj = JSON.parseObject(msg.obj.toString(), JSONObject.class);
                            String code = nicematch_obj.getString("code");
                            if ("1000".equals(code)) {
                                // The total is recounted from scratch because the delete dialog
                                // has already removed the items locally. For example, remaining
                                // selected goods of 2×5.00 and 1×3.50 give 13.50.
                                all_money=0;
                                for (New_CardCart cart : list_data) {
                                    for (com.galvitor.leliang.entity.List item : cart.getList()) {
                                        if ("0".equals(item.getState_s())) {
                                            all_money += item.getGoodsAttributePrice() * item.getGoodsAttributeNum();
                                        }
                                    }
                                }
                                allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
                                // setmlist also drops shop groups that the deletion left empty.
                                setmlist();

                            } else {
                                Toast.makeText(getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                                // On a failed reply the cart is reloaded from the server, because
                                // the local list was already trimmed before the request.
                                SelectShopCarRequestStr();
                            }
                        } else {
                            SelectShopCarRequestStr();
                        }
                        // The server's message is shown on both the success and the failure path.
                        Toast.makeText(getActivity(), new org.json.JSONObject(msg.obj + "").getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case UPDATA://购物车加减数量
                    up.dismiss();
                    try {
                        boolean Json = new json_base().GOOD(msg.obj + "");
                        if (Json) {
                            JSONObject nicematch_obj = JSON.parseObject(msg.obj.toString(), JSONObject.class);
                            String code = nicematch_obj.getString("code");
                            if ("1000".equals(code)){
                                // delete_or_add, set by the most recent jia or jian tap, decides
                                // the direction. arg1 is moved into obj to match the format
                                // GESHUJIA and GESHUJIAN read.
                                if (delete_or_add){
                                    Message m=new Message();
                                    m.obj=msg.arg1;
                                    m.arg2=msg.arg2;
                                    m.what=GESHUJIA;
                                    mhandler.sendMessage(m);
                                }else {
                                    Message m=new Message();
                                    m.obj=msg.arg1;
                                    m.arg2=msg.arg2;
                                    m.what=GESHUJIAN;
                                    mhandler.sendMessage(m);
                                }
                            }else {
                                Toast.makeText(getContext(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        }
                        Toast.makeText(getActivity(), new org.json.JSONObject(msg.obj + "").getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RESLSH://刷新总价格
                    // Total posted by CountMoney after a cart load.
                    all_money = (double) msg.obj;
                    allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
                    break;
                default:
                    up.dismiss();
                    break;
            }
        }
    };

    /**
     * 实例化Fragment
     */
    public static FragmentCartCard NewInstance(int flag) {
        // Stores flag in the arguments so onCreate can read it back after the fragment is
        // recreated.
        FragmentCartCard cartCard = new FragmentCartCard();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        cartCard.setArguments(bundle);
        return cartCard;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays -1 when no "flag" argument was given. init uses this to choose between the
            // back button and the go-shopping button.
            flag = getArguments().getInt("flag", -1);
        }
    }

    //false=全选状态，true=非全选状态
    private boolean click_all = false;
    /**
     * Set by jia or jian before the update request and read in the UPDATA case when the reply
     * arrives.
     */
    private boolean delete_or_add=false;//true增加  false减少
    int flag = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cartcard, container, false);
        unbinder = ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the label using the unformatted double, so it reads 0.0 until zhuanhua formats a
        // later total. The select-all icon starts in its selected state.
        all_money = 0;
        allMoney.setText(getString(R.string.all_money) + all_money);
        clickAll.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.xuanyuan));
        click_all = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        //查询未读信息数量
        Query();
        // Each time the fragment starts, the total is reset and the cart is reloaded, so changes
        // made elsewhere show up.
        all_money = 0;
        SelectShopCarRequestStr();
    }

    /**
     * 更新购物车列表
     */
    private void setmlist() {
        // Drops groups whose item list is non-null and empty. A group with a null list is kept.
        Iterator<New_CardCart> iterator=list_data.iterator();
        while (iterator.hasNext()){
            New_CardCart new_cardCart=iterator.next();
            if (new_cardCart.getList()!=null&&new_cardCart.getList().size()<=0)iterator.remove();
        }
        if (list_data.size() > 0) {
            // A new adapter is created on each call and given mhandler and the click callbacks.
            list_adapter = new cartcard_list_adapter(getActivity(), list_data, mhandler,click);
            cartcardList.setAdapter(list_adapter);
            allMoney.setText(getString(R.string.all_money) + zhuanhua(all_money));
            cartcardList.setVisibility(View.VISIBLE);
            clearing.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            cartcardList.setVisibility(View.GONE);
            clearing.setVisibility(View.GONE);
            // An empty cart hides the list and the checkout bar and forces the total to zero.
            all_money=0;
            allMoney.setText(getString(R.string.all_money) + all_money);
            noData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 购物车数据发生变化时，触发UI刷新
     */
    private void UpdatamList() {
        // Reuses list_adapter, so setmlist must have created it before the list became non-empty.
        if (list_data!=null&&list_data.size()>0) {
            list_adapter.setData(list_data);
            cartcardList.setVisibility(View.VISIBLE);
            clearing.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            cartcardList.setVisibility(View.GONE);
            all_money = 0;
            allMoney.setText(getString(R.string.all_money) + all_money);
            clearing.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        cartcardList.setLayoutManager(new LinearLayoutManager(getContext()));
        cartcardList.setHasFixedSize(true);
        up = new Upload(getActivity());
        list_data = new ArrayList<>();
        delete_cartcard.setOnClickListener(this);
        go_clearing.setOnClickListener(this);
        go_shop.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        go_back.setOnClickListener(this);
        userNews.setOnClickListener(this);
        bianji_.setOnClickListener(this);
        //默认按钮状态为编辑状态
        bianji_.setTag(false);
        if (flag != -1) {
            go_back.setVisibility(View.VISIBLE);
            go_shop.setVisibility(View.GONE);
        } else {
            go_back.setVisibility(View.GONE);
            go_shop.setVisibility(View.VISIBLE);
        }
        // The checkout choice dialog is built once here and reused by showDialog.
        initDailog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued replies so that a late message cannot touch views after they are unbound.
        mhandler.removeCallbacksAndMessages(null);
        up.dismiss();
        unbinder.unbind();
    }

    /**
     * The Double overload boxes the value as Double, which the handler reads with a (double) cast.
     * The int overload boxes an Integer for the position cases.
     */
    private void sendmsg(int flag, Double money) {
        Message msg = new Message();
        msg.what = flag;
        msg.obj = money;
        mhandler.sendMessage(msg);
    }

    private void sendmsg(int flag, int money) {
        Message msg = new Message();
        msg.what = flag;
        msg.obj = money;
        mhandler.sendMessage(msg);
    }

    /**
     * 计算总价格
     */
    private void CountMoney() {
        // CountMoney selects every valid item in every valid shop and posts their sum.
        money = 0;
        // With an empty or null list nothing is posted, so all_money keeps its previous value.
        if (list_data == null || list_data.size() == 0) {
        } else {
            for (int i = 0; i < list_data.size(); i++) {
                List<com.galvitor.leliang.entity.List> list = list_data.get(i).getList();
                //是否店铺订单有效 0无效，1有效
                if ("1".equals(list_data.get(i).getState())) {
                    for (int j = 0; j < list.size(); j++) {
                        //每个商品是否有效，是否选中
                        //有效，则选中。无效则不选中
                        if (list.get(j).getState() == 1) {
                            list.get(j).setState_s("0");
                        } else {
                            list.get(j).setState_s("1");
                        }
                        //商品有效（已选中），则价格加入总价格
                        if (list.get(j).getState() == 1) {
                            money += list.get(j).getGoodsAttributePrice() * list.get(j).getGoodsAttributeNum();
                        }
                    }
                }
            }
            //发送商品总价格
            sendmsg(RESLSH, money);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setState(boolean click_all) {
        // true selects all goods, repeating the CountMoney rules, and sets the flag so the next
        // tap deselects.
        if (click_all) {
            this.click_all = false;
            all_money = 0;
            money = 0;
            for (int i = 0; i < list_data.size(); i++) {
                List<com.galvitor.leliang.entity.List> list = list_data.get(i).getList();
                //是否店铺订单有效 0无效，1有效
                if ("1".equals(list_data.get(i).getState())) {
                    for (int j = 0; j < list.size(); j++) {
                        //每个商品是否有效，是否选中
                        //有效，则选中。无效则不选中
                        if (list.get(j).getState() == 1) {
                            list.get(j).setState_s("0");
                        } else {
                            list.get(j).setState_s("1");
                        }
                        //商品有效（已选中），则价格加入总价格
                        if (list.get(j).getState() == 1) {
                            money += list.get(j).getGoodsAttributePrice() * list.get(j).getGoodsAttributeNum();
                        }
                    }
                }
            }
            // The new total is sent through the handler as APPEND so the label updates on the main
            // thread.
            sendmsg(APPEND, money);
            clickAll.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.xuanyuan));
        } else {
            // Deselects every valid item in all shops and sends a total of zero. Invalid items
            // keep their state_s.
            this.click_all = true;
            //取消全选，将所有有效商品设置为未选中状态
            for (int i=0;i<list_data.size();i++){
                List<com.galvitor.leliang.entity.List> list=list_data.get(i).getList();
                if (list.size()>=0){
                    for(int j=0;j<list.size();j++){
                        if (list.get(j).getState()==1){
                            list.get(j).setState_s("1");
                        }
                    }
                }
            }
            money = 0;
            sendmsg(SUBTRACT, money);
            clickAll.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.yuan));
        }
    }

    /**
     * 发送位置消息
     *
     * @param flag
     * @param position
     */
    private void sendPosintion(int flag, int position) {
        // Sends a position through the int overload of sendmsg.
        sendmsg(flag, position);
    }


    /**
     * isOverseas is set by the radio group in the checkout dialog: 1 when haiwaigou_ is checked,
     * otherwise 0. is_haiwaigou comes from the reply in setHaiWaiGouNum and is the value passed as
     * the "isOverseas" extra.
     */
    private int isOverseas = 1;
    private String is_haiwaigou = "0";
    /**
     *  查询购物车
     * */
    private void SelectShopCarRequestStr() {
        // The user id is read from the "User" preferences and is an empty string when none is
        // stored.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("temporaryStatus", "0");
        loginParams.put("newUserId", getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("newUserId", ""));
        toStr(loginParams);
    }

    /**
     * 进入购物车网络请求
     *
     * @param loginParams
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        // The network call runs on the io scheduler and results are observed on the main thread.
        // bindUntilEvent(DESTROY_VIEW) stops callbacks once the view is gone.
        ApiService.getInstances(getActivity(), 1).SelectShopCarRequestStr(loginParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The reply is wrapped in an ENTER message, so parsing and list
                        // replacement happen in mhandler.
                        Message msg=new Message();
                        msg.what=ENTER;
                        msg.obj=s;
                        mhandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error only the progress dialog is closed, and the current list is
                        // left as it is.
                        up.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }

    /**
     *  删除购物车
     * */
    private void DeleteShopCarRequestStr(StringBuffer delete_data) {
        Map<String, String> loginParams = new HashMap<>();
        // A comma-joined id list such as "11,12", built by the delete dialog.
        loginParams.put("shopcarIds", delete_data.toString());
        DeleteShopCarRequestStr(loginParams);
    }

    /**
     * 删除购物车网络请求
     *
     * @param loginParams
     */
    private void DeleteShopCarRequestStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstances(getActivity(), 1).DeleteShopCarRequestStr(loginParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        Message msg=new Message();
                        msg.what=DELETE;
                        msg.obj=s;
                        mhandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The items were already removed locally, so the cart is reloaded to
                        // resync with the server.
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        SelectShopCarRequestStr();

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }

    /**
     *  数量加减
     * */
    private void UpdateShopCarRequestStr(String gooid, String data, String tpye, int position, int childposition) {
        // type is "1" to add and "0" to subtract. number is always "1", so each tap changes the
        // quantity by exactly one.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("newUserId", getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("newUserId", ""));
        loginParams.put("type", tpye);
        loginParams.put("goodsId", gooid);
        loginParams.put("goodsAttrId", data);
        loginParams.put("number", "1");
        loginParams.put("temporaryStatus", "0");
        UpdateShopCarRequestStr(loginParams,position,childposition);
    }

    /**
     * 购物车数量增加或则减少
     *
     * @param loginParams
     */
    private void UpdateShopCarRequestStr(Map<String, String> loginParams, int position, int childposition) {
        up.show();
        ApiService.getInstances(getActivity(), 1).UpdateShopCarRequestStr(loginParams)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        // Success is checked here and again in the UPDATA case. Failures are shown
                        // directly without going through mhandler.
                        boolean Json = new json_base().GOOD(s);
                        if (Json) {
                            Message msg=new Message();
                            msg.what=UPDATA;
                            msg.obj=s;
                            // The group and item indexes travel in arg1 and arg2 so the handler
                            // can find the item again.
                            msg.arg1=position;
                            msg.arg2=childposition;
                            mhandler.sendMessage(msg);
                        }else {
                            up.dismiss();
                            try {
                                Toast.makeText(getActivity(), new org.json.JSONObject(s).getString("message"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }

    /**
     * 查询未读消息
     */
    private void Query() {
        Map<String, String> loginParams = new HashMap<>();
        // Uses the "userno" preference key, not the "newUserId" key that the cart calls use.
        loginParams.put("userNo", getActivity().getSharedPreferences("User", Context.MODE_PRIVATE).getString("userno", ""));
        toStrNews(loginParams);
    }

    /**
     * 查询未读消息
     *
     * @param loginParams
     */
    private void toStrNews(Map<String, String> loginParams) {
        // This request is bound to DESTROY rather than DESTROY_VIEW.
        ApiService.getInstance(getActivity()).CQUERY_MESSAGE_COUNT_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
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
                        try {
                            boolean Json = new json_base().GOOD(s);
                            if (Json) {
                                // JsonCall's first three entries are summed. For example, 3+0+2
                                // gives "5" and 120 gives "99+". A sum of 0 makes the badge
                                // INVISIBLE, so its layout space is kept.
                                String[] list = (String[]) new json_base().JsonCall(new org.json.JSONObject(s));
                                int i = Integer.parseInt(list[0]) + Integer.parseInt(list[1]) + Integer.parseInt(list[2]);
                                if (i > 0) {
                                    if (i > 99) {
                                        geshu.setText("99+");
                                    } else {
                                        geshu.setText(i + "");
                                    }
                                    geshu.setVisibility(View.VISIBLE);
                                } else {
                                    geshu.setVisibility(View.INVISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back: {
                getActivity().finish();
                break;
            }
            case R.id.check_all: {
                // After selection changes, setmlist rebuilds the adapter and UpdatamList pushes
                // the data again.
                setState(click_all);
                setmlist();
                UpdatamList();
                break;
            }
            case R.id.go_clearing: {

                stringBuffer=new StringBuilder();
                list_datas=new ArrayList<>();
                // First pass: collects shops that have at least one item that is both selected and
                // valid. The break adds each shop only once.
                for(int i=0;i<list_data.size();i++){
                    List<com.galvitor.leliang.entity.List> list=list_data.get(i).getList();
                    if (list.size()>=0){
                        for(int j=0;j<list.size();j++){
                            if (list.get(j).getState_s().equals("0")&&list.get(j).getState()==1){
                                list_datas.add(list_data.get(i));
                                break;
                            }
                        }
                    }
                }
                Log.e("list_datas:",""+list_datas.size());

                if (list_datas.size() < 1) {
                    Toast.makeText(getActivity(), "最少选择一个商品！", Toast.LENGTH_SHORT).show();
                } else {
                    // Second pass: collects the ids of the selected items in those shops, each
                    // followed by a comma. For example, ids 11 and 12 give "11,12,", and the
                    // trailing comma is then cut to "11,12". The first pass guarantees that a
                    // comma exists.
                    for(int i=0;i<list_datas.size();i++){
                        List<com.galvitor.leliang.entity.List> list=list_datas.get(i).getList();
                        if (list.size()>=0){
                            for(int j=0;j<list.size();j++){
                                if (list.get(j).getState_s().equals("0")){
                                    stringBuffer.append(""+list.get(j).getId()+",");
                                }
                            }
                        }
                    }

                    Intent go=new Intent(getActivity(), OrderPreper3Activity.class);
                    go.putExtra("shop_id",stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(",")).toString());
                    // fromflag "1" and qufen_id "0" are fixed values for checking out from the
                    // cart.
                    go.putExtra("fromflag","1");
                    go.putExtra("isOverseas",is_haiwaigou);
                    go.putExtra("qufen_id","0");
                    startActivity(go);
                }
                break;
            }
            case R.id.delete_cartcard: {
                // Type 1 deletes the selected goods.
                Show_delete_Dialog(1);

                break;
            }
            case R.id.user_news:
                getActivity().startActivity(new Intent(getActivity(), UserNews.class));
                break;
            case R.id.go_shop:
                if (menulistener!=null){
                    menulistener.changePosition(0x1110,0);
                }
                break;
            case R.id.bianji_: {
                // The Boolean tag flips between normal mode and edit mode and swaps the delete and
                // checkout buttons.
                boolean flags = (boolean) bianji_.getTag();
                if (!flags) {
                    bianji_.setText("完成");
                    bianji_.setTag(true);
                    delete_cartcard.setVisibility(View.VISIBLE);
                    go_clearing.setVisibility(View.GONE);
                } else {
                    bianji_.setText("编辑");
                    bianji_.setTag(false);
                    delete_cartcard.setVisibility(View.GONE);
                    go_clearing.setVisibility(View.VISIBLE);
                }

            }
            break;
            default:
                break;
        }
    }


    cartcard_list_adapter.onjiajianClick click=new cartcard_list_adapter.onjiajianClick() {
        @Override
        public void jia(int position,int childPosition) {
            // The direction is recorded before the request because the UPDATA reply carries no
            // direction of its own.
            delete_or_add=true;

            UpdateShopCarRequestStr(list_data.get(position).getList().get(childPosition).getGoodsId(),list_data.get(position).getList().get(childPosition).getGoodsAttributeId(),"1",position,childPosition);
        }

        @Override
        public void jian(int position,int childPosition) {
            delete_or_add=false;
            UpdateShopCarRequestStr(list_data.get(position).getList().get(childPosition).getGoodsId(),list_data.get(position).getList().get(childPosition).getGoodsAttributeId(),"0",position,childPosition);
        }

        @Override
        public void tu(int position,int childPosition) {
            Intent intent = new Intent(getActivity(), ProductDetail.class);
            // The goods id is passed under the "shop_id" extra.
            intent.putExtra("shop_id", list_data.get(position).getList().get(childPosition).getGoodsId());
            getActivity().startActivity(intent);
        }


        @Override
        public void onItemClick(View view, int position,int childPosition) {
            // Toggles the tapped item's selection and its checkbox image, then recounts the total.
            ImageView cartcatd_itme_cb = (ImageView) view.findViewById(R.id.cartcatd_itme_cb);
            //判断是否选择？
            if (list_data.get(position).getList().get(childPosition).getState_s().equals("1")) {
                cartcatd_itme_cb.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.xuanyuan));
                list_data.get(position).getList().get(childPosition).setState_s("0");
            } else {
                cartcatd_itme_cb.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.yuan));
                list_data.get(position).getList().get(childPosition).setState_s("1");
                clickAll.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.yuan));
                // Deselecting any item marks that not all goods are selected. Selecting an item
                // does not set the flag back.
                click_all = true;
            }
            //统计总价格
            money = 0.0;
            for (int i=0;i<list_data.size();i++){
                List<com.galvitor.leliang.entity.List> list=list_data.get(i).getList();
                if (list.size()>=0){
                    for(int j=0;j<list.size();j++){
                        if (list_data.get(i).getList().get(j).getState_s().equals("0")){
                            money=money+list.get(j).getGoodsAttributePrice()*list.get(j).getGoodsAttributeNum();
                        }
                    }
                }
            }
            sendmsg(APPEND, money);
        }

        @Override
        public void delete() {
            //删除失效宝贝
            Show_delete_Dialog(0);
        }
    };

    AlertDialog dialog;
    public void initDailog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_select_pay_kuang, null);
        builder.setView(view);

        dialog = builder.create();
        dialog.setView(view,0,0,0,0);
        Button back=(Button)view.findViewById(R.id.back);
        Button pay_=(Button)view.findViewById(R.id.pay_);
        RadioGroup radioGroup=(RadioGroup)view.findViewById(R.id.radioGroup);
        haiwaigou_=(RadioButton)view.findViewById(R.id.haiwaigou_);
        other_=(RadioButton)view.findViewById(R.id.other_);

        // Sets isOverseas to 1 when the haiwaigou_ button is checked and 0 for any other choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == haiwaigou_.getId()){
                    isOverseas = 1;
                }else {
                    isOverseas = 0;
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pay_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads wuliu and stringBuffer, set earlier by setHaiWaiGouNum and go_clearing.
                // When wuliu is null nothing is started, but the dialog is still dismissed.
                if (wuliu != null){
                    if (wuliu.equals("1")){
                        showWuLiuDialog();
                    }else {
                        Intent go=new Intent(getActivity(), OrderPreper3Activity.class);
                        go.putExtra("shop_id",stringBuffer.toString());
                        go.putExtra("fromflag","1");
                        go.putExtra("isOverseas",is_haiwaigou);
                        go.putExtra("qufen_id","0");
                        startActivity(go);
                    }
                }

                dialog.dismiss();
            }
        });

        // Tapping outside the dialog does not close it, so the user has to pick back or pay.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog(){
        // The guard keeps a second tap from showing the dialog twice.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }


    /**
     * type_state 1 deletes the selected goods and 0 deletes the goods whose state is not 1.
     */
    public void Show_delete_Dialog(final int type_state) {
        final Dialog mDialog = new Dialog(getActivity(), R.style.mydialog);
        mDialog.getWindow();
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.activity_delete, null);

        // The dialog is shown first, and setContentView below fills it with the inflated view.
        mDialog.show();
        Button quxiao = (Button) contentView.findViewById(R.id.quxiao);
        Button queding = (Button) contentView.findViewById(R.id.queding);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        if (type_state == 1) {
            title.setText("确定删除该商品吗？");
        } else {
            title.setText("确定删除失效宝贝吗？");
        }

        mDialog.setContentView(contentView);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer delete_data=new StringBuffer();
                List<New_CardCart> list_datass=new ArrayList<>();

                for(int i=0;i<list_data.size();i++){
                    // Requires at least one shop whose select_state is "0". The ENTER case sets
                    // this value for every loaded shop.
                    if (list_data.get(i).getSelect_state()!=null&&list_data.get(i).getSelect_state().equals("0")){
                        list_datass.add(list_data.get(i));
                    }
                }
                if (list_datass.size() < 1) {
                    Toast.makeText(getActivity(), "最少选择一个商品！", Toast.LENGTH_SHORT).show();
                } else {

                    for(int i=0;i<list_data.size();i++){
                        List<com.galvitor.leliang.entity.List> list=list_data.get(i).getList();
                        if (list.size()>=0){
                            for(int j=0;j<list.size();j++){
                                // Matching items are removed in place, and j-- keeps the next item
                                // from being skipped. For example, removing A from [A,B] at j=0
                                // shifts B to index 0, and j returns to 0.
                                if (type_state == 0 ? list.get(j).getState() != 1 : list.get(j).getState_s().equals("0")){
                                    delete_data.append(""+list.get(j).getId()+",");
                                    list.remove(j);
                                    j--;
                                }
                            }
                        }
                    }
                    // When nothing matched, a toast is shown and the dialog stays open.
                    if (delete_data.length() < 1) {
                        Toast.makeText(getActivity(), "最少选择一个商品！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The UI is updated before the request. The DELETE case later recounts the
                    // total and drops empty shops.
                    UpdatamList();
                    DeleteShopCarRequestStr(delete_data.deleteCharAt(delete_data.lastIndexOf(",")));
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * Formats with exactly two decimals, so 28 gives "28.00" and 3.456 gives "3.46".
     */
    private String zhuanhua(Double data) {
        DecimalFormat df = new DecimalFormat("0.00");
        return String.format(df.format(data));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is stored only if the host activity implements it, so go_shop does nothing
        // otherwise.
        if (activity instanceof MenuItemChangeListener) {
            menulistener = (MenuItemChangeListener) activity;
        }
    }

    /**
     * stringBuffer holds the comma list of selected ids built in go_clearing. The checkout dialog
     * and setHaiWaiGouNum read it.
     */
    private StringBuilder stringBuffer;
    private List<New_CardCart> list_datas;

    private RadioButton haiwaigou_;
    private RadioButton other_;
    /**
     * Logistics flag from the server. "1" leads to showWuLiuDialog instead of the order screen.
     */
    private String wuliu;
 /**
     *  获取海外购数量
     * */
    private void setHaiWaiGouNum(){
        Map<String,String> params=new HashMap<>();
        params.put("scidList",stringBuffer.toString().trim());

        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().getHaiWaiGouPayNum(params))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                        // The checkout listener is removed while the request is in flight so
                        // repeated taps cannot send again. Both result handlers restore it.
                        go_clearing.setOnClickListener(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(getActivity()) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(@NonNull String s) {
                        // Parses the reply's "data" field into HaiWaiGouBean. The radio labels get
                        // the two counts, for example "海外购商品(2)件".
                        HaiWaiGouBean haiWaiGouBean = JSON.parseObject(JSON.parseObject(s , JSONObject.class).getString("data") , HaiWaiGouBean.class);
                        if (haiWaiGouBean != null) {
                            haiwaigou_.setText("海外购商品("+Integer.toString(haiWaiGouBean.getOverseaNum())+")件");
                            other_.setText("其他商品("+Integer.toString(haiWaiGouBean.getOtherNum())+")件");
                            is_haiwaigou = haiWaiGouBean.getIsOverseas();
                            wuliu = haiWaiGouBean.getLogisticsFlage();
                            // isHave "1" shows the choice dialog. Otherwise the logistics flag
                            // decides between the logistics dialog and going straight to the order
                            // screen.
                            if (haiWaiGouBean.getIsHave().equals("1")){
                                showDialog();
                            } else {
                                if (wuliu.equals("1")){
                                    showWuLiuDialog();
                                }else {
                                    Intent go=new Intent(getActivity(), OrderPreper3Activity.class);
                                    go.putExtra("shop_id",stringBuffer.toString());
                                    go.putExtra("fromflag","1");
                                    go.putExtra("isOverseas",is_haiwaigou);
                                    go.putExtra("qufen_id","0");
                                    startActivity(go);
                                }
                            }
                        }
                        go_clearing.setOnClickListener(FragmentCartCard.this);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                        go_clearing.setOnClickListener(FragmentCartCard.this);
                    }
                });
    }

    private void showWuLiuDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // The content is set after show(), so the AlertDialog's own layout does not replace it.
        window.setContentView(R.layout.activity_gowuliu);
        LinearLayout relayout = (LinearLayout) window.findViewById(R.id.layout);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // The minimum height is 16% of the display height, so a 1920-pixel display gives 307.
        int minHeight = (int) (display.getHeight() * 0.16);
        relayout.setMinimumHeight(minHeight);

        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog window spans the full display width.
        params.width= (int) (display.getWidth() * 1);
        window.setAttributes(params);
        Button back=(Button)window.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

}
