/*
 * Lets the user exchange an amount from an available balance, guarded by a six-digit pay password.
 * On creation it reads the user number from the "User" preferences, asks the server for the
 * exchangeable balance and shows it in haveMoney. Typing an amount updates a preview label and the
 * money field. The confirm button checks the amount against the intent extra "money" and then
 * opens the password keypad. When the password is complete, PayRequest2Str builds the request and
 * toStr sends it; each non-empty reply updates the keypad and is posted to mHandler, which opens
 * the binding screen or the success screen on the main thread.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.galvitor.leliang.entity.DuiHuanBean;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.Toaster;
import com.galvitor.leliang.zfb.PayResult;
import com.mock.alipay.PasswordKeypad;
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

public class DuiHuan extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.affirm_recharge)
    TextView affirmRecharge;
    /**
     * Amount input; its trimmed text is checked in onClick and sent as it stands as
     * convertibilityGrowth.
     */
    @BindView(R.id.please_duihuan_monry) EditText pleaseduihuanMonry;
    @BindView(R.id.have_money) TextView haveMoney;
    @BindView(R.id.huode_money) TextView huode_money;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    LinearLayout back;

    /**
     * Created once in init and reused for every confirm; toStr reports each server result to it
     * through setPasswordState.
     */
    public PasswordKeypad keypad;
    SharedPreferences.Editor ed;
    SharedPreferences share;
    /**
     * Progress dialog that the GET_DATA case, the default case and toStr's onError all dismiss.
     */
    private Upload up;

    /**
     * Last amount the text watcher parsed; it stays null until the first valid number and keeps
     * its previous value when later text fails to parse.
     */
    Double money;
    //显示获得的成长贝
    //提交给服务器的成长贝数据
    String chongPrice;

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay result map, GET_DATA the raw
     * JSON string of the exchange reply.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int GET_DATA = 2;
    /**
     * Created with the activity on the main thread, so handleMessage runs there even when a worker
     * thread posts the message; this is what lets the pay thread and the exchange reply touch
     * views and start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("my_wallet","resultInfo:"+resultInfo);
                    Log.e("my_wallet","resultStatus:"+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DuiHuan.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DuiHuan.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case GET_DATA:
                    // The progress dialog is closed before the reply is inspected, so it closes
                    // even when parsing fails.
                    up.dismiss();
                    try {
                        // Both checks parse msg.obj again. org.json's getString and getBoolean
                        // throw JSONException for a missing key, and the catch below swallows it,
                        // so a reply without "message" reaches neither navigation. A reply
                        // carrying the binding prompt and success true starts both activities.
                        if (new JSONObject((String) msg.obj).getString("message").equals("请先绑定完整的支付宝账号")){
                            startActivity(new Intent(DuiHuan.this,Binding.class));
                        }
                        if (new JSONObject((String) msg.obj).getBoolean("success")) {
                            //跳到兑换详情页面
                            startActivity(new Intent(DuiHuan.this,DuiHuan_Succer.class));
                            // Because this screen finishes here, Back from the success screen does
                            // not return to the filled-in form.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other message code only closes the progress dialog.
                default:
                    up.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duihuan);
        ButterKnife.bind(this);
        // init must run first: duihuaninit reads share, which init assigns.
        init();
        duihuaninit();
    }

    private void init() {
        share = getSharedPreferences("User", 0);
        ed = share.edit();

        uiTitle.setText(getString(R.string.duihuan));
        affirmRecharge.setText(getString(R.string.duihuan));

        up = new Upload(this);
        // The null check keeps a single keypad instance. It cannot be cancelled and is set to
        // collect six digits before onInputCompleted fires.
        if (keypad == null) {
            keypad=new PasswordKeypad();
            keypad.setCancelable(false);
            keypad.setPasswordCount(6);
            keypad.setCallback(new com.mock.alipay.Callback() {
                @Override
                public void onForgetPassword() {
                    Intent go_forget_mm=new Intent(DuiHuan.this,forget_mm.class);
                    go_forget_mm.putExtra("title",getString(R.string.find_pay_mm));
                    startActivity(go_forget_mm);
                }

                @Override
                public void onInputCompleted(CharSequence password) {
                    // Only the output of BaseUtils.EncryptedPassword leaves this callback; the
                    // typed digits are not stored.
                    String getPwd = BaseUtils.EncryptedPassword(password.toString());
                    //密码输入完成
                    PayRequest2Str(getPwd);
                }

                @Override
                public void onPasswordCorrectly() {
                    keypad.dismiss();
                }

                @Override
                public void onCancel() {
                    //密码取消按钮
                }
            });
        }

        back.setOnClickListener(this);

        affirmRecharge.setOnClickListener(this);

        pleaseduihuanMonry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(pleaseduihuanMonry.getText().toString().trim())&&pleaseduihuanMonry.getText()
                        .toString().trim()!=null){
                    try {
                        // Example: "12.5" sets money to 12.5 and the preview to "可得成长贝： ￥12.5";
                        // "abc" throws, the preview is blanked and money keeps its old value.
                        money=Double.parseDouble(pleaseduihuanMonry.getText().toString().trim());
                        huode_money.setText("可得成长贝： ￥"+money);
                    } catch (NumberFormatException e) {
                        huode_money.setText("可得成长贝： ￥"+"");
                    }
                }else {
                    // Empty or all-space input restores the hint and blanks the preview; money
                    // keeps its last value.
                    pleaseduihuanMonry.setHint("请输入兑换金额");
                    huode_money.setText("可得成长贝： ￥"+"");
                }
            }
        });
    }

    /**
     * Requests the exchangeable balance for the stored user number, or for "" when none is stored.
     * bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, and
     * observeOn(main) lets the observer set haveMoney directly.
     */
    private void duihuaninit() {
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().go_Init_DuiHuan(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept","accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DuiHuanBean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();

                    }

                    @Override
                    public void onHandleSuccess(DuiHuanBean t) {
                        // A null bean leaves haveMoney with its layout text.
                        if (t != null) {
                            haveMoney.setText("可兑成长金： ￥" + t.getGrouthJinBlance());
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Server errors only show the server's message; the balance label is left
                        // unchanged.
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * 判断是不是一个整数
     */
    public static boolean isInteger(String str) {
        // Integer.parseInt accepts a leading sign and rejects decimals, blanks and values beyond
        // int range: "-3" gives true, "2.0" false, "3000000000" false.
        boolean b = false;
        try {
            Integer.parseInt(str);
            b = true;
        } catch (NumberFormatException e) {
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.affirm_recharge://确认兑换
                // The checks run in order and the first failure shows its toast. With extra
                // "money" = "100": "" is empty, "2.5" is not an integer, "0" and "-5" are not
                // positive, "150" is above 100, and "50" opens the keypad.
                if (pleaseduihuanMonry.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "兑换金额不能为空", Toast.LENGTH_SHORT).show();
                } else if (!isInteger(pleaseduihuanMonry.getText().toString().trim())) {
                    Toast.makeText(this, "请输入兑换的金额为正整数！~", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(pleaseduihuanMonry.getText().toString().trim()) <= 0) {
                    Toast.makeText(this, "兑换金额不得小于0元！~", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(pleaseduihuanMonry.getText().toString().trim())>Double
                        .parseDouble(getIntent()
                                .getStringExtra("money"))) {
                    Toast.makeText(this, "兑换金额不得大于可用金额！~", Toast.LENGTH_SHORT).show();
                } else {
                    // A DialogFragment that is already added must not be shown again, so a second
                    // tap while the keypad is open or closing does nothing.
                    if (!keypad.isAdded()&&!keypad.isVisible()&&!keypad.isRemoving()) {

                        keypad.show(getSupportFragmentManager().beginTransaction(),"passwordKeyPad");
                    }
                }
                break;
        }
    }

    private void usezfb(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(DuiHuan.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Called by the keypad once the password is complete; it reads the amount again from the field
     * at that moment.
     */
    private void PayRequest2Str(String paww){
        chongPrice=pleaseduihuanMonry.getText().toString().trim();
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userNo", share.getString("userno", ""));
        loginParams.put("convertibilityGrowth", chongPrice);
        // money is appended as a Double, so input "50" is sent as convertibilityGrowth "50" and
        // receivedGrowingShellfish "50.0".
        loginParams.put("receivedGrowingShellfish", money + "");
        loginParams.put("payPassword", paww);
        toStr(loginParams);

   }

    /**
     * Sends the exchange request. The network call subscribes on io because that subscribeOn is
     * closest to the source, and observeOn(main) delivers onNext on the UI thread, where the
     * keypad is updated.
     */
    private void toStr(Map<String, String> data) {
        ApiService.getInstance(this).go_DuiHuans(data)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept","accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.d("onSubscribe","onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {

                        Log.e("quick_login",s);

                        // An empty reply is ignored: the keypad gets no state and mHandler gets no
                        // message.
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                if (new JSONObject(s).getBoolean("success")) {
                                    // Success is reported to the keypad, and the reply still goes
                                    // to mHandler as GET_DATA, which opens the success screen.
                                    keypad.setPasswordState(new JSONObject(s).getBoolean("success"));

                                    Message msg = new Message();
                                    msg.what = GET_DATA;
                                    msg.obj = s;
                                    mHandler.sendMessage(msg);
                                } else {
                                    // On failure the keypad receives the server message. The reply
                                    // still goes to mHandler so the progress dialog closes and the
                                    // binding prompt can open Binding.
                                    keypad.setPasswordState(new JSONObject(s).getBoolean("success"), new JSONObject(s).getString("message"));

                                    Message msg = new Message();
                                    msg.what = GET_DATA;
                                    msg.obj = s;
                                    mHandler.sendMessage(msg);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or stream error only closes the progress dialog and logs; the
                        // keypad is left as it is.
                        up.dismiss();
                        Log.e("onError",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete","onComplete");
                    }
                });
    }
}
