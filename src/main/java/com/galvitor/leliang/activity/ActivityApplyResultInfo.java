/*
 * Shows the outcome of a refund request for one order. The order id comes in as an intent extra,
 * and an APPLYDETAIL request is sent with that id plus the user id read from preferences. While
 * the request runs, a spinner dialog is shown from doOnSubscribe and dismissed in onRequestEnd.
 * The subscription is bound to the DESTROY lifecycle event, so a response that arrives after the
 * activity is destroyed is not delivered. initView then branches on the status code (1, -1, or
 * anything else) to choose the header icon, colour and extra rows, and the back view posts an
 * IndentEvent before finishing.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.SimpleOrderInfoProductListAdapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.ApplyResultDetailBean;
import com.galvitor.leliang.event.IndentEvent;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.NoScrollListView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityApplyResultInfo extends BaseActivity {
    @Override
    protected String getTitleStr() {
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    /**
     * Intent extra key for the order id. Callers must put a String under this key, otherwise
     * orderid stays null and no request is made.
     */
    public static final String EXTRA_ORDERID = "extraOrderId";

    @BindView(R.id.serviceTimeLable)
    TextView serviceTimeLable;
    @BindView(R.id.shengqing_time)
    TextView shengqing_time;
    @BindView(R.id.chuli_time)
    TextView chuli_time;
    @BindView(R.id.result_time)
    TextView result_time;
    @BindView(R.id.tixian_Text)
    TextView tixian_Text;
    @BindView(R.id.tixian_imger)
    ImageView tixian_imger;
    @BindView(R.id.applytimeLayout)
    RelativeLayout applytimeLayout;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.amountMoney)
    TextView amountMoney;
    @BindView(R.id.paytypeLable)
    TextView paytypeLable;
    @BindView(R.id.payMoney)
    TextView payMoney;
    @BindView(R.id.paytypeLayout)
    RelativeLayout paytypeLayout;
    @BindView(R.id.groutbeiLayout)
    RelativeLayout groutbeiLayout;
    @BindView(R.id.groutbei)
    TextView groutbei;
    @BindView(R.id.productList)
    NoScrollListView productList;
    @BindView(R.id.postTimeLable)
    TextView postTimeLable;
    @BindView(R.id.postTime)
    TextView postTime;
    @BindView(R.id.applynoLable)
    TextView applynoLable;
    @BindView(R.id.applyno)
    TextView applyno;
    @BindView(R.id.applyNoLayout)
    RelativeLayout applyNoLayout;
    @BindView(R.id.lianxikefu)
    TextView lianxikefu;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView ui_title;

    /**
     * Set once in onCreate from EXTRA_ORDERID. When it is null, the views keep their layout
     * defaults.
     */
    private String orderid;
    /**
     * Built in onCreate before the request starts. Both callbacks check isShowing, so show and
     * dismiss are never called twice in a row.
     */
    KProgressHUD hud;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderid = getIntent().getStringExtra(EXTRA_ORDERID);
        // Binding has to come before any bound field is used, including the back listener,
        // ui_title and initView when the response arrives.
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        if (orderid != null) {
            // The request is asynchronous, so the views are filled later in onHandleSuccess on the
            // main thread.
            getApplyResultInfo(orderid);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new IndentEvent());
                finish();
            }
        });
        ui_title.setText("退款详情");
    }

    /**
     * Sends orderId and userId as request parameters. If no user id is stored, the preference
     * lookup returns the empty-string default and the request is still sent.
     */
    private void getApplyResultInfo(String oid) {
        String userid = PreferencesUtils.getStringPreference(ActivityApplyResultInfo.this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");

        Map<String, String> params = new HashMap<>();
        params.put("orderId", oid);
        params.put("userId", userid);

        // bindUntilEvent(DESTROY) ends the chain with the activity, and observeOn moves the
        // observer callbacks to the main thread so they can update views.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .APPLYDETAIL(params)).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs when the chain is subscribed, so the spinner appears before the
                        // network call gets under way.
                        if (hud != null && !hud.isShowing()) hud.show();
                        Log.d("accept", "accept");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApplyResultDetailBean>(this) {
                    @Override
                    public void onRequestEnd() {
                        // Calling super first keeps BaseObserver's own end handling before the
                        // dialog is dismissed.
                        super.onRequestEnd();
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onHandleSuccess(ApplyResultDetailBean applyResultDetailBean) {
                        initView(applyResultDetailBean);
                    }


                    @Override
                    public void onHandleError(int code, String message) {

                    }
                });

    }

    /**
     * Fills the screen in two passes: first the status-dependent header and rows, then the
     * amounts, the growth row and the product list shared by every status. For example, status 0
     * takes the last branch and ends with a grey header and the prefixed result time.
     */
    private void initView(ApplyResultDetailBean info) {


        if (info != null) {
            shengqing_time.setText(info.getResultTime());
            chuli_time.setText(info.getResultTime());
            // The pending branch below overwrites result_time with a prefix and suffix around the
            // same value.
            result_time.setText(info.getResultTime());
            //退款方式
            switch (info.getPayType()) {
                case 1:
                    //退款到支付宝
                    paytypeLable.setText("退回支付宝");
                    break;
                case 2:
                    //退款到成长贝
                    paytypeLable.setText("退回成长贝");
                    break;
                case 3:
                    // 退款到微信
                    paytypeLable.setText("退回到微信");
                    break;
            }
            //申请状态 -1为失败 1为成功 其他为等待
            if (info.getStatus() == 1) {
                tixian_imger.setImageResource(R.mipmap.duilianjies);
                // The leading spaces push the status text away from the left compound drawable.
                tixian_Text.setText("   " + info.getStatusStr());
                Drawable d = getResources().getDrawable(R.mipmap.duis);
                // setCompoundDrawables uses the drawable's bounds as given, so without setBounds
                // the icon would have empty bounds and not appear.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tixian_Text.setCompoundDrawables(d, null, null, null);
                tixian_Text.setTextColor(Color.parseColor("#ff6ca2"));
                payMoney.setText("￥" + info.getOtherAmount());
                // Only a successful refund reveals the refund-number row and fills the paid
                // amount.
                applyNoLayout.setVisibility(View.VISIBLE);
                applyno.setText(info.getRefundNo());
            } else if (info.getStatus() == -1) {
                tixian_imger.setImageResource(R.mipmap.duiweilianjies);
                tixian_Text.setText("   " + info.getStatusStr());
                Drawable d = getResources().getDrawable(R.mipmap.fail);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tixian_Text.setCompoundDrawables(d, null, null, null);
                tixian_Text.setTextColor(Color.parseColor("#ff3e4f"));
                // Only the failure case shows the contact link, which opens Touch_we.
                lianxikefu.setVisibility(View.VISIBLE);
                //添加下划线
                lianxikefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                lianxikefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent go_touch_we = new Intent(ActivityApplyResultInfo.this, Touch_we.class);
                        startActivity(go_touch_we);
                    }
                });
            } else {
                tixian_imger.setImageResource(R.mipmap.duiweilianjies);
                tixian_Text.setText("   " + info.getStatusStr());
                Drawable d = getResources().getDrawable(R.mipmap.duiweixvanzhong);
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                tixian_Text.setCompoundDrawables(d, null, null, null);
                tixian_Text.setTextColor(Color.parseColor("#8D8D8D"));
                // With a result time of T, this row reads 预计T前.
                result_time.setText("预计" + info.getResultTime() + "前");
            }

        }
        // A null bean stops here, before the shared fields below dereference it.
        if (info == null) {
            return;
        }
        postTime.setText(info.getCreateTime());
        money.setText("￥" + info.getOtherAmount());
        // The postage is shown in parentheses next to the total from getOtherAmount.
        amountMoney.setText("(含邮费￥" + info.getTransferFee() + ")");
        //成长贝
        if (info.getGrouthBei().equals("0")) {
            //隐藏布局
            groutbeiLayout.setVisibility(View.GONE);
        } else {
            //成长贝
            groutbei.setText("￥" + info.getGrouthBei());
        }
        // The adapter is only created for a non-empty detail list; an empty or null list leaves
        // productList without an adapter.
        if (info.getOrderDetails() != null && info.getOrderDetails().size() > 0) {
            SimpleOrderInfoProductListAdapter adapter = new SimpleOrderInfoProductListAdapter(this);
            productList.setAdapter(adapter);
            // The adapter is attached to the list before its items are loaded through initAdd.
            adapter.initAdd(info.getOrderDetails());
        }
    }
}
