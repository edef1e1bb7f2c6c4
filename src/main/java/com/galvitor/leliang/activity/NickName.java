/*
 * Lets the user edit their nickname, sends it to the server and returns the new value to the
 * calling screen. onCreate inflates the layout, binds the views and calls init, which fills the
 * field from the "nicknames" intent extra and wires up the back and save buttons. A save click
 * with non-blank text goes through Query, which builds the parameter map, and then toStr, which
 * shows the Upload dialog and sends the request. When a response arrives, the trimmed text is
 * handed back with RESULT_OK and the screen closes. On an error the dialog is dismissed and the
 * user stays on the screen.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.view.Toaster;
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

public class NickName extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.save)
    Button save;
    /**
     * Preferences file "User"; Query reads the user number from it under the key "userno".
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    @BindView(R.id.nickname)
    EditText nickname;
    /**
     * Progress dialog that toStr shows and that both onNext and onError dismiss.
     */
    private Upload up;
    /**
     * Nickname passed in by the caller; if it is empty or null, the field stays blank and shows a
     * hint instead.
     */
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickname);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("昵称");
        // Mode 0 is Context.MODE_PRIVATE.
        share = getSharedPreferences("User", 0);
        ed = share.edit();
        up = new Upload(this);
        back.setOnClickListener(this);

        save.setOnClickListener(this);
        name = getIntent().getStringExtra("nicknames");
        if (!TextUtils.isEmpty(name)){
            nickname.setText(name);
        }else {
            nickname.setHint("请输入昵称：");
        }

        // The watcher only logs each phase of an edit; it neither validates nor changes the text.
        nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法", "文字变化");


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.save:
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and produces the toast instead of a request.
                if (!TextUtils.isEmpty(nickname.getText().toString().trim())) {
                    Query(1, nickname.getText().toString().trim());
                } else {
                    Toaster.showOneToast("请输入你要修改的昵称");
                }
                break;

        }
    }

    /**
     * select decides which field is sent: only 1 adds "nickname", and any other value sends userNo
     * alone. If "userno" is missing from preferences, the user number goes out as an empty string.
     */
    private void Query(int select, String data) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userNo", share.getString("userno", ""));
        if (select == 1) {
            loginParams.put("nickname", data);
        }
        toStr(loginParams);
    }

    /**
     * The request runs on the io scheduler, because the first subscribeOn is the one that takes
     * effect, and results arrive on the main thread. bindUntilEvent(DESTROY) ends the subscription
     * when the activity is destroyed, so the callbacks do not touch a torn-down screen.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService.getInstance(this)
                .PERSONAL_CHANGE_INFO_Receipt(loginParams)

                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                        up.dismiss();
                        try {
                            Intent intent = new Intent();
                            // setResult has to run before finish so the caller's onActivityResult
                            // sees RESULT_OK and a "result" extra holding the trimmed nickname.
                            intent.putExtra("result",nickname.getText().toString().trim());
                            setResult(RESULT_OK,intent);
                            finish();
                            // The toast text is the "message" field of the JSON reply. If parsing
                            // fails, the JSONException is only printed, and by then the result is
                            // already set and the activity is finishing.
                            Toast.makeText(NickName.this, new JSONObject(s).getString("message"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The dialog is dismissed first so it does not stay on screen; the field
                        // keeps its text so the user can try again.
                        up.dismiss();
                        Toaster.showOneToast("昵称修改失败，请重试");
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

}
