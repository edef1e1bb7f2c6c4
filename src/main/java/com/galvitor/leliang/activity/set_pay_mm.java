/*
 * Lets the user change a payment password. onCreate inflates the layout, binds the views, creates
 * the progress dialog and wires three click targets. The confirm view runs local input checks,
 * then reset_mm builds the request parameters and toStr sends them through ApiService while the
 * Upload dialog is shown. The response string reaches the handler as an ENTER message, which
 * closes the dialog, finishes the screen when json_base accepts the body, and toasts the body's
 * "message" field in both cases. The forgot-password view opens forget_mm instead and closes this
 * screen.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class set_pay_mm extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.pelsee_you_used_mm)
    EditText pelseeYouUsedMm;
    @BindView(R.id.pelsee_you_new_mm)
    EditText pelseeYouNewMm;
    @BindView(R.id.pelsee_you_affirm_new_mm)
    EditText pelseeYouAffirmNewMm;
    @BindView(R.id.forget_former_mm)
    TextView forgetFormerMm;
    @BindView(R.id.affirm_set)
    TextView affirmSet;
    private Upload up;
    /**
     * Message code for a network response; it is the only case the handler reacts to, so messages
     * with any other code are ignored.
     */
    private final int ENTER = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    // Dismissed before parsing, so the dialog closes even when the body is not
                    // valid JSON.
                    up.dismiss();
                    try {
                        // finish() does not return early, so the toast below still shows the
                        // server message after a successful change. A body without a "message" key
                        // throws JSONException, which is only logged.
                        if (new json_base().GOOD((String) msg.obj)) {
                            finish();
                        }
                        Toast.makeText(set_pay_mm.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_all_mm);
        // Binding has to come before init and setclick, because both read the bound view fields.
        ButterKnife.bind(this);
        init();
        setclick();
    }

    private void setclick() {
        back.setOnClickListener(this);
        forgetFormerMm.setOnClickListener(this);
        affirmSet.setOnClickListener(this);
    }

    private void init() {
        uiTitle.setText(getString(R.string.set_pay_mm));
        // Creating the dialog here means it exists before any click can reach toStr.
        up = new Upload(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.forget_former_mm:
//                忘记原始支付密码
                Intent go_forget_mm = new Intent(this, forget_mm.class);
                go_forget_mm.putExtra("title", getString(R.string.find_pay_mm));
                startActivity(go_forget_mm);
                finish();
                break;
            case R.id.affirm_set:
                // The checks run in order and stop at the first failure with a toast. For example,
                // new "123456" with confirm "123465" passes both length checks and fails only the
                // equality check. Each check uses trimmed text, and length counts characters
                // rather than digits.
                if (TextUtils.isEmpty(pelseeYouUsedMm.getText().toString().trim())) {
                    Toast.makeText(this, "原始支付密码不能为空！~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pelseeYouNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "新支付密码不能为空！~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pelseeYouAffirmNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "新支付密码不能为空！~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pelseeYouNewMm.getText().toString().trim().length() != 6) {
                    Toast.makeText(this, "新支付密码必须是6位数！~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pelseeYouAffirmNewMm.getText().toString().trim().length() != 6) {
                    Toast.makeText(this, "新支付密码必须是6位数！~", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!pelseeYouNewMm.getText().toString().trim().equals(pelseeYouAffirmNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致！~", Toast.LENGTH_SHORT).show();
                    return;
                }
                reset_mm();
//                重置支付密码
                break;
        }
    }

    private void reset_mm() {
        Map<String, String> loginParams = new HashMap<>();
        // If no user id is stored under "user_id" in the "User" preferences, an empty string is
        // sent.
        loginParams.put("userId", getSharedPreferences("User", MODE_PRIVATE).getString("user_id", ""));
        loginParams.put("password", BaseUtils.EncryptedPassword(pelseeYouUsedMm.getText().toString().trim()));
        // Both new-password parameters come from the confirm field, which equals the new field
        // once the checks in onClick have passed.
        loginParams.put("newpassword", BaseUtils.EncryptedPassword(pelseeYouAffirmNewMm.getText().toString().trim()));
        loginParams.put("newCheckPassword", BaseUtils.EncryptedPassword(pelseeYouAffirmNewMm.getText().toString().trim()));
        toStr(loginParams);
    }

    private void toStr(Map<String, String> loginParams) {
        // Shown before subscribing. It is closed either in the handler after onNext or directly in
        // onError.
        up.show();
        ApiService.getInstance(this).
                CHANGE_PAY_PASSWORD(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        Log.e("quick_login", s);
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure the dialog closes with no toast, and the entered fields are
                        // kept for a retry.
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
