/*
 * Handles a withdrawal: the available balance arrives as the "money" intent extra and is shown,
 * the typed amount is checked against it, and a passing amount opens a password keypad. When the
 * keypad reports complete input, tixian encrypts the password and posts the user number, amount
 * and password. The JSON reply sets the keypad's success or failure state and, on success, moves
 * to TiXian_Deal and closes this screen; a reply asking for a bound account opens Binding.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.mock.alipay.PasswordKeypad;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 提现：成长金提现到绑定的支付宝
 * */
public class Enchashment extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.have_money)
    TextView haveMoney;
    @BindView(R.id.please_tixian_monry)
    EditText pleaseTixianMonry;
    @BindView(R.id.affirm_tixian)
    TextView affirmTixian;

    /**
     * Built once in init and reused for every attempt; onClick only shows it when it is not
     * already attached.
     */
    public PasswordKeypad keypad;
    SharedPreferences share;
    private Upload up;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enchashment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Mode 0 is MODE_PRIVATE; the "userno" value read from these preferences is sent as
        // userNo.
        share = getSharedPreferences("User", 0);
        uiTitle.setText("提现");
        // The same extra is parsed again in onClick as the upper limit for the amount.
        haveMoney.setText("可提现成长金： ￥" + getIntent().getStringExtra("money"));
        up = new Upload(this);
        keypad = new PasswordKeypad();
        keypad.setCancelable(false);
        keypad.setPasswordCount(6);
        keypad.setCallback(new com.mock.alipay.Callback() {
            @Override
            public void onForgetPassword() {
                Intent go_forget_mm = new Intent(Enchashment.this, forget_mm.class);
                go_forget_mm.putExtra("title", getString(R.string.find_pay_mm));
                startActivity(go_forget_mm);
            }

            @Override
            public void onInputCompleted(CharSequence password) {
                // Only the value returned by BaseUtils.EncryptedPassword goes into the request;
                // the typed digits themselves are never sent.
                tixian(BaseUtils.EncryptedPassword(password.toString()));
            }

            @Override
            public void onPasswordCorrectly() {
                keypad.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        back.setOnClickListener(this);
        affirmTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.affirm_tixian:
                // Checks run in order and stop at the first failure: empty, not an integer per
                // DuiHuan.isInteger, not above 0, above the balance. With "money" 50, entering 80
                // fails the last check, while 20 passes and opens the keypad.
                String amount = pleaseTixianMonry.getText().toString().trim();
                if (amount.equals("")) {
                    Toast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                } else if (!DuiHuan.isInteger(amount)) {
                    Toast.makeText(this, "请输入提现的金额为正整数！~", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(amount) <= 0) {
                    Toast.makeText(this, "提现金额不得小于0元！~", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(amount) > Double.parseDouble(getIntent().getStringExtra("money"))) {
                    Toast.makeText(this, "提现金额不得大于可提现金额！~", Toast.LENGTH_SHORT).show();
                } else if (!keypad.isAdded() && !keypad.isVisible() && !keypad.isRemoving()) {
                    keypad.show(getSupportFragmentManager().beginTransaction(), "passwordKeyPad");
                }
                break;
        }
    }

    private void tixian(String payPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        params.put("amount", pleaseTixianMonry.getText().toString().trim());
        params.put("payPassword", payPassword);
        // The progress dialog is dismissed in both onNext and onError, so it closes whether the
        // call succeeds or fails.
        up.show();
        ApiService.getInstance(this).tixian(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        up.dismiss();
                        try {
                            JSONObject object = new JSONObject(s);
                            String message = object.optString("message");
                            // optString gives an empty string when "message" is missing; success
                            // comes from json_base.GOOD, and both are passed to the keypad.
                            boolean success = new json_base().GOOD(s);
                            keypad.setPasswordState(success, message);
                            // Checked apart from success, so this exact server message opens the
                            // binding screen on top of the keypad.
                            if (message.equals("请先绑定完整的支付宝账号")) {
                                startActivity(new Intent(Enchashment.this, Binding.class));
                            }
                            if (success) {
                                Toast.makeText(Enchashment.this, message, Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(Enchashment.this, TiXian_Deal.class));
                                // Finishing here means going back from TiXian_Deal does not return
                                // to this form.
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged; the dialog is already gone
                            // and the keypad gets no state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                        // Transport failures show a generic retry message on the keypad as a
                        // failed attempt.
                        keypad.setPasswordState(false, "提现失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
