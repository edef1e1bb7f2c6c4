/*
 * Loads one order from the server and renders it as a detail screen whose buttons depend on the
 * order state. onCreate reads the order id, order number and comeFrom from the Intent, binds the
 * views, sets up the WeChat API and a local broadcast receiver, then calls getOrderInfo, whose
 * response goes to attrview to fill views and wire click handlers. The pay button opens
 * dialog_select_pay_type_test, which calls back into PayAli, PayWechat or the keybordListener
 * balance-pay path. The Alipay handler, the "detailOrder" broadcast and onPasswordCorrectly each
 * dismiss that dialog and reload the order. Cancel, delete and confirm-receipt requests either
 * close the screen or reload it, and the shared Upload dialog is shown while a request runs.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.adapter.OrderInfoProductListAdapter;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.WechatBean;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.dialog.dialog_select_pay_type_test;
import com.galvitor.leliang.entity.parseBean.BaseParse;
import com.galvitor.leliang.entity.parseBean.ParentBean;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.zfb.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情界面*
 */
public class OrderInfoActivity extends BaseActivity implements dialog_select_pay_type_test.PayTypeClick {
    /**
     * Intent extra key for the order id. The value is stored in orderid and sent to the refund,
     * comment, refund-result and confirm-receipt flows.
     */
    public static final String EXTRA_ORDER_ID = "extra_orderid";
    /**
     * Intent extra key for the order number. It is stored in orderno, which drives every order
     * lookup and is passed to the logistics screen.
     */
    public static final String EXTRA_ORDER_NO = "extra_orderno";
    /**
     * Intent extra key whose value is copied into comeFrom and forwarded unchanged as the
     * "comeFrom" query parameter.
     */
    public static final String EXTRA_ORDER_QUNFEN = "comeFrom";
    public static final String ZHUCEDALI_BIAOSHI = "zhucedali_biaoshi";
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.shifukuan)
    TextView shifukuan;
    @BindView(R.id.order_status_hint)
    TextView orderStatusHint;
    @BindView(R.id.paytimeLayout)
    LinearLayout paytimeLayout;
    @BindView(R.id.sendProductLayout)
    LinearLayout sendProductLayout;
    @BindView(R.id.shouhuoLayout)
    LinearLayout shouhuoLayout;
    @BindView(R.id.chengzhangbei)
    TextView chengzhangbei;
    @BindView(R.id.fukuanshijian)
    TextView fukuanshijian;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.shangpingzongjia)
    TextView shangpingzongjia;
    @BindView(R.id.dingdanzongjia)
    TextView dingdanzongjia;
    /**
     * attrview first hides all six action buttons, then each order-state branch shows only the
     * ones that apply to it.
     */
    @BindView(R.id.cancelBtn)
    RoundTextView cancelBtn;
    @BindView(R.id.logisticBtn)
    RoundTextView logisticBtn;
    @BindView(R.id.paybtn)
    RoundTextView paybtn;
    @BindView(R.id.confirmOrderBtn)
    RoundTextView confirmOrderBtn;
    @BindView(R.id.commentbtn)
    RoundTextView commentbtn;
    @BindView(R.id.outpayBtn)
    RoundTextView outpayBtn;
    /**
     * Gets a layout manager and adapter only when the order has a non-empty orderAttributeMap.
     */
    @BindView(R.id.productList)
    RecyclerView productList;
    @BindView(R.id.actPayText)
    TextView actPayText;
    @BindView(R.id.fanchengzhangb)
    TextView fanchengzhangb;
    @BindView(R.id.dingdanbianhao)
    TextView dingdanbianhao;
    @BindView(R.id.nameLable)
    TextView nameLable;
    @BindView(R.id.phoneLable)
    TextView phoneLable;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.fahuoshijian)
    TextView fahuoshijian;
    @BindView(R.id.shouhuoshijian)
    TextView shouhuoshijian;
    @BindView(R.id.zhuangtai_tu)
    ImageView zhuangtai_tu;
    @BindView(R.id.phontbtn)
    TextView phontbtn;
    @BindView(R.id.czb)
    LinearLayout czb;
    @BindView(R.id.jinkoushui)
    LinearLayout jinkoushui;
    @BindView(R.id.jingkoushui_s)
    TextView jingkoushui_s;
    @BindView(R.id.chuangjianshijian)
    TextView chuangjianshijian;
    @BindView(R.id.zhucedali)
    LinearLayout zhucedali;
    @BindView(R.id.zhucedali_moneys)
    TextView zhucedali_moneys;
    @BindView(R.id.fan_ccb)
    TextView fan_ccb;
    /**
     * Holds the order id from the Intent, which is a separate value from orderno. It is used for
     * refund, comment, refund-result and confirm-receipt navigation and requests.
     */
    private String orderid;
    /**
     * The "" default is replaced in onCreate by getStringExtra, which can return null, so callers
     * check TextUtils.isEmpty before loading.
     */
    private String orderno = "";
    /**
     * May be null after onCreate. HashMap accepts a null value, so getOrderInfo still puts it in
     * the request map.
     */
    private String comeFrom = "";
    /**
     * Loading dialog created in onCreate. The request methods show it when a subscription starts
     * and hide it on completion or error.
     */
    private Upload up;//加载界面
    /**
     * Stays null until the pay button is first clicked. Each click replaces it with a new dialog,
     * so the payment callbacks always act on the most recent one.
     */
    dialog_select_pay_type_test test;
    /**
     * Static, so isWXAppInstalled and PayWechat use whichever instance the latest onCreate created
     * and registered.
     */
    public static IWXAPI msgApi;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it only receives
     * broadcasts while the activity exists.
     */
    BroadcastReceiver mReceiver;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * 评价完成的请求码*
     */
    public static final int COMMENT_FINISH = 0X110;
    /**
     * Copy of the loaded order number set by attrview and shown in the confirm-receipt dialog. It
     * stays null until an order has rendered.
     */
    String dingdan;

    /**
     * Handed to each payment dialog. A completed password entry becomes a balance-pay request, a
     * correct password closes the dialog and reloads, and the other callbacks do nothing.
     */
    dialog_select_pay_type_test.KeybordListener keybordListener = new dialog_select_pay_type_test.KeybordListener() {
        @Override
        public void onInputCompleted(CharSequence password) {

        }

        // ordereid is the id the dialog received through setOrderID, which attrview sets to
        // info.oldOrderId.
        @Override
        public void onInputCompleted(CharSequence password, String ordereid) {
            postBanlancePay(password.toString(), ordereid);
        }

        @Override
        public void onForgetPassword() {

        }

        // Dismisses the payment dialog and reloads the order so the new state re-renders. test is
        // non-null here because the listener only reaches a dialog after test is assigned.
        @Override
        public void onPasswordCorrectly() {
            test.dismiss();
            if (!TextUtils.isEmpty(orderno)) {
                getOrderInfo(orderno);
            }

        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Value of Message.what for the Alipay result that startPayAli's worker thread posts to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The handler is created during field initialization on the main thread, so it binds to the
     * main looper. Its Toasts and dialog calls therefore run on the UI thread, not on the payment
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map<String, String> returned by PayTask.payV2, which makes
                    // this unchecked cast match the sender.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    // The status is compared as a String. Any value other than "9000", including
                    // null, takes the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    Log.e("my_wallet", "resultInfo:" + resultInfo);
                    Log.e("my_wallet", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the payment dialog is closed if it is open, and the order is
                        // reloaded so the paid state replaces the pending-payment buttons.
                        Toast.makeText(OrderInfoActivity.this, "付款成功", Toast.LENGTH_SHORT).show();
                        if (test != null && test.isShowing()) {
                            test.dismiss();
                        }
                        if (!TextUtils.isEmpty(orderno)) {
                            getOrderInfo(orderno);
                        }

                    } else {

                        Toast.makeText(OrderInfoActivity.this, "付款失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                // Any other message code only hides the loading dialog.
                default:
                    up.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three extras may be null. Only orderno is checked before use.
        orderid = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderno = getIntent().getStringExtra(EXTRA_ORDER_NO);
        comeFrom = getIntent().getStringExtra(EXTRA_ORDER_QUNFEN);
        // Binding must happen before initview, the first getOrderInfo and the listener setup
        // below, because all of them use bound views.
        ButterKnife.bind(this);
        up = new Upload(OrderInfoActivity.this);
        // Creates the WeChat API instance that registerApp, isWXAppInstalled and PayWechat use
        // later.
        msgApi = WXAPIFactory.createWXAPI(OrderInfoActivity.this, "YOUR_WECHAT_APP_ID", false);

        // Listens for local "detailOrder" broadcasts, the same tag PayWechat puts in front of the
        // PayReq extData. A "type" of "0" closes the payment dialog and reloads the order, while
        // "-2", an empty value or any other value changes nothing.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("BroadcastReceiver", "BroadcastReceiver");
                // The IntentFilter below only matches the "detailOrder" action, so for this
                // registration the check always passes.
                if (intent.getAction().equals("detailOrder")) {
                    String payResultType = intent.getStringExtra("type");
                    if (!TextUtils.isEmpty(payResultType)) {
                        if (TextUtils.equals("0", payResultType)) {
                            if (OrderInfoActivity.this.test != null && OrderInfoActivity.this.test.isShowing()) {
                                OrderInfoActivity.this.test.dismiss();
                            }
                            if (!TextUtils.isEmpty(orderno)) {
                                getOrderInfo(orderno);

                            }
                        } else if (TextUtils.equals("-2", payResultType)) {
                        }
                    }
                }
            }
        };
        // LocalBroadcastManager only delivers broadcasts sent inside this app process.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mReceiver, new IntentFilter("detailOrder"));

        // Registration happens here, before any sendReq in PayWechat.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        initview();
        // Without an order number no request is sent, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(orderno)) {
            getOrderInfo(orderno);
        }
        uiTitle.setText("订单详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fan_ccb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderInfoActivity.this, Service_Online_Question.class));
            }
        });

    }

    /**
     * Empty hook, called once from onCreate before the first load.
     */
    private void initview() {

    }


    /**
     * Builds the two query parameters and forwards them. Every reload after a payment, a receipt
     * confirmation or a broadcast goes through this method.
     */
    private void getOrderInfo(String orderno) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderno);
        params.put("comeFrom", comeFrom);
        getOrderInfos(params);
    }

    /**
     * The first subscribeOn, io, decides where the request runs. The later subscribeOn(mainThread)
     * applies to the doOnSubscribe above it, so up.show() runs on the UI thread.
     * bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
     * callback touches views after that.
     */
    private void getOrderInfos(Map<String, String> params) {
        ApiService.getInstances(this, 1).getOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//绑定RxJava Disposable生命周期与ActivityEvent生命周期
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseParse<BaseParse.OrderInfo>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseParse<BaseParse.OrderInfo> s) {
                        // This endpoint reports success as code 1000. Any other code shows a toast
                        // and leaves the current views unchanged, and onComplete still hides the
                        // loader.
                        if (s.code == 1000) {
                            attrview(s.data);
                        } else {
                            Toast.makeText(OrderInfoActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // A failed request only hides the loader and shows no message, so the screen
                    // keeps its previous contents.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (up != null && up.isShowing()) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (up != null && up.isShowing()) {
                            up.dismiss();
                        }
                    }
                });

    }

    /**
     * Only the pair requestCode COMMENT_FINISH (0x110, which is 272) with resultCode 102 hides the
     * comment button. Other results, including a cancelled comment screen, leave it as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 102 && requestCode == COMMENT_FINISH) {
            commentbtn.setVisibility(View.GONE);
        }
    }

    /**
     * 填充view**
     */
    private void attrview(BaseParse.OrderInfo info) {
        // Renders in a fixed order: products, prices, a reset of all buttons, the per-state
        // branch, then the shared fields and the phone button. A null info skips everything except
        // the final focus request.
        if (info != null) {
            // An empty or null map leaves the adapter untouched, so on a reload the previously
            // shown product list stays.
            if (info.orderAttributeMap !=null && info.orderAttributeMap.size() > 0) {
                productList.setLayoutManager(new LinearLayoutManager(this));
                productList.setHasFixedSize(true);
                OrderInfoProductListAdapter adapter = new OrderInfoProductListAdapter(this, info.orderAttributeMap, info.logisticType);
                productList.setAdapter(adapter);
            }
            // Prices go through getPriceChar. A null amount is instead shown as the literal "0.0"
            // without the price format.
            shangpingzongjia.setText(getPriceChar(info.proTotalPrice));
            yunfei.setText(getPriceChar(info.transFerFee));
            if (info.amount != null) {
                dingdanzongjia.setText(getPriceChar(info.amount));
            } else {
                dingdanzongjia.setText("0.0");
            }
            // Resetting every button before the branch matters on reloads: for example, after
            // paying, state 1 becomes 2, and without this reset the pay and cancel buttons would
            // stay visible. Click listeners from earlier renders stay attached to the hidden
            // buttons.
            cancelBtn.setVisibility(View.GONE);
            paybtn.setVisibility(View.GONE);
            logisticBtn.setVisibility(View.GONE);
            confirmOrderBtn.setVisibility(View.GONE);
            commentbtn.setVisibility(View.GONE);
            outpayBtn.setVisibility(View.GONE);
            // State 1 shows the pay and cancel buttons and the invalidTimeNote hint, and hides the
            // payment, shipping and receipt time rows.
            if (info.orderState == 1) {//待付款状态
                actPayText.setText(getString(R.string.act_Pay_1));
                paytimeLayout.setVisibility(View.GONE);
                sendProductLayout.setVisibility(View.GONE);
                shouhuoLayout.setVisibility(View.GONE);
                orderStatusHint.setVisibility(View.VISIBLE);
                orderStatusHint.setText(info.invalidTimeNote);
                zhuangtai_tu.setBackgroundResource(R.mipmap.daifukuan);
                orderStatus.setText("待付款");
                cancelBtn.setVisibility(View.VISIBLE);
                paybtn.setVisibility(View.VISIBLE);
                // Each click builds a new dialog for info.oldOrderId and info.waitPayPrice. The
                // activity is registered as the PayTypeClick target for Alipay and WeChat, and
                // keybordListener is registered for balance payment.
                paybtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        test = new dialog_select_pay_type_test(OrderInfoActivity.this, getSupportFragmentManager());
                        test.setOrderID(info.oldOrderId);
                        test.setPrice(info.waitPayPrice);
                        test.setOnPayTypeClick(OrderInfoActivity.this);
                        test.setOnKeyBordCallBackListener(keybordListener);
                        test.showPopupWindow();
                        test.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                });
                // Sends status 5, the same value as the cancelled state handled below. For
                // example, cancelling posts status "5", and a code 200 "success" reply closes this
                // screen.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postOrderCancel(info.orderNo, 5);
                    }
                });
            } else if (info.orderState == 2) {//待发货状态
                // State 2 shows the payment time row and only the outpayBtn, which opens
                // ApplyRefund with the order id under the key "orderid".
                actPayText.setText(getString(R.string.act_Pay));
                paytimeLayout.setVisibility(View.VISIBLE);
                sendProductLayout.setVisibility(View.GONE);
                shouhuoLayout.setVisibility(View.GONE);
                if (info.orderPayTime != null) {
                    fukuanshijian.setText(info.orderPayTime);
                }
                zhuangtai_tu.setBackgroundResource(R.mipmap.fukuanchenggong);
                orderStatus.setText("待发货");
                orderStatusHint.setVisibility(View.GONE);
                outpayBtn.setVisibility(View.VISIBLE);
                outpayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderInfoActivity.this, ApplyRefund.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderid", orderid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            } else if (info.orderState == 3) {//已发货
                // State 3 shows all three time rows plus the logistics and confirm buttons. The
                // listeners are attached before the buttons become visible.
                actPayText.setText(getString(R.string.act_Pay));
                paytimeLayout.setVisibility(View.VISIBLE);
                sendProductLayout.setVisibility(View.VISIBLE);
                shouhuoLayout.setVisibility(View.VISIBLE);
                if (info.orderPayTime != null) {
                    fukuanshijian.setText(info.orderPayTime);
                }
                if (info.deliverDate != null) {
                    fahuoshijian.setText(info.deliverDate);
                }
                logisticBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LogisticsInfoActivity receives the order number under the key "orderid",
                        // not the id field.
                        Intent it = new Intent(OrderInfoActivity.this, LogisticsInfoActivity.class);
                        it.putExtra("orderid", orderno);
                        startActivity(it);
                    }
                });
                confirmOrderBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirming receipt goes through a confirmation dialog, which calls
                        // ConfirmReceipt only when its done button is pressed.
                        ShowDialog();
                    }
                });
                zhuangtai_tu.setBackgroundResource(R.mipmap.daishouhuo);
                orderStatus.setText("待收货");
                orderStatusHint.setVisibility(View.GONE);
                logisticBtn.setVisibility(View.VISIBLE);
                confirmOrderBtn.setVisibility(View.VISIBLE);

            } else if (info.orderState == 4) {//已完成
                // State 4 fills all three time rows. The comment button appears only while
                // hasEvaluate is false.
                paytimeLayout.setVisibility(View.VISIBLE);
                if (info.orderPayTime != null) {
                    fukuanshijian.setText(info.orderPayTime);
                }
                sendProductLayout.setVisibility(View.VISIBLE);
                if (info.deliverDate != null) {
                    fahuoshijian.setText(info.deliverDate);
                }
                shouhuoLayout.setVisibility(View.VISIBLE);
                if (info.receiptDate != null) {
                    shouhuoshijian.setText(info.receiptDate);
                }
                if (!info.hasEvaluate) {
                    commentbtn.setVisibility(View.VISIBLE);
                }

                logisticBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrderInfoActivity.this, LogisticsInfoActivity.class);
                        it.putExtra("orderid", orderno);
                        startActivity(it);
                    }
                });
                // Unlike state 1, the cancel button here is relabelled and sends status 9 instead
                // of 5.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postOrderCancel(info.orderNo, 9);
                    }
                });

                commentbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrderInfoActivity.this, PostComment.class);
                        // The cast only succeeds if the map's runtime type implements
                        // Serializable. PostComment receives it as "OBJECTS" together with the id
                        // as "ORDERID".
                        it.putExtra("OBJECTS", (Serializable) info.orderAttributeMap);
                        it.putExtra("ORDERID", orderid);
                        // The result comes back through onActivityResult, which hides the comment
                        // button after a successful comment.
                        startActivityForResult(it, COMMENT_FINISH);
                    }
                });
                zhuangtai_tu.setBackgroundResource(R.mipmap.daipingjia);
                orderStatus.setText("已完成");
                orderStatusHint.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText("删除订单");
                logisticBtn.setVisibility(View.VISIBLE);
            } else if (info.orderState == 5) {//已取消
                // State 5 shows only the relabelled delete button, which sends status 9.
                zhuangtai_tu.setBackgroundResource(R.mipmap.tuikuan);
                orderStatus.setText("已取消");
                orderStatusHint.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText("删除订单");
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postOrderCancel(info.orderNo, 9);
                    }
                });
            } else if (info.orderState == 6) {//已完成
                // State 6 renders like state 4, but it keeps the earlier status image and does not
                // make commentbtn visible, so that button stays hidden from the reset above even
                // though it gets a listener.
                paytimeLayout.setVisibility(View.VISIBLE);
                if (info.orderPayTime != null) {
                    fukuanshijian.setText(info.orderPayTime);
                }
                sendProductLayout.setVisibility(View.VISIBLE);
                if (info.deliverDate != null) {
                    fahuoshijian.setText(info.deliverDate);
                }
                shouhuoLayout.setVisibility(View.VISIBLE);
                if (info.receiptDate != null) {
                    shouhuoshijian.setText(info.receiptDate);
                }
                orderStatus.setText("已完成");
                orderStatusHint.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText("删除订单");
                logisticBtn.setVisibility(View.VISIBLE);
                logisticBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrderInfoActivity.this, LogisticsInfoActivity.class);
                        it.putExtra("orderid", orderno);
                        startActivity(it);
                    }
                });
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postOrderCancel(info.orderNo, 9);
                    }
                });
                commentbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrderInfoActivity.this, PostComment.class);
                        it.putExtra("OBJECTS", (Serializable) info.orderAttributeMap);
                        it.putExtra("ORDERID", orderid);
                        startActivityForResult(it, COMMENT_FINISH);
                    }
                });

            } else if (info.orderState == 7) {//退款完成
                // State 7 relabels outpayBtn so it opens ActivityApplyResultInfo with the id under
                // "extraOrderId", and it also shows the delete button.
                paytimeLayout.setVisibility(View.VISIBLE);
                if (info.orderPayTime != null) {
                    fukuanshijian.setText(info.orderPayTime);
                }
                outpayBtn.setVisibility(View.VISIBLE);
                outpayBtn.setText("退款完成");
                outpayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrderInfoActivity.this, ActivityApplyResultInfo.class);
                        it.putExtra("extraOrderId", orderid);
                        startActivity(it);
                    }
                });
                orderStatus.setText("已退款");
                orderStatusHint.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText("删除订单");
                // Same status 9 request as the other delete buttons, written as a lambda.
                cancelBtn.setOnClickListener(v -> postOrderCancel(info.orderNo, 9));
            } else if (info.orderState == 8) {//退款中
                // State 8 shows only the payment time and the outpayBtn link to the refund result.
                // No delete or cancel button is offered.
                paytimeLayout.setVisibility(View.VISIBLE);
                if (info.orderPayTime != null) {
                    fukuanshijian.setText(info.orderPayTime);
                }
                outpayBtn.setVisibility(View.VISIBLE);
                outpayBtn.setText("退款中");
                outpayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(OrderInfoActivity.this, ActivityApplyResultInfo.class);
                        it.putExtra("extraOrderId", orderid);
                        startActivity(it);
                    }
                });
                orderStatus.setText("退款中");
                orderStatusHint.setVisibility(View.GONE);
            }
            // Concatenating with "" turns these fields into text, so a null value is displayed as
            // the text "null" inside the price format. Any state outside 1 to 8 skips every branch
            // above and keeps all buttons hidden.
            chengzhangbei.setText(getPriceChar("" + info.grouthBei));
            shifukuan.setText(getPriceChar("" + info.waitPayPrice));
            // The name and the phone number are each written only when the address is also
            // non-null.
            if (info != null && info.address != null && info.receiveUser != null) {
                nameLable.setText(info.receiveUser);
            }
            if (info != null && info.address != null && info.receivePhone != null) {
                phoneLable.setText(info.receivePhone);
            }
            if (info != null && info.address != null && info.address != null) {
                address.setText("地址:" + info.address);
            }
            // A missing rebate is shown as a formatted "0.0" rather than being left blank.
            if (info.backRebate != null) {
                fanchengzhangb.setText(getPriceChar(info.backRebate));
            } else {
                fanchengzhangb.setText(getPriceChar("0.0"));
            }
            dingdanbianhao.setText(info.orderNo);
            // Saved so ShowDialog can name the order in its confirmation text.
            dingdan = info.orderNo;
            // When isRitualGoods is "1", czb is hidden and outpayBtn is hidden even if the state
            // branch showed it, and zhucedali shows the amount with a minus sign in front. For
            // example, an amount of "99.00" becomes getPriceChar("-99.00").
            if (!TextUtils.isEmpty(info.isRitualGoods)) {
                if (info.isRitualGoods != null && info.isRitualGoods.equals("1")) {
                    czb.setVisibility(View.GONE);
                    outpayBtn.setVisibility(View.GONE);
                    zhucedali.setVisibility(View.VISIBLE);
                    zhucedali_moneys.setText(getPriceChar("-" + info.amount));
                }
            }
            if (info.orderAttributeMap != null) {
                // The body does not use i, so any non-empty map gives the same result as one pass.
                // An empty or null map, or a null productIsOverseas, leaves jinkoushui as it was.
                for (int i = 0; i < info.orderAttributeMap.size(); i++) {
                    if (info.productIsOverseas != null) {
                        if (info.productIsOverseas.equals("1")) {
                            jinkoushui.setVisibility(View.VISIBLE);
                            // The tax value is prefixed with "¥ " directly instead of going
                            // through getPriceChar.
                            jingkoushui_s.setText("¥ " + info.totalTax);
                        } else {
                            jinkoushui.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (info.orderCreateTime != null) {
                chuangjianshijian.setText(info.orderCreateTime);
            }

            phontbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:555-0100"));
                    startActivity(intent);
                }
            });
        }
        // Runs after every render, including one with a null info, and moves focus to the status
        // line.
        orderStatus.setFocusable(true);
        orderStatus.setFocusableInTouchMode(true);
        orderStatus.requestFocus();
    }

    /***
     * 显示弹框
     ****/
    private void ShowDialog() {

        // The dialog is shown before its content is set. The child views are looked up on the
        // inflated contentView, so they are found whether or not setContentView has already run.
        final Dialog mDialog = new Dialog(this, R.style.mydialog);
        mDialog.getWindow();
        View contentView = getLayoutInflater().inflate(R.layout.shouhuo_dialog, null);
        mDialog.show();
        final ImageView exit = (ImageView) contentView.findViewById(R.id.exit);
        final Button done = (Button) contentView.findViewById(R.id.done);
        TextView dingdanhao = (TextView) contentView.findViewById(R.id.dingdanhao);
        mDialog.setContentView(contentView);
        // Uses dingdan from the last render, so before any order has loaded the text contains
        // "null".
        dingdanhao.setText("订单" + dingdan + "确认收货");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request starts. It does not wait for the
                // reply, and the reply reloads the order on success.
                ConfirmReceipt(orderid);

                mDialog.dismiss();
            }
        });

    }

    /**
     * Reads the user id from the preference file named by OrderPreperActivity, encrypts the
     * password with BaseUtils.EncryptedPassword, and sends it with the dialog's order id. This
     * path shows no loading dialog. The outcome is reported back into the payment dialog's keypad
     * through setkeyPadStatus.
     */
    private void postBanlancePay(String pay, String new_id) {
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("orderId", new_id);
        params.put("payPassword", BaseUtils.EncryptedPassword(pay));
        ApiService.getInstance(this).payBalance(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//绑定RxJava Disposable生命周期与ActivityEvent生命周期
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {

                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParentBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ParentBean s) {
                        // The server message is shown whatever the outcome. The keypad is then set
                        // to success, or to failure with that same message.
                        Toast.makeText(OrderInfoActivity.this, s.getMessage(), Toast.LENGTH_SHORT).show();
                        if (s.isSuccess()) {
                            test.setkeyPadStatus(true);
                        } else {
                            test.setkeyPadStatus(false, s.getMessage());
                        }

                        Log.e("quick_login", s.getMessage());
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        // A transport failure is reported to the keypad as a generic failure text.
                        // test is non-null because only the dialog's listener starts this request.
                        test.setkeyPadStatus(false, "出现了一个问题");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    /*** 取消订单*/
    private void postOrderCancel(String orderid, int state) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderid);
        params.put("status", "" + state);
        ApiService.getInstances(this, 1).postOrderCancel(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//绑定RxJava Disposable生命周期与ActivityEvent生命周期
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseParse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseParse s) {
                        // The message is shown before the success check, so the user also sees the
                        // server's text when a request fails.
                        Toast.makeText(OrderInfoActivity.this, s.message, Toast.LENGTH_SHORT).show();
                        if (s.code == 200 && s.message.equals("success")) {
                            finish();
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Network errors show a toast and hide the loader. The screen stays open.
                        Toast.makeText(OrderInfoActivity.this, "网络处理异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        if (up != null && up.isShowing()) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                        if (up != null && up.isShowing()) {
                            up.dismiss();
                        }
                    }
                });
    }

    /**
     * Inserts the price string into the product_price resource format. It uses the application
     * context, so it works without an activity instance. A null price prints as "null".
     */
    public static String getPriceChar(String price) {
        return String.format(AppApplication.getContext().getString(R.string.product_price).toString(), price);
    }

    @Override
    public void PayAli(String orderid) {
        String userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userno, "");

        Map<String, String> params = new HashMap<>();
        params.put("userno", userno);
        params.put("userId", userid);
        params.put("orderId", orderid);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().createAliPay(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new Observer<BaseParse<BaseParse.properOrder>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseParse<BaseParse.properOrder> s) {
                        // If data or payAliUrl is missing, no payment is started and only the
                        // loader closes.
                        if (s.data != null && s.data.payAliUrl != null) {
                            startPayAli(s.data.payAliUrl);
                        }
                        Log.e("quick_login", s.message);
                        if (up != null) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (up != null) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                        if (up != null) {
                            up.dismiss();
                        }
                    }
                });

    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. Its result map
     * travels back to the main thread through mHandler as an SDK_PAY_FLAG message.
     */
    private void startPayAli(final String url) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderInfoActivity.this);
                Map<String, String> result = alipay.payV2(url, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Sends the order id together with the token and user_id from the "User" SharedPreferences, a
     * different store from the PreferencesUtils file used by the pay methods. A success flag
     * reloads the order by number. A failed flag shows nothing and only hides the loader.
     */
    private void ConfirmReceipt(String orderid) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderid);
        params.put("tokenId", getSharedPreferences("User", MODE_PRIVATE).getString("token", ""));
        params.put("userId", getSharedPreferences("User", MODE_PRIVATE).getString("user_id", ""));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().ConfirmReceiptBean(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (up != null) {
                            up.show();
                        }
                        Log.d("accept", "accept");
                    }
                })
                .subscribe(new Observer<BaseParse<String>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseParse<String> s) {
                        if (s.success) {
                            getOrderInfo(orderno);
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(OrderInfoActivity.this, "网络处理异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        if (up != null && up.isShowing()) {
                            up.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                        if (up != null && up.isShowing()) {
                            up.dismiss();
                        }
                    }
                });
    }

    /**
     * Relies on the static msgApi that onCreate creates, so calling this before any onCreate
     * throws a NullPointerException.
     */
    public boolean isWXAppInstalled() {
        return msgApi.isWXAppInstalled();
    }

    @Override
    public void PayWechat(final String orderID) {
        if (!isWXAppInstalled()) {
            Toaster.showOneToast("没有检测到安装微信客户端，请更换支付方式");
        } else {
            String userid = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreper3Activity.prefreceName, OrderPreper3Activity.prefrece_userid, "");
            String userno = PreferencesUtils.getStringPreference(AppApplication.getContext(), OrderPreper3Activity.prefreceName, OrderPreper3Activity.prefrece_userno, "");
            Map<String, String> params = new HashMap<>();
            params.put("userno", userno);
            params.put("userId", userid);
            params.put("orderId", orderid);
            params.put("clientType", "android");
            ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().CreateWechatPay(params))
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                            if (up != null) {
                                up.show();
                            }
                            Log.d("accept", "accept");
                        }
                    })
                    .subscribe(new BaseObserver<WechatBean>(this) {
                        @Override
                        public void onHandleSuccess(WechatBean properOrder) {

                            // Copies the server's signed fields one-to-one into a PayReq. sendReq
                            // hands the request to the WeChat client, and the final result comes
                            // later and separately, not through this callback.
                            if (properOrder != null) {
                                PayReq request = new PayReq();
                                request.appId = properOrder.appid;
                                request.partnerId = properOrder.partnerid;
                                request.prepayId = properOrder.prepayid;
                                request.packageValue = properOrder.packages;
                                request.nonceStr = properOrder.noncestr;
                                request.timeStamp = properOrder.timestamp;
                                request.sign = properOrder.sign;
                                // The "detailOrder#" prefix matches the action this activity's
                                // receiver listens for, with the order id appended after the '#'.
                                request.extData = "detailOrder#" + orderID;
                                msgApi.sendReq(request);
                            }
                            if (up != null) {
                                up.dismiss();
                            }
                        }

                        @Override
                        public void onHandleError(int code, String msg) {
                        }

                        @Override
                        public void onRequestEnd() {
                            super.onRequestEnd();
                            if (up != null) {
                                up.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            if (up != null) {
                                up.dismiss();
                            }
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver cannot reload the order after
        // the activity is gone.
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
    }

    /**
     * Hooks read by BaseActivity: an empty title, no back button and no custom title. This screen
     * sets its own uiTitle and back handler in onCreate.
     */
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

    @Override
    protected int getLayoutResource() {
        // Supplies the layout that contains the view ids named by the @BindView fields.
        return R.layout.activity_order_info;
    }


}
