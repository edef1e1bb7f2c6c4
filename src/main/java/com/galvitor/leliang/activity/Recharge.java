/*
 * Recharge screen: it shows the balance passed in the "money" extra and checks the amount the user
 * types. It then posts the user id and amount to the server through ApiService and pays the
 * returned order string with the Alipay SDK. Both the network reply and the payment result reach
 * the main thread as Messages on mHandler. GET_DATA carries the server's JSON, and SDK_PAY_FLAG
 * carries the SDK's result map. The progress dialog `up` is shown when the request starts and
 * dismissed by the handler or by onError. init needs the views, so it must run after
 * ButterKnife.bind.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.zfb.PayResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//充值
public class Recharge extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.have_money)
    TextView haveMoney;
    @BindView(R.id.please_recharge_monry)
    EditText pleaseRechargeMonry;
    @BindView(R.id.affirm_recharge)
    TextView affirmRecharge;
    /**
     * Progress dialog created in init. toStr shows it, and the GET_DATA branch, the default branch
     * or onError dismisses it.
     */
    private Upload up;
    /**
     * Message codes that tell mHandler which kind of payload is in msg.obj: the SDK's result map
     * or the server's reply string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int GET_DATA = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler= new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in usezfb.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("my_wallet", "resultInfo:" + resultInfo);
                    Log.e("my_wallet", "resultStatus:" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(Recharge.this, "充值成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success. On any other status it stays open, so
                        // the user can try again.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(Recharge.this, "充值失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case GET_DATA:
                    up.dismiss();
                    try {
                        // The server reply must be a JSON object with a string field "data", which
                        // is passed unchanged to the SDK as the order info. If parsing fails, the
                        // exception is only printed, no payment starts, and the dialog is already
                        // gone.
                        usezfb(new JSONObject((String) msg.obj).getString("data"));
                        Log.e("my_wallet", new JSONObject((String) msg.obj).getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other message code only closes the dialog.
                default:
                    up.dismiss();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText(getString(R.string.recharge));
        // Fills the can_use_monry format string with the "money" extra. If the extra is absent,
        // getStringExtra gives null and String.format prints "null".
        haveMoney.setText(String.format(getString(R.string.can_use_monry), getIntent().getStringExtra("money")));
        up = new Upload(this);
        back.setOnClickListener(this);
        affirmRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.affirm_recharge:
                // The text is trimmed, so input made only of spaces also counts as empty.
                if (pleaseRechargeMonry.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "充值金额不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    PayRequest2Str();
                }
                break;
        }
    }

    /**
     * Runs payV2 on a new thread and posts its result map back as an SDK_PAY_FLAG message. payV2
     * blocks until the payment flow returns, so it cannot run on the main thread. The second
     * argument asks the SDK to show its own loading indicator.
     */
    private void usezfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(Recharge.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //点击确认充值
    private void PayRequest2Str() {
        // The trimmed text, not the parsed double, is what gets sent. For example, "12.5" parses
        // to 12.5 and is sent as "12.5". "abc" fails to parse, becomes -1 and is refused. "-3" is
        // refused.
        String chongPrice = pleaseRechargeMonry.getText().toString().trim();
        // Negative or unreadable amounts are refused; zero is still sent to the server.
        double price;
        try {
            price = Double.parseDouble(chongPrice);
        } catch (NumberFormatException e) {
            price = -1;
        }
        if (price < 0) {
            Toast.makeText(this, getString(R.string.error_recharge_monrey), Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> loginParams = new HashMap<>();
            // The user id comes from the private "User" preferences, or an empty string if none is
            // stored.
            loginParams.put("userId", getSharedPreferences("User", 0).getString("user_id", ""));
            loginParams.put("chongPrice", chongPrice);
            toStr(loginParams);
        }
    }


    private void toStr(Map<String, String> data) {
        // Shown before the request, so every path through the reply below must dismiss it.
        up.show();
        // The subscribeOn nearest the source decides where the request runs, so it runs on the io
        // scheduler. The later subscribeOn(mainThread) only affects the operators below it.
        // observeOn puts the callbacks on the main thread. bindUntilEvent disposes the stream on
        // DESTROY, so no callback touches a destroyed activity.
        ApiService.getInstance(this).PayRequestStr(data)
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
                        Log.e("quick_login", s);
                        // The reply is queued as a GET_DATA message instead of being handled
                        // inline, so the dialog dismissal and JSON parsing stay in one place in
                        // mHandler.
                        Message msg = new Message();
                        msg.what = GET_DATA;
                        msg.obj = s;
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a network error the dialog is closed and nothing is shown to the
                        // user.
                        up.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

}
