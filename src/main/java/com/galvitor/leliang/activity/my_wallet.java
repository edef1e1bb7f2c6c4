/*
 * Shows the user's wallet, with balances and totals from an account query, and buttons that open
 * Recharge, Enchashment, DuiHuan and several record screens. onCreate fills the figures from the
 * cached "money" preference and zeros. onStart sends the account query each time the screen
 * becomes visible. toStr posts the response to mHandler, which parses it into user and calls
 * setData; setData shows the figures and writes the balance back to "money" for the next opening.
 * Buttons that pass the balance on need user, so they refuse to act until a query has succeeded.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.TiXianDeal;
import com.galvitor.leliang.entity.UserNameBean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

/*
 * 我的钱包
 * */
public class my_wallet extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.extract)
    TextView extract;
    @BindView(R.id.today_money)
    TextView todayMoney;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.get_deal)
    LinearLayout getDeal;
    @BindView(R.id.grouthjin_deal)
    LinearLayout grouthjinDeal;
    @BindView(R.id.grantdeal)
    LinearLayout grantdeal;
    @BindView(R.id.use_bei)
    LinearLayout useBei;
    @BindView(R.id.grouthbei)
    TextView grouthbei;
    @BindView(R.id.grouthjin)
    TextView grouthjin;
    @BindView(R.id.invite_friend_deal)
    LinearLayout inviteFriendDeal;
    @BindView(R.id.user_all_money)
    TextView userAllMoney;
    @BindView(R.id.grouthbeibalance)
    TextView grouthbeibalance;
    @BindView(R.id.zcjs_img)
    ImageView zcjsImg;//总财经图
    @BindView(R.id.czb_js)
    ImageView czbJs;
    @BindView(R.id.czbjs_img)
    ImageView czbjsImg;
    @BindView(R.id.czj_js)
    ImageView czjJs;
    @BindView(R.id.czjjs_img)
    ImageView czjjsImg;
    @BindView(R.id.tixian_deal)
    LinearLayout tixian_deal;
    @BindView(R.id.duihuan_deal)
    LinearLayout duihuan_deal;
    @BindView(R.id.duihuan)
    TextView duihuan;

    /**
     * Null until the first successful query; onClick checks it before reading the balance.
     */
    UserNameBean user;
    private Upload up;
    SharedPreferences share;
    /**
     * Created once in init and reused by setData for each save.
     */
    SharedPreferences.Editor ed;
    private final int ENTER = 2;
    private List<TiXianDeal> mData = new ArrayList<TiXianDeal>();
    /**
     * Message code that toStr attaches to a response and mHandler matches.
     */
    private static final int GET_DATA = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet);
        // Views must be bound before init, and init must open the preferences before the lines
        // below read them.
        ButterKnife.bind(this);
        init();
        // Placeholders: both balance lines show the cached "money" ("0" if never stored), and the
        // three totals show 0 until the query answers.
        todayMoney.setText(String.format(getString(R.string.use_monry), share.getString("money", "0")));
        userAllMoney.setText(String.format(getString(R.string.hhh), share.getString("money", "0")));
        grouthjin.setText(String.format(getString(R.string.add_up_gold), "0"));
        grouthbei.setText(String.format(getString(R.string.add_up_shell), "0"));
        grouthbeibalance.setText(String.format(getString(R.string.add_up_balance), "0"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from Recharge, Enchashment or DuiHuan reloads the
        // figures.
        QueryAccountRequest2Str();
    }

    /**
     * Registered by ButterKnife.bind, not by the onClick switch.
     */
    @OnClick(R.id.back)
    public void OnBackBtnOnClickListener(View v) {
        finish();
    }

    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        uiTitle.setText(getString(R.string.my_money_package));
        up = new Upload(this);
        // rightTv is made visible here; tapping it opens BalanceDetailsActivity.
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        recharge.setOnClickListener(this);
        extract.setOnClickListener(this);
        getDeal.setOnClickListener(this);
        grouthjinDeal.setOnClickListener(this);
        grantdeal.setOnClickListener(this);
        useBei.setOnClickListener(this);
        inviteFriendDeal.setOnClickListener(this);
        userAllMoney.setOnClickListener(this);
        czjJs.setOnClickListener(this);
        czbJs.setOnClickListener(this);
        tixian_deal.setOnClickListener(this);
        duihuan.setOnClickListener(this);
        duihuan_deal.setOnClickListener(this);
    }

    /**
     * GET_DATA closes the dialog first. A response GOOD accepts is parsed into user and shown. A
     * rejected one shows a toast and restores the placeholder figures, while user keeps the value
     * from the last successful query. A JSONException only shows a toast and leaves the figures as
     * they are. Any other code just closes the dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA:
                    up.dismiss();
                    try {

                        if (new json_base().GOOD((String) msg.obj)) {
                            user = (UserNameBean) new json_base().jsonWallet(new JSONObject((String) msg.obj));
                            setData();
                        } else {
                            Toast.makeText(my_wallet.this, "网络错误", Toast.LENGTH_SHORT).show();
                            todayMoney.setText(String.format(getString(R.string.use_monry), share.getString("money", "0")));
                            userAllMoney.setText(String.format(getString(R.string.hhh), share.getString("money", "0")));
                            grouthjin.setText(String.format(getString(R.string.add_up_gold), "0"));
                            grouthbei.setText(String.format(getString(R.string.add_up_shell), "0"));
                            grouthbeibalance.setText(String.format(getString(R.string.add_up_balance), "0"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(my_wallet.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    up.dismiss();
                    break;
            }

        }

    };

    /**
     * Formats each user value into its string resource; the two balance getters are appended to ""
     * so they are passed as text.
     */
    private void setData(){
        // todayMoney shows getGrouthJin here, but it shows the cached GrouthJinBlance in onCreate
        // and after a rejected response.
        todayMoney.setText(String.format(getString(R.string.use_monry), user.getGrouthJin()));
        userAllMoney.setText(String.format(getString(R.string.hhh), user.getTotalAmount()));
        grouthjin.setText(String.format(getString(R.string.add_up_gold), user.getGrouthJinBlance() + ""));
        grouthbei.setText(String.format(getString(R.string.add_up_shell), user.getGrouthBei()));
        grouthbeibalance.setText(String.format(getString(R.string.add_up_balance), user.getGrouthBeiBlance() + ""));
        // Caches the balance that onCreate shows as its placeholder on the next opening; commit
        // writes it synchronously.
        ed.putString("money",user.getGrouthJinBlance()+"");
        ed.commit();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.right_tv:
                Intent balanceAct = new Intent(this, BalanceDetailsActivity.class);
                startActivity(balanceAct);
                break;
            case R.id.recharge:
                // Recharge, Enchashment and DuiHuan receive the balance as "money", so before the
                // first successful query they get a toast instead.
                if (user == null) {
                    Toast.makeText(my_wallet.this, "网络错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent go_recharge = new Intent(my_wallet.this, Recharge.class);
                go_recharge.putExtra("money", user.getGrouthJinBlance());
                startActivity(go_recharge);
                break;
            case R.id.extract:
                if (user == null) {
                    Toast.makeText(my_wallet.this, "网络错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent go_extract = new Intent(my_wallet.this, Enchashment.class);
                go_extract.putExtra("money", user.getGrouthJinBlance());
                startActivity(go_extract);
                break;
            case R.id.get_deal:
                Intent go_getDeal = new Intent(my_wallet.this, Get_deal.class);
                startActivity(go_getDeal);
                break;
            case R.id.grouthjin_deal:
                Intent go_grouthjin_deal = new Intent(my_wallet.this, Get_Griytg_Gold.class);
                startActivity(go_grouthjin_deal);
                break;
            case R.id.grantdeal:
                Intent go_grantdeal = new Intent(my_wallet.this, Grant_Bei_Deal.class);
                startActivity(go_grantdeal);
                break;
            case R.id.use_bei:
                Intent go_use_bei = new Intent(my_wallet.this, Use_Bei_Deal.class);
                startActivity(go_use_bei);
                break;
            case R.id.invite_friend_deal:
                intent = new Intent(this, invite_friend_deal.class);
                // Flag "2" makes the get_czb button of invite_friend_deal open Invite_friend; this
                // wallet screen is closed rather than kept behind it.
                intent.putExtra("flag", "2");
                startActivity(intent);
                finish();
                break;
            case R.id.user_all_money:
                // zcjsImg toggles with INVISIBLE, so its space stays reserved; any other state,
                // GONE included, becomes INVISIBLE. czbjsImg and czjjsImg below toggle with GONE
                // and collapse.
                if (zcjsImg.getVisibility() == View.INVISIBLE) {
                    zcjsImg.setVisibility(View.VISIBLE);
                } else {
                    zcjsImg.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.czb_js:
                if (czbjsImg.getVisibility() == View.GONE) {
                    czbjsImg.setVisibility(View.VISIBLE);
                } else {
                    czbjsImg.setVisibility(View.GONE);
                }
                break;
            case R.id.czj_js:
                if (czjjsImg.getVisibility() == View.GONE) {
                    czjjsImg.setVisibility(View.VISIBLE);
                } else {
                    czjjsImg.setVisibility(View.GONE);
                }
                break;
            case R.id.tixian_deal:
                Intent go_tixian = new Intent(my_wallet.this, TiXian_Deal.class);
                startActivity(go_tixian);
                break;
            case R.id.duihuan_deal:
                Intent go_duihuan_deal = new Intent(my_wallet.this, DuiHuan_Deal.class);
                startActivity(go_duihuan_deal);
                break;
            case R.id.duihuan:
                if (user == null) {
                    Toast.makeText(my_wallet.this, "网络错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent go_duihuan = new Intent(my_wallet.this, DuiHuan.class);//兑换
                go_duihuan.putExtra("money",user.getGrouthJinBlance());
                startActivity(go_duihuan);
                break;
        }

    }

    /**
     * Reads userno and token from the "User" preferences on each call; both are empty strings when
     * nothing is stored.
     */
    private void QueryAccountRequest2Str() {
        Map<String, String> data = new HashMap<>();
        data.put("userno", getSharedPreferences("User", MODE_PRIVATE).getString("userno", ""));
        data.put("token", getSharedPreferences("User", MODE_PRIVATE).getString("token", ""));
        toStr(data);
    }

    private void toStr(Map<String, String> data) {
        // mHandler dismisses this for every message, and onError dismisses it on failure.
        up.show();
        // subscribeOn(io) nearest the source runs the request on an io thread; the later
        // subscribeOn(mainThread) only affects subscription and doOnSubscribe. observeOn returns
        // results to the main thread, and bindUntilEvent(DESTROY) ends the stream when the
        // activity is destroyed.
        ApiService.getInstance(this).QueryAccountRequest2Str(data)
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
                        // Handing the response to mHandler defers parsing to a later turn of the
                        // main loop.
                        Message msg = new Message();
                        msg.what = GET_DATA;
                        msg.obj = s;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors only close the dialog; the figures keep their cached values and
                        // no toast is shown.
                        up.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }


}
