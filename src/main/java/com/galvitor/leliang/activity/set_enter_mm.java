/*
 * Lets a user change a password by typing the current one and a new one twice, then sends the
 * change to the server. onCreate binds the views, then init loads the "User" preferences and their
 * editor, then the three click targets are wired. A confirm click runs the checks in onClick, and
 * only when all of them pass does SETMMRequestStr build the parameters and toStr send them; up is
 * shown until a reply or error arrives. Replies go to handler, which, when json_base().GOOD
 * accepts the reply, clears the saved login fields, opens user_enter and finishes; the reply's
 * "message" is toasted either way.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class set_enter_mm extends BaseActivityNoAbs implements View.OnClickListener {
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

    UserNameBean user;
    /**
     * Preferences file "User": read for "user_id" when building the request and written through ed
     * after a successful change.
     */
    SharedPreferences share;
    /**
     * Editor taken once in init and reused by handler; its changes reach the file only on commit.
     */
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_all_mm);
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
        uiTitle.setText(getString(R.string.set_enter_mm));
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        up = new Upload(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.forget_former_mm:
                Intent go_forget_mm = new Intent(set_enter_mm.this, forget_mm.class);
                go_forget_mm.putExtra("title", "找回登录密码");
                startActivity(go_forget_mm);
                // Finishing right after the start puts forget_mm in place of this screen, so going
                // back from it skips this form.
                finish();
                break;
            case R.id.affirm_set:
                // Checks run top to bottom, and the first failure toasts and stops; each one
                // compares trimmed text. Example: current "old", new "12345", confirm "12345"
                // passes the three empty checks but fails the new-length check, so no request is
                // sent. New " 123456 " trims to six characters and passes.
                if (TextUtils.isEmpty(pelseeYouUsedMm.getText().toString().trim())) {
                    Toast.makeText(this, "原始密码不能为空！~", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(pelseeYouNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "新密码不能为空！~", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(pelseeYouAffirmNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "新密码不能为空！~", Toast.LENGTH_SHORT).show();
                } else if (pelseeYouNewMm.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, "新密码必须是最少6位数！~", Toast.LENGTH_SHORT).show();
                } else if (pelseeYouAffirmNewMm.getText().toString().trim().length() < 6) {
                    Toast.makeText(this, "新密码必须是最少6位数！~", Toast.LENGTH_SHORT).show();
                } else if (!pelseeYouNewMm.getText().toString().trim().equals(pelseeYouAffirmNewMm.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致！~", Toast.LENGTH_SHORT).show();
                } else {
                    SETMMRequestStr();
                }
                break;
        }
    }

    /**
     * Re-reads the trimmed fields. The confirmation is only tested for emptiness, which the
     * onClick path has already ensured, and it is not sent. Only the current and new passwords go
     * through BaseUtils.EncryptedPassword before going into the map.
     */
    private void SETMMRequestStr() {
        String oldMm = pelseeYouUsedMm.getText().toString().trim();
        String newMm = pelseeYouNewMm.getText().toString().trim();
        String affiremMm = pelseeYouAffirmNewMm.getText().toString().trim();
        if (!TextUtils.isEmpty(affiremMm)) {
            oldMm = BaseUtils.EncryptedPassword(oldMm);
            newMm = BaseUtils.EncryptedPassword(newMm);
            Map<String, String> loginParams = new HashMap<>();
            // A missing "user_id" preference gives an empty string rather than null.
            loginParams.put("userId", share.getString("user_id", ""));
            loginParams.put("password", oldMm);
            loginParams.put("newpassword", newMm);
            Log.e("userId", share.getString("user_id", ""));
            toStr(loginParams);
        }
    }

    private final int ENTER = 0x1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            // Clears the saved login flag, phone and password with a synchronous
                            // commit before opening user_enter, so the user must sign in again.
                            ed.putBoolean("enter_state", false);
                            ed.putString("phone", "");
                            ed.putString("password", "");
                            ed.commit();

                            Intent go_enter = new Intent(set_enter_mm.this, user_enter.class);
                            startActivity(go_enter);
                            finish();
                        }
                        // Runs whether or not GOOD accepted the reply. If the reply is not JSON or
                        // lacks "message", the JSONException is printed and no toast appears.
                        Toast.makeText(set_enter_mm.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Shows up, then calls the server through ApiService. The request subscribes on the io
     * scheduler, is cut off when the activity is destroyed, and delivers results on the main
     * thread.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this).
                SETMMRequestStr(loginParams).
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
                        // Passing the reply to handler queues it for a later pass of the main loop
                        // instead of handling it inline.
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors never reach handler, so up is dismissed here; the user gets no
                        // toast, only a log entry.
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
