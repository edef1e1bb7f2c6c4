/*
 * Screen for removing an Alipay binding with a verification code, as its title text and
 * "alipayCode" parameter show. The user types an 11-character value into zhifubao_, and the code
 * button sends it as "payacct" to request a code. The unbind button then sends the stored user
 * number with the typed code. Both requests use the same pipeline: ModelFilteredFactory, disposal
 * on activity destroy, main-thread callbacks, and a BaseObserver whose handlers show toasts or
 * close the screen.
 */
package com.galvitor.leliang.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class UnBundingZhiFuBao extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView  uiTitle;
    @BindView(R.id.unbinding)
    Button unbinding;
    @BindView(R.id.zhifubao_)
    EditText  zhifubao_;
    @BindView(R.id.yanzhengma)
    EditText  yanzhengma;
    @BindView(R.id.huoqu_yanzhengma)
    Button    huoqu_yanzhengma;
    /**
     * Opened in init(). It supplies "userno" for the unbind request, which defaults to an empty
     * string when the key is absent.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbunding_zfb);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        share = getSharedPreferences("User",MODE_PRIVATE);
        uiTitle.setText("解绑支付宝");
        huoqu_yanzhengma.setOnClickListener(this);
        unbinding.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.huoqu_yanzhengma:
                // Only the trimmed length is checked, not the characters. For example, "
                // 12345678901 " passes as 11 characters, while 10 or 12 characters show the toast
                // and send no request.
                if (zhifubao_.getText().toString().trim().length() != 11){
                    Toast.makeText(this, "请输入正确手机号!~", Toast.LENGTH_SHORT).show();
                    return;
                }
                huoqu_yanzhengma();
                break;
            case R.id.unbinding:
                // The background changes when at least one field has text. UnBunding() runs in
                // either case, even with both fields empty.
                if (!TextUtils.isEmpty(zhifubao_.getText().toString().trim()) || !TextUtils.isEmpty(yanzhengma.getText().toString().trim())){
                    unbinding.setBackgroundResource(R.color.new_baseColor);
                }
                UnBunding();
                break;
        }
    }

    //解绑支付宝
    private void UnBunding() {
        Map<String, String> params = new HashMap<>();
        params.put("userNo",share.getString("userno",""));
        // Only the typed code and the stored user number are sent; the value in zhifubao_ is not
        // part of this request.
        params.put("alipayCode",yanzhengma.getText().toString().trim());
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().
                go_Unbinding_ZhiFuBao(params))
                .compose(UnBundingZhiFuBao.this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        // Success closes the screen. An error shows only the server message and
                        // keeps the screen open for another try.
                        finish();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }

    //获取验证码
    private void huoqu_yanzhengma() {
        Map<String, String> params = new HashMap<>();
        // The same trimmed value that passed the length check in onClick is sent as "payacct".
        params.put("payacct",zhifubao_.getText().toString().trim());
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().
                get_YanZhengMa(params))
                .compose(UnBundingZhiFuBao.this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String t) {
                        Toaster.showOneToast(message);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        Toaster.showOneToast(message);
                    }
                });
    }
}
