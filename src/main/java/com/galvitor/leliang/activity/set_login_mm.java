/*
 * Sets a new login password for the phone number passed in the launching intent's "phone" extra.
 * The two entries must match and be at least six characters after trimming. forgetLoginPassword
 * then sends the phone and both entries, each passed through BaseUtils.EncryptedPassword, via
 * toStr. As in set_enter_mm, up is shown during the request, and the reply goes through handler,
 * which finishes the screen when json_base().GOOD accepts it and toasts the reply's "message".
 */
package com.galvitor.leliang.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class set_login_mm extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.one_mm)
    EditText oneMm;
    @BindView(R.id.two_mm)
    EditText twoMm;
    @BindView(R.id.ui_title)
    TextView ui_title;

    @BindView(R.id.next_wave)
    TextView next_wave;

    UserNameBean user;
    SharedPreferences share;
    SharedPreferences.Editor ed;
    private Upload up;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_login_mm);
        ButterKnife.bind(this);
        init();
        setonclick();
    }

    private void setonclick() {
        next_wave.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void init() {
        ui_title.setText(getResources().getString(R.string.set_login_mm));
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
                // Only the first entry's length is checked, because the equality test covers the
                // second. An empty first entry has length 0 and gets the length toast. Example:
                // "abc12" twice fails the length check; "abc123" twice passes both checks and
                // sends the request.
                if (oneMm.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, "密码不得小于6位!~", Toast.LENGTH_SHORT).show();
                } else if (!oneMm.getText().toString().trim().equals(twoMm.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致~", Toast.LENGTH_SHORT).show();
                } else {
                    forgetLoginPassword();
                }
                break;
        }
    }

    private void forgetLoginPassword() {
        Map<String, String> loginParams = new HashMap<>();
        // If the intent has no "phone" extra, the value stored is null.
        loginParams.put("phone", getIntent().getStringExtra("phone"));
        loginParams.put("firstPassword", BaseUtils.EncryptedPassword(oneMm.getText().toString().trim()));
        loginParams.put("secoddPassword", BaseUtils.EncryptedPassword(twoMm.getText().toString().trim()));
        toStr(loginParams);
    }

    private final int ENTER = 0x1;

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        // A successful reply only closes the screen and changes no preferences.
                        // The "message" toast follows either way; a reply that is not JSON or
                        // lacks "message" only prints the exception.
                        if (new json_base().GOOD((String) msg.obj)) {
                            finish();
                        }
                        Toast.makeText(set_login_mm.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Same pipeline as in set_enter_mm but calling forgetLoginPassword: the request runs on the io
     * scheduler, is bound to the activity's destruction, and delivers results on the main thread.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this).
                forgetLoginPassword(loginParams).
                subscribeOn(Schedulers.io()).
                compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).
                doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                }).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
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
                        // The reply is queued to handler, which dismisses up before checking it.
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // handler gets no message on error, so up is dismissed here; only a log
                        // line records the failure.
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
