/*
 * Binds an email address to the user after confirming a code sent to it. Tapping time checks the
 * address, requests a code through send and starts a 60-second countdown that blocks another
 * request. Tapping next_wave checks the address and the entered code and submits both with the
 * stored userNo through toStr. Both requests post the raw response string to handler as a Message.
 * handler closes the progress dialog and shows the response's message field, and for ENTER it also
 * closes the screen when json_base.GOOD accepts the response. The countdown runs as TIME messages
 * on the same handler, which onDestroy cancels.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.UserNameBean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定邮箱
 */

public class BindingMail extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.auth_code)
    EditText authCode;
    @BindView(R.id.next_wave)
    TextView next_wave;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.tishi)
    LinearLayout tishi;
    @BindView(R.id.time)
    TextView time;
    /**
     * Progress dialog shown when a request starts and dismissed by its handler message or by
     * onError.
     */
    private Upload up;
    UserNameBean user;
    /**
     * Seconds left in the code countdown, reset to 60 when it runs out.
     */
    private int surplus_time = 60;
    /**
     * True while a new code may be requested; cleared when one is sent and set again when the
     * countdown ends.
     */
    private boolean get_note = true; //是否获得验证码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binding_mail);
        ButterKnife.bind(this);
        init();
        setonclick();

    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so no TIME message runs after the activity is gone;
        // ENTER and SEND messages are not removed.
        handler.removeMessages(TIME);
        super.onDestroy();
    }

    private void setonclick() {
        next_wave.setOnClickListener(this);
        back.setOnClickListener(this);
        time.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    /**
     * share supplies userno for the check request.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;

    private void init() {
        ui_title.setText("绑定邮箱");
        share = getSharedPreferences("User", MODE_PRIVATE);
        up = new Upload(this);
        ed = share.edit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.next_wave:
                // The button takes the base colour unless the email is valid while the code is
                // still empty.
                if (isEmail(userPhone.getText().toString()) && TextUtils.isEmpty(authCode.getText().toString().trim())) {
                } else {
                    next_wave.setBackgroundResource(R.color.new_baseColor);

                }

                // The email is validated before the code, and the check request is sent only when
                // both pass.
                if (!isEmail(userPhone.getText().toString())) {
                    Toast.makeText(BindingMail.this, "请输入正确的邮箱!~", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(authCode.getText().toString().trim())) {
                    Toast.makeText(BindingMail.this, "请输入正确验证码!~", Toast.LENGTH_SHORT).show();
                } else {
                    Check_UnputCode();
                }
                break;
            case R.id.sure:
                // Undoes what a code request does in the time case: shows next_wave again and
                // hides tishi.
                next_wave.setVisibility(View.VISIBLE);
                tishi.setVisibility(View.GONE);
                break;
            case R.id.time:
                if (!isEmail(userPhone.getText().toString())) {
                    Toast.makeText(BindingMail.this, "请输入正确的邮箱!~", Toast.LENGTH_SHORT).show();
                } else {
                    // Ignored while a countdown is running. The first tick is posted a second
                    // later, and next_wave stays hidden behind the tishi panel until sure is
                    // tapped.
                    if (get_note) {
                        sendChecCode();
                        handler.sendEmptyMessageDelayed(TIME, 1000);
                        get_note = false;
                        next_wave.setVisibility(View.GONE);
                        tishi.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Although named userPhone, this field holds the email address that is validated and sent.
     */
    @BindView(R.id.user_phone)
    EditText userPhone;

    //发送验证码
    private void sendChecCode() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("email", userPhone.getText().toString().trim());
        send(loginParams);
    }

    /**
     * Shows the dialog, then hands the response to the handler as a SEND message; on error the
     * dialog is dismissed and the error is only logged.
     */
    private void send(Map<String, String> loginParams) {
        up.show();
        // bindUntilEvent disposes the request when the activity is destroyed, and observeOn
        // delivers the callbacks on the main thread.
        ApiService.getInstance(this).PERSONAL_BIND_EMAIL_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(BindingMail.this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                        Message msg = new Message();
                        msg.what = SEND;
                        msg.obj = s;
                        handler.sendMessage(msg);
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
     * 验证是否属于邮箱
     */
    public boolean isEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 验证验证码
     */
    private void Check_UnputCode() {
        // Sends the email, the stored userno (empty if none) and the trimmed code as emailCode.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("email", userPhone.getText().toString().trim());
        loginParams.put("userNo", share.getString("userno", ""));
        loginParams.put("emailCode", authCode.getText().toString().trim());
        toStr(loginParams);
    }

    /**
     * Message codes for handler: ENTER carries the check response, TIME is a countdown tick, and
     * SEND carries the send-code response.
     */
    private final int ENTER = 1, TIME = 2, SEND = 3;

    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this).PERSONAL_CHECK_EMAIL_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(BindingMail.this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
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
     * dispatchMessage is overridden, so every message, including the delayed TIME ticks, is
     * handled here rather than through handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        json_base base = new json_base();
                        // When json_base.GOOD accepts the response the screen closes, and the
                        // message field is toasted either way. A response that is not JSON or has
                        // no message field throws JSONException, which is only printed, so no
                        // toast appears.
                        if (base.GOOD((String) msg.obj)) {
                            finish();
                        }
                        Toast.makeText(BindingMail.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case TIME:
                    // Trace: the first tick, at one second, turns 60 into 59, and the tick at
                    // sixty seconds shows "0 s". The next tick finds 0, restores the label and the
                    // starting value of 60, and allows a new request without posting another tick.
                    if (surplus_time == 0) {
                        time.setText(getResources().getString(R.string.get_auth_code));
                        surplus_time = 60;
                        get_note = true;
                    } else {
                        surplus_time--;
                        time.setText(surplus_time + " s");
                        handler.sendEmptyMessageDelayed(TIME, 1000);
                    }
                    break;
                case SEND: {
                    up.dismiss();
                    try {
                        // Same JSON handling as ENTER, but the screen stays open whatever the
                        // result.
                        Toast.makeText(BindingMail.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

}
