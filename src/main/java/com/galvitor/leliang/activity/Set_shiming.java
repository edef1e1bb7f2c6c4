/*
 * Real-name verification screen: the "state" extra decides whether panel one or panel two is
 * shown. One button checks that an ID number and a name are filled in and pass
 * IDCard.IDCardValidate, then posts them with the stored user number and, on success, opens
 * Set_ShenFenZheng. The other button opens Account_Security and closes this screen.
 */
package com.galvitor.leliang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.data.IDCard;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class Set_shiming extends BaseActivityNoAbs implements View.OnClickListener {
    //    实名认证界面
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    SharedPreferences share;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.user_idcard)
    EditText user_idcard;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.layout_next_one)
    Button layout_next_one;
    @BindView(R.id.layout_sure)
    Button layout_sure;
    @BindView(R.id.error_msg)
    TextView error_msg;
    /**
     * Parsed from the "state" string extra; stays 0 when the extra is absent, which shows panel
     * two.
     */
    public int state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_shiming_state);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("实名认证");
        share = getSharedPreferences("User", Context.MODE_PRIVATE);
        layout_next_one.setOnClickListener(this);
        layout_sure.setOnClickListener(this);
        back.setOnClickListener(this);
        if (getIntent().getStringExtra("state") != null) {
            // A non-numeric extra makes parseInt throw NumberFormatException here.
            state = Integer.parseInt(getIntent().getStringExtra("state"));
        }
        // Only the value 1 shows panel one; every other value, 0 included, shows panel two.
        if (state == 1) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
        } else {
            one.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_next_one:
                // Both inputs are trimmed, so text made only of spaces counts as empty.
                String new_user_idcrd = user_idcard.getText().toString().trim();
                String new_user_name = user_name.getText().toString().trim();
                if (!TextUtils.isEmpty(new_user_idcrd) && !TextUtils.isEmpty(new_user_name)) {
                    try {
                        // If the check throws ParseException, the stack trace is printed and
                        // error_msg shows the format message.
                        if (IDCard.IDCardValidate(new_user_idcrd)) {
                            setShiMingRenZheng();
                        } else {
                            error_msg.setText("身份证格式有误，请重新输入");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        error_msg.setText("身份证格式有误，请重新输入");
                    }
                } else {
                    error_msg.setText("身份证或姓名不能为空");
                }
                break;
            case R.id.layout_sure:
                // Opens Account_Security and finishes, so this screen is not left on the back
                // stack.
                startActivity(new Intent(this, Account_Security.class));
                finish();
                break;
        }

    }

    private void setShiMingRenZheng() {
        // userNo falls back to an empty string when no "userno" is saved; the trimmed inputs are
        // read again from the fields rather than passed in.
        Map<String, String> params = new HashMap<>();
        params.put("userNo", share.getString("userno", ""));
        params.put("idCard", user_idcard.getText().toString().trim());
        params.put("realName", user_name.getText().toString().trim());
        ModelFilteredFactory.compose(
                RetrofitFactory.getInstance().API().getShiMingRenZheng(params)
        ).compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Removing the click listener at subscribe time stops repeated submits
                        // while the request runs; only onHandleError puts it back, so after
                        // success the button stays inactive.
                        layout_next_one.setOnClickListener(null);
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(Set_shiming.this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                            // On success the error text is cleared and Set_ShenFenZheng is
                            // started; this screen stays open beneath it.
                            Toaster.showOneToast(message);
                            error_msg.setText(null);
                            startActivity(new Intent(Set_shiming.this, Set_ShenFenZheng.class));
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Re-enables the button so the user can correct the input and submit
                        // again, and shows the server's message.
                        layout_next_one.setOnClickListener(Set_shiming.this);
                        Toaster.showOneToast(message);
                    }

                });
    }
}
