/*
 * Lets the user set their gestation state from two panels. Panel one fades in on open. Its ybb
 * choice swaps it for panel two, hyz opens Set_yunyu_xq with state "2", and byz posts state "1"
 * and the stored userno directly. Panel two's xwz and xgz open Set_yunyu_xq with state "1" and
 * bb_sex "1" or "0". Each launch of Set_yunyu_xq closes this screen, while the byz request reports
 * through handler, which closes it on success.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Set_yunyu extends BaseActivityNoAbs implements View.OnClickListener {
    /**
     * Progress dialog shown when the byz request starts and dismissed by the handler or onError.
     */
    private Upload up;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ybb)
    TextView ybb;
    @BindView(R.id.hyz)
    TextView hyz;
    @BindView(R.id.byz)
    TextView byz;
    @BindView(R.id.one)
    RelativeLayout one;
    @BindView(R.id.xgz)
    TextView xgz;
    @BindView(R.id.xwz)
    TextView xwz;
    @BindView(R.id.two)
    RelativeLayout two;
    /**
     * User preferences; only userno is read, for the byz request.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_yunyu_state);
        // Binding must come before init, which uses the injected views.
        ButterKnife.bind(this);
        init();
    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    /**
     * Only panel one is animated here; panel two becomes visible only through the ybb click.
     */
    private void init() {
        uiTitle.setText("状态设置");
        share = getSharedPreferences("User", Activity.MODE_PRIVATE);
        ed = share.edit();
        up = new Upload(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.danru);
        one.startAnimation(animation);
        back.setOnClickListener(this);
        ybb.setOnClickListener(this);
        hyz.setOnClickListener(this);
        byz.setOnClickListener(this);
        xwz.setOnClickListener(this);
        xgz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            // Swaps panels inside this activity and retitles it; nothing is sent.
            case R.id.ybb:
                one.setVisibility(View.GONE);
                two.setVisibility(View.VISIBLE);
                uiTitle.setText("宝宝性别");
                break;
            case R.id.hyz:
                // Each Set_yunyu_xq launch passes a title and a state extra; the two gender
                // choices also pass bb_sex.
                Intent go_hyz = new Intent(Set_yunyu.this, Set_yunyu_xq.class);
                go_hyz.putExtra("title", "预产期设置");
                go_hyz.putExtra("state", "2");
                startActivity(go_hyz);
                // overridePendingTransition right after startActivity sets the enter and exit
                // animations, and finish drops this screen so Back does not return to it.
                overridePendingTransition(R.anim.danru, R.anim.danchu);
                finish();

                break;
            case R.id.byz:
                // A missing userno is sent as an empty string.
                Map<String, String> loginParams = new HashMap<>();
                loginParams.put("state", "1");
                loginParams.put("userNo", share.getString("userno", ""));
                bangdingAPI(loginParams);
                break;
            case R.id.xwz:
                Intent go_xwz = new Intent(Set_yunyu.this, Set_yunyu_xq.class);
                go_xwz.putExtra("title", "宝宝生日");
                // xwz passes bb_sex "1" and xgz below passes "0"; the two branches differ only
                // there.
                go_xwz.putExtra("bb_sex", "1");
                go_xwz.putExtra("state", "1");
                startActivity(go_xwz);
                overridePendingTransition(R.anim.danru, R.anim.danchu);
                finish();
                break;

            case R.id.xgz:
                Intent go_xgz = new Intent(Set_yunyu.this, Set_yunyu_xq.class);
                go_xgz.putExtra("title", "宝宝生日");
                go_xgz.putExtra("bb_sex", "0");
                go_xgz.putExtra("state", "1");
                startActivity(go_xgz);
                overridePendingTransition(R.anim.danru, R.anim.danchu);
                finish();
                break;

        }
    }

    /**
     * The only handler code in this class; the request posts it for every reply.
     */
    private final int JIECHU = 3;

    /**
     * Posts the state through SET_PERSONAL_GESTATION on the io scheduler and delivers the reply on
     * the main thread as a JIECHU message. On error it only dismisses the dialog and logs.
     * bindUntilEvent ends the stream on DESTROY.
     */
    private void bangdingAPI(Map<String, String> loginParams) {
        up.show();
        ApiService api = ApiService.getInstance(Set_yunyu.this);
        Observable<String> observable = api.SET_PERSONAL_GESTATION(loginParams);
        observable.subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Log.d("onSubscribe", "onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull String s) {
                                Log.e("quick_login", s);
                                Message msg = new Message();
                                msg.what = JIECHU;
                                msg.obj = s;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                up.dismiss();
                                Log.e("onError", String.valueOf(e.getMessage()));

                            }

                            @Override
                            public void onComplete() {
                                Log.d("onComplete", "onComplete");
                            }
                        });

    }

    /**
     * Runs on the main looper because the Handler is created during activity construction; the
     * dialog is dismissed before parsing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case JIECHU:
                    up.dismiss();
                    try {
                        boolean good = new json_base().GOOD((String) msg.obj);
                        if (good) {
                           // finish() does not return, so execution continues and the server's
                           // "message" is toasted after success as well as failure. A reply
                           // without that field throws JSONException, which is only printed.
                           finish();
                        }
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String string = jsonObject.getString("message");
                        Toast.makeText(Set_yunyu.this, string, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
