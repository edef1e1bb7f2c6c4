/*
 * Checks a phone number before opening a reset screen. The screen loads a picture code on open;
 * tapping time sends the phone number and the picture-code text to request a check code; next_wave
 * sends the entered code for checking. Every network result is forwarded to the Handler as an
 * ENTER, SEND or GETTW message. The Handler updates the views and the shared fields surplus_time,
 * get_note and bitmap. After a successful check, the title decides whether reset_pay_mm or
 * set_login_mm is opened, and this screen then finishes.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class forget_mm extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.next_wave)
    TextView next_wave;
    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.auth_code)
    EditText authCode;
    @BindView(R.id.time)
    TextView time;
    /**
     * Progress dialog, shown before each request and dismissed in the Handler or in onError.
     */
    private Upload up;
    SharedPreferences share;
    SharedPreferences.Editor ed;
    /**
     * Seconds left in the resend countdown. It counts down from 60 and is reset to 60 when the
     * countdown ends.
     */
    private int surplus_time = 60;
    /**
     * Gates sending: false while a countdown runs, so taps on time are ignored until it ends.
     */
    private boolean get_note = true;
    @BindView(R.id.tuwenyanzhengma)
    TextView tuwenyanzhengma;
    @BindView(R.id.tuwenma)
    ImageView tuwenma;
    /**
     * Written by the picture-code callback and read when the Handler gets GETTW.
     */
    private Bitmap bitmap = null;
    UserNameBean user;
    /**
     * The message codes the Handler switches on.
     */
    private final int ENTER = 1;
    private final int TIME = 2;
    private final int SEND = 3;
    private final int GETTW = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_mm);
        ButterKnife.bind(this);
        init();
        setonclick();
        // The picture code is requested as soon as the screen opens, so it is ready before the
        // user asks for a check code.
        gettw();

    }

    @Override
    protected void onDestroy() {
        // Drops any pending TIME ticks, so the countdown stops when the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setonclick() {
        next_wave.setOnClickListener(this);
        back.setOnClickListener(this);
        time.setOnClickListener(this);
        tuwenma.setOnClickListener(this);

    }

    private void init() {
        ui_title.setText(getIntent().getStringExtra("title"));
        share = getSharedPreferences("User", MODE_PRIVATE);
        up = new Upload(this);
        ed = share.edit();
        // When the title equals the find_pay_mm string, the phone field is prefilled from the
        // "phone" preference. The same comparison later picks the next screen.
        if (ui_title.getText().toString().trim().equals(getString(R.string.find_pay_mm))) {
            userPhone.setText(share.getString("phone", ""));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER://处理报文
                    up.dismiss();
                    try {
                        // On success the phone number is passed on and this screen finishes. On
                        // failure the server's message is shown. Any JSON parse error is only
                        // printed.
                        if (new json_base().GOOD((String) msg.obj)) {

                            if (ui_title.getText().toString().trim().equals(getString(R.string.find_pay_mm))) {
                                Intent go_reset_pay_mm = new Intent(forget_mm.this, reset_pay_mm.class);
                                go_reset_pay_mm.putExtra("phone", userPhone.getText().toString().trim());
                                startActivity(go_reset_pay_mm);
                            } else {
                                Intent go_set_mm = new Intent(forget_mm.this, set_login_mm.class);
                                go_set_mm.putExtra("phone", userPhone.getText().toString().trim());
                                startActivity(go_set_mm);
                            }
                            finish();
                        } else {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            Toast.makeText(forget_mm.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case TIME:
                    // Each tick lowers the count and schedules the next one a second later, so 60
                    // shows 59, then 58, and so on. The tick that finds 0 restores the button
                    // text, resets the count to 60 and enables sending again.
                    if (surplus_time == 0) {
                        time.setText(getResources().getString(R.string.get_auth_code));
                        surplus_time = 60;
                        get_note = true;
                    } else {
                        surplus_time -= 1;
                        time.setText(surplus_time + getResources().getString(R.string.time));
                        handler.sendEmptyMessageDelayed(TIME, 1000);
                    }

                    break;

                case SEND:
                    up.dismiss();
                    try {
                        // Success starts the countdown and blocks further sends. Failure fetches a
                        // fresh picture code, so a new one must be typed. The message is shown in
                        // both cases.
                        if (new json_base().GOOD((String) msg.obj)) {
                            handler.sendEmptyMessageDelayed(TIME, 1000);
                            get_note = false;
                        } else {
                            gettw();
                        }
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        Toast.makeText(forget_mm.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case GETTW:

                    // Shows the decoded picture, or a placeholder image when bitmap is null.
                    if (bitmap != null) {
                        tuwenma.setImageBitmap(bitmap);
                    } else {
                        tuwenma.setImageResource(R.mipmap.yanzhegmajiazaitu);
                        Log.e("空值", "空值");
                    }

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.next_wave:
                // Only checks that the code is non-empty before sending it for verification.
                if (TextUtils.isEmpty(authCode.getText().toString().trim())) {
                    Toast.makeText(this, "请输入正确验证码!~", Toast.LENGTH_SHORT).show();
                } else {
                    Check_UnputCode();

                }
                break;
            case R.id.time:
                // The phone number must be exactly 11 characters after trimming. Its contents are
                // not checked beyond that.
                if (userPhone.getText().toString().trim().length() != 11) {
                    Toast.makeText(this, "请输入正确手机号!~", Toast.LENGTH_SHORT).show();
                } else {
                    // While the countdown runs, get_note is false and the tap does nothing.
                    if (get_note)
                        sendChecCode();

                }
                break;
            case R.id.tuwenma:
                gettw();
                break;
        }
    }

    //图文验证码
    private void gettw() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", "app");
        toStrTW(loginParams);
    }

    /**
     * The image is fetched with an enqueued Call rather than the observable chain used by the
     * other requests.
     */
    private void toStrTW(Map<String, String> loginParams) {
        final Call< ResponseBody > call = ApiService.getInstance(this).MAKE_VERIFY_CODE(loginParams);
        call.enqueue(new retrofit2.Callback< ResponseBody >() {
            @Override
            public void onResponse(Call< ResponseBody > call, Response< ResponseBody > response) {
                // The background is cleared whenever any response arrives.
                tuwenma.setBackgroundResource(R.color.transparent);
                // With no body, the current image stays as it is.
                if (response.body() == null) {
                    return;
                }
                // The body stream is decoded into a bitmap and the body is then closed. The
                // Handler is told only when decoding produced an image.
                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                Log.e("流", response.body().byteStream() + "");
                response.body().close();
                if (bitmap != null) {
                    handler.sendEmptyMessage(GETTW);
                    Log.e("有", "*------");
                }
            }

            @Override
            public void onFailure(Call< ResponseBody > call, Throwable t) {
            }
        });

    }

    //验证输入的验证码是否正确
    private void Check_UnputCode() {
        Map<String, String> loginParams = new HashMap<>();
        // The trimmed text from the code field is sent as inputCode.
        loginParams.put("inputCode", authCode.getText().toString().trim());
        toStr(loginParams);
    }


    private void toStr(Map<String, String> loginParams) {
        // The dialog is dismissed either by the ENTER branch of the Handler or by onError.
        up.show();
        ApiService.getInstance(this)
                .Check_UnputCode(loginParams)
                .subscribeOn(Schedulers.io())//请求网络 这里在线程
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        // The raw response string is forwarded to the Handler as ENTER, which
                        // parses it and decides where to go next.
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


    private void sendChecCode() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("phone", userPhone.getText().toString().trim());
        // The picture-code text the user typed is sent as inputVerifyCode, together with the phone
        // number.
        loginParams.put("inputVerifyCode", tuwenyanzhengma.getText().toString().trim());
        Log.e("图文", tuwenyanzhengma.getText().toString().trim());
        send(loginParams);
    }


    private void send(Map<String, String> loginParams) {
        // The dialog is dismissed either by the SEND branch of the Handler or by onError.
        up.show();
        ApiService.getInstance(this)
                .sendChecCode(loginParams)
                .subscribeOn(Schedulers.io())//请求网络 这里在线程
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        Message msg = new Message();
                        // Forwarded as SEND, so the Handler either starts the countdown or
                        // refreshes the picture code.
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


}
