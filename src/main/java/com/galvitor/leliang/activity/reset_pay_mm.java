/*
 * Lets the user set a new 6-character payment password by typing it twice, with the phone number
 * taken from the intent. The confirm button validates both fields, reset_mm encrypts both entries,
 * and toStr sends them while the Upload dialog is shown until the reply reaches the handler. The
 * handler toasts the server's message and closes the screen when the reply is GOOD.
 */
package com.galvitor.leliang.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.utils.BaseUtils;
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

//设置支付密码
public class reset_pay_mm extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    //新支付密码
    @BindView(R.id.please_you_new_mm)
    EditText pleaseYouNewMm;
    //第二次支付密码
    @BindView(R.id.two_pay_mm)
    EditText twoPayMm;
    @BindView(R.id.affirm_set)
    TextView affirmSet;

    /**
     * Phone number from the intent extra, sent unchanged with the request.
     */
    private String phone;

    /**
     * The only message code the handler acts on; every reply is posted with it.
     */
    private final int ENTER = 1;

    private Upload up;

    SharedPreferences share;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pay_mm);
        ButterKnife.bind(this);
        init();
        setclick();
    }

    private void init() {
        uiTitle.setText(getString(R.string.reset_pay_mm));
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        phone = getIntent().getStringExtra("phone");
        up = new Upload(this);
    }

    private void setclick() {
        back.setOnClickListener(this);
        affirmSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.affirm_set:
                // Checks run in order and stop at the first failure: both fields non-empty, then
                // the second entry's length is 6, then the first entry's, then the two must match.
                // For example, a new entry of "12345" and a repeat of "123456" pass the first
                // three checks and fail on the first entry's length.
                if (TextUtils.isEmpty(pleaseYouNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "支付密码不能为空！~", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(twoPayMm.getText().toString().trim())) {
                    Toast.makeText(this, "支付密码不能为空！~", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (twoPayMm.getText().toString().trim().length() != 6) {
                    Toast.makeText(this, "新支付密码必须是6位数！~", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (pleaseYouNewMm.getText().toString().trim().length() != 6) {
                    Toast.makeText(this, "新支付密码必须是6位数！~", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!pleaseYouNewMm.getText().toString().trim().equals(twoPayMm.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致！~", Toast.LENGTH_SHORT).show();
                    break;
                }


                reset_mm();


                break;
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Each entry is encrypted on its own and sent as firstPassword and secoddPassword; they hold
     * the same text because onClick already compared them.
     */
    private void reset_mm() {
        //得到参数并encode加密
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("firstPassword", BaseUtils.EncryptedPassword(pleaseYouNewMm.getText().toString().trim()));
        loginParams.put("secoddPassword", BaseUtils.EncryptedPassword(twoPayMm.getText().toString().trim()));
        loginParams.put("phone", phone);
        toStr(loginParams);
    }

    /**
     * Runs the request off the main thread and posts each reply string to the handler as ENTER;
     * the subscription ends when the activity is destroyed.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(reset_pay_mm.this).PAY_PASSWORDRequestStr(loginParams)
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
                        // Errors only close the dialog and are logged, so the user sees no
                        // message.
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        // The server message is toasted whether or not the reply is GOOD; a GOOD
                        // reply also closes the screen.
                        if (new json_base().GOOD((String) msg.obj)) {
                            finish();
                        }
                        Toast.makeText(reset_pay_mm.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
