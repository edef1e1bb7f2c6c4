/*
 * Lets the user bind an account, given by its number and real name and sent as zhiFuBaoNo and
 * zhiFuBaoName. Tapping save checks that both fields are non-empty, then sends them with the
 * stored userNo through AddZFBRequestStr. A non-null result opens BundingZhiFuBaoSuccer with the
 * returned name, account and head picture and closes this screen. Errors are shown as a toast.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.galvitor.leliang.entity.ZhiFuBaoInfoMap;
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

/**
 * 绑定支付宝
 */
public class Binding extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.save)
    TextView save;
    Upload up;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind, which needs its views to exist.
        setContentView(R.layout.binding);
        ButterKnife.bind(this);
        init();
        setclick();

    }

    private void setclick() {
        back.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void init() {
        ui_title.setText(getString(R.string.bang_zfb));
        up = new Upload(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // The save button takes the base colour once either field has text; with both
                // fields empty its background is left unchanged.
                if (TextUtils.isEmpty(phone.getText().toString().trim()) && TextUtils.isEmpty(name.getText().toString().trim())) {
                } else {
                    save.setBackgroundResource(R.color.new_baseColor);
                }
                // The account number is checked before the name, so with both empty only the
                // account message appears; the request is sent only when both have text after
                // trimming.
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    Toast.makeText(Binding.this, "账户号不能为空!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    Toast.makeText(Binding.this, "真实姓名不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    OrderManageRequestStr();

                }
                break;
            default:
                break;
        }
    }

    //绑定
    private void OrderManageRequestStr() {
        Map<String, String> params = new HashMap<>();
        // The field bound as phone holds the account number, sent as zhiFuBaoNo.
        params.put("zhiFuBaoNo", phone.getText().toString().trim());
        // Empty string when no userno is stored in the "User" preferences.
        params.put("userNo", getSharedPreferences("User", MODE_PRIVATE).getString("userno", ""));
        params.put("zhiFuBaoName", name.getText().toString().trim());
        // bindUntilEvent drops the subscription when the activity is destroyed, and observeOn
        // delivers the success and error callbacks on the main thread, where they start activities
        // and show toasts.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API()
                .AddZFBRequestStr(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ZhiFuBaoInfoMap>(this) {

                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(ZhiFuBaoInfoMap zhiFuBaoInfoMap) {
                        // A null result leaves the user on this screen with no message.
                        if(zhiFuBaoInfoMap!=null){
                            Intent intent = new Intent(Binding.this, BundingZhiFuBaoSuccer.class);
                            intent.putExtra("name", zhiFuBaoInfoMap.getZhiFuBaoName());
                            intent.putExtra("zhanghao", zhiFuBaoInfoMap.getZhiFuBaoNo());
                            intent.putExtra("touxiang", zhiFuBaoInfoMap.getHeadPic());
                            startActivity(intent);
                            // Finishing removes the form from the back stack, so going back from
                            // the success screen does not return to it.
                            finish();
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // The server message is shown exactly as given.
                        Toaster.showOneToast(message);
                    }
                });
    }

}
