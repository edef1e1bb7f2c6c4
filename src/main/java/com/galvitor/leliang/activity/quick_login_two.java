/*
 * Drives the second quick-login step. The phone number, a password and an invite code arrive as
 * intent extras, and the user types an image captcha and a 4-digit SMS code so the screen can
 * register and then log in. A captcha image is fetched on open and on each tap of that image, and
 * the time view and the login button both send the same register request. Each network reply
 * reaches one Handler as a Message whose what field picks the branch: GETTW shows the image, LOGIN
 * either starts the resend countdown or moves on to login, ENTER saves the user and closes, and
 * TIME ticks the countdown. The countdown state, the captcha bitmap and the Upload dialog are
 * fields shared by these paths.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.UserNameBeans;
import com.galvitor.leliang.event.MainDialogEvent;
import com.galvitor.leliang.event.MyCardEvent;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.serve.ActionEnter;
import com.galvitor.leliang.utils.BaseUtils;
import com.galvitor.leliang.view.Toaster;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//用户注册
public class quick_login_two extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView ui_title;
    //手机号码
    @BindView(R.id.user_phone)
    EditText user_phone;
    //验证码
    @BindView(R.id.auth_code)
    EditText auth_code;
    //验证码
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tuwenyanzhengma)
    EditText tuwenyanzhengma;
    @BindView(R.id.tuwenma)
    ImageView tuwenma;
    //登陆
    @BindView(R.id.login)
    TextView login;

    /**
     * Phone number from the intent extra, sent as phone when registering and as username when
     * logging in.
     */
    private String phone;
    /**
     * Plain password from the mm extra; registration sends nothing when it is empty.
     */
    private String mm;
    private String invite_code;//邀请码

    SharedPreferences share;
    SharedPreferences.Editor ed;
    private Upload up;

    /**
     * Message codes for the handler below; each network or timer path posts one of them, and the
     * values only need to differ from each other.
     */
    private final int LOGIN = 1;
    private final int TIME = 2;
    private final int GETTW = 4;
    /**
     * Seconds left before the time view accepts taps again; TIME messages count it down and it is
     * reset to 60 once it reaches zero.
     */
    private int surplus_time = 60;
    private final int ENTER = 3;
    /**
     * False while the countdown runs, so taps on the time view are ignored until it ends.
     */
    private boolean get_note = true;

    /**
     * Captcha image decoded in the network callback and read by the GETTW branch of the handler.
     */
    private Bitmap bitmap = null;
    /**
     * Filled from the data field of a successful login reply before it is saved.
     */
    UserNameBeans user;

    /**
     * gettw runs after binding and init so the first captcha has a bound image view to land in.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_login_two);
        ButterKnife.bind(this);
        init();
        setonclick();
        gettw();
    }

    /**
     * Copies the intent extras into fields before any request uses them; phone is also shown in
     * the phone field, but later requests send the extra, not that field's text.
     */
    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        ui_title.setText(getResources().getString(R.string.quick_login));
        phone = getIntent().getStringExtra("phone");
        mm = getIntent().getStringExtra("mm");
        invite_code = getIntent().getStringExtra("invite_code");
        user_phone.setText(phone);
        up = new Upload(quick_login_two.this);
    }

    private void setonclick() {
        login.setOnClickListener(this);
        time.setOnClickListener(this);
        back.setOnClickListener(this);
        tuwenma.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // The SMS code must be exactly 4 characters after trimming; for example " 12 "
                // fails with the code-error toast and nothing is sent.
                if (auth_code.getText().toString().trim().length() == 4) {
                    RegisterRequest2Str();
                } else {
                    Toast.makeText(quick_login_two.this, getResources().getString(R.string.auth_code_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.time:
                // Sends the same register request as login; the handler branches on the reply's
                // message text, not on which view was tapped.
                if (get_note) {
                    RegisterRequest2Str();
                }
                break;
            case R.id.tuwenma:
                gettw();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a new captcha image with type=app; the image arrives through toStrTW and then the
     * GETTW message.
     */
    private void gettw() {
        final Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type", "app");
        toStrTW(loginParams);
    }

    private void toStrTW(final Map<String, String> loginParams) {
        Call<ResponseBody> call = ApiService.getInstance(quick_login_two.this).MAKE_VERIFY_CODE(loginParams);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body leaves the current captcha image on screen.
                if (response.body() == null) {
                    return;
                }
                // The decoded image is kept in the field, and the handler reads that field when it
                // sets the image.
                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                Log.e("流", response.body().byteStream() + "");
                response.body().close();
                // decodeStream returns null when the bytes are not a decodable image; no message
                // is posted then, so the old image stays.
                if (bitmap != null) {
                    handler.sendEmptyMessage(GETTW);
                    Log.e("有", "*------");
                } else {
                    Log.e("无", "*------");
                }
            }

            // A failed captcha request is ignored; tapping the image requests again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the register request from the intent values and the two typed codes; the password
     * goes through BaseUtils.EncryptedPassword first, and isNext is always false.
     */
    private void RegisterRequest2Str() {
        String password = mm;
        if (!TextUtils.isEmpty(password)) {
            String resultPassword = BaseUtils.EncryptedPassword(password);
            //得到参数并encode加密
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("phone", phone);
            loginParams.put("password", resultPassword);
            loginParams.put("inviteCode", invite_code);
            loginParams.put("inputCode", auth_code.getText().toString().trim());
            loginParams.put("inputVerifyCode", tuwenyanzhengma.getText().toString().trim());
            loginParams.put("isNext", "false");
            toStr(loginParams);
        }
    }

    /**
     * Shows the Upload dialog, then runs the register call; each reply string goes to the handler
     * as a LOGIN message, where the dialog is dismissed, and bindUntilEvent(DESTROY) ends the
     * subscription when the activity is destroyed.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(quick_login_two.this).Register2Str(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //请求开始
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
                        msg.what = LOGIN;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The dialog is closed here because no LOGIN message will arrive for a
                        // failed call.
                        up.dismiss();
                        Toast.makeText(quick_login_two.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Every reply branch reads msg.obj as a JSON string with a message field.
            switch (msg.what) {
                case GETTW:
                    if (bitmap != null) {
                        tuwenma.setImageBitmap(bitmap);
                    } else {
                        Log.e("空值", "空值");
                    }
                    break;
                case LOGIN://注册2次
                    up.dismiss();
                    try {
                        // For a GOOD reply, the SMS-sent message starts the countdown with its
                        // first tick one second later; any other GOOD message means registration
                        // went through and login follows.
                        if (new json_base().GOOD((String) msg.obj)) {
                            if (new JSONObject((String) msg.obj).getString("message").equals("手机认证短信发送成功")) {
                                handler.sendEmptyMessageDelayed(TIME, 1000);
                                get_note = false;
                            } else {
                                LoginRequest2Str();
                            }
                        } else {
                            // Of the failed replies, only the code-error message gets feedback, a
                            // toast and a fresh captcha image; other failures show nothing.
                            if (new JSONObject((String) msg.obj).getString("message").equals("验证码输入有误")) {
                                Toast.makeText(quick_login_two.this, quick_login_two.this.getResources().getString(R.string.auth_code_error), Toast.LENGTH_SHORT).show();
                                gettw();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ENTER:
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            // The user object is read from the data field and saved through
                            // ActionEnter before the two events are posted and the screen closes.
                            com.alibaba.fastjson.JSONObject obj_json = JSON.parseObject((String) msg.obj, com.alibaba.fastjson.JSONObject.class);
                            user = JSON.parseObject(obj_json.getString("data"), new TypeReference<UserNameBeans>() {
                            });
                            ActionEnter actionEnter = new ActionEnter();
                            actionEnter.saveInfo(user);

                            EventBus.getDefault().post(new MyCardEvent());
                            EventBus.getDefault().post(new MainDialogEvent());
                            finish();
                        }
                        //设置信鸽推送账号标识符
                        XGPushManager.bindAccount(quick_login_two.this, share.getString("userno", ""));
                        Toast.makeText(quick_login_two.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case TIME:
                    // Example: the first tick turns 60 into 59 and shows it, ticks repeat each
                    // second until 0 is shown after 60 ticks, and the next tick restores the
                    // prompt, resets to 60 and re-enables the time view.
                    if (surplus_time == 0) {
                        time.setText(getResources().getString(R.string.get_auth_code));
                        surplus_time = 60;
                        get_note = true;
                    } else {
                        surplus_time--;
                        time.setText(surplus_time + getResources().getString(R.string.time));
                        handler.sendEmptyMessageDelayed(TIME, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending TIME ticks and any other queued messages so the countdown stops touching
        // views once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Logs in with the same phone and encrypted password once registration succeeds; the QQopenid
     * and WXopenid extras are added as qqId and unionId only when present, along with the token
     * from XGPushConfig.
     */
    private void LoginRequest2Str() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("mm"))) {
            String resultPassword = BaseUtils.EncryptedPassword(getIntent().getStringExtra("mm"));
            //得到参数并encode加密
            Map<String, String> loginParam = new HashMap<>();
            loginParam.put("username", phone);
            loginParam.put("password", resultPassword);
            if (getIntent().hasExtra("QQopenid")) {
                loginParam.put("qqId", getIntent().getStringExtra("QQopenid"));
                Log.e("QQ标识：", getIntent().getStringExtra("QQopenid"));
            }
            if (getIntent().hasExtra("WXopenid")) {
                loginParam.put("unionId", getIntent().getStringExtra("WXopenid"));
                Log.e("微信标识：", getIntent().getStringExtra("WXopenid"));
            }
            //设置信鸽推送账号标识符
            String token = XGPushConfig.getToken(quick_login_two.this);
            loginParam.put("xingeToken", token);
            toStrs(loginParam);
        }
    }

    /**
     * Follows the same request pattern as toStr, but replies reach the handler as ENTER and errors
     * are shown through Toaster.
     */
    private void toStrs(Map<String, String> loginParam) {
        up.show();
        ApiService.getInstance(quick_login_two.this).LoginRequest2Str(loginParam)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                //请求开始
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
                        Toaster.showOneToast(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
