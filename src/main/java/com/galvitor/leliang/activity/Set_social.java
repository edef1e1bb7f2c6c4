/*
 * Shows whether the user has WeChat and QQ accounts bound, and binds or unbinds them. onCreate
 * queries the server with user_id from the "User" preferences. All three requests share one RxJava
 * pattern whose raw reply is posted to handler, where the ENTER, BANGDING or JIECHU case dismisses
 * the Upload dialog and acts on it. Tapping a row labelled "未绑定" starts that account's
 * authorization; any other label opens the confirm panel, with jiechuState recording which account
 * to unbind. QQ login results arrive via onActivityResult at loginListener, which posts the openid
 * for binding; a successful bind or unbind re-runs the query to refresh both labels.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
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

public class Set_social extends BaseActivityNoAbs implements View.OnClickListener {
    /**
     * Progress dialog shown at the start of every request and dismissed by whichever receives the
     * outcome, the handler case or onError.
     */
    private Upload up;
    /**
     * Last successful query reply, parsed in the ENTER case; its two binding fields become the
     * label texts.
     */
    private UserNameBean user;
    @BindView(R.id.set_weixin)
    LinearLayout setWeixin;
    @BindView(R.id.set_qq)
    LinearLayout setQq;
    /**
     * WeChat API handle, created and registered with WX_APP_ID in initWX before any click can use
     * it.
     */
    private IWXAPI api;
    private IUiListener userInfoListener;
    private UserInfo userInfo;
    // guards against binding twice for a single login callback
    private boolean ceshu = true;
    private String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private String WX_APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Permission scope string passed to every QQ login call.
     */
    private String SCOPE = "all";
    private Tencent mTencent;
    private IUiListener loginListener;
    /**
     * QQ openid from the last successful login reply; sent to the server as qqId.
     */
    private String openID = "";
    @BindView(R.id.weixin_state)
    TextView weixinState;
    @BindView(R.id.qq_state)
    TextView qqState;
    @BindView(R.id.data)
    TextView data;
    @BindView(R.id.q)
    TextView q;
    @BindView(R.id.j)
    TextView j;
    @BindView(R.id.set)
    LinearLayout set;
    SharedPreferences share;
    SharedPreferences.Editor ed;
    // QQ，微信注册授权成功返回
    private String accessToken, expires;
    /**
     * When confirming, only 1 selects WeChat; the initial 0 or any other value falls through to
     * unbinding QQ.
     */
    private int jiechuState = 0;// 1微信  2qq
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_set_social);
        // Binding must run before init, which sets text and listeners on the injected views.
        ButterKnife.bind(this);
        init();
        // Query needs share and up, both created in init, so it must come after it.
        Query();
    }

    /**
     * Creates the preferences, dialog, WeChat handle and QQ listener that later clicks and
     * requests rely on. It then registers this activity as click listener for back, the two
     * account rows and the panel's cancel (q) and confirm (j) views.
     */
    private void init() {
        uiTitle.setText("社交帐号绑定");
        share = getSharedPreferences("User", Activity.MODE_PRIVATE);
        ed = share.edit();
        up = new Upload(this);
        initWX();
        initQqLogin();
        back.setOnClickListener(this);
        setWeixin.setOnClickListener(this);
        setQq.setOnClickListener(this);
        q.setOnClickListener(this);
        j.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; each account row chooses between authorizing and unbinding from its
     * current label text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.set_weixin:
                // Only the exact trimmed text "未绑定" counts as unbound; any other text, including
                // an unexpected server value, leads to the unbind prompt.
                if (weixinState.getText().toString().trim().equals("未绑定")) {
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for user-info authorization; state is returned
                    // unchanged with the authorization response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                    // The activity closes right after sending the request, so no WeChat
                    // authorization result is handled here.
                    finish();
                } else {
                    // Shows the confirm panel; jiechuState tells the confirm view (j) which
                    // account to unbind.
                    set.setVisibility(View.VISIBLE);
                    data.setText("要解除与微信帐号的绑定吗");
                    jiechuState = 1;
                }
                break;
            case R.id.set_qq:
                if (qqState.getText().toString().trim().equals("未绑定")) {
                    // Re-arms the one-bind guard so the coming login callback may post one bind
                    // request.
                    ceshu = true;
                    // The result returns through onActivityResult, which forwards it to
                    // loginListener.
                    mTencent.login(this, SCOPE, loginListener);
                } else {

                    set.setVisibility(View.VISIBLE);
                    data.setText("要解除与QQ帐号的绑定吗");
                    jiechuState = 2;
                }
                break;
            case R.id.q:
                // Cancel hides the panel and sends nothing; jiechuState keeps its value until the
                // next row tap.
                set.setVisibility(View.GONE);
                break;
            case R.id.j:
                // Sends unbound "1" for WeChat or "2" for QQ, then hides the panel at once without
                // waiting for the reply.
                if (jiechuState == 1){
                    jiechu("1");
                }else {
                    jiechu("2");
                }
                set.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * What codes for handler: ENTER for query replies, BANGDING for bind replies, JIECHU for
     * unbind replies.
     */
    private final int ENTER = 1;
    private final int BANGDING = 2;
    private final int JIECHU = 3;

    /**
     * Builds the binding-state query; a missing user_id is sent as an empty userId.
     */
    private void Query() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userId", share.getString("user_id", ""));
        toStr(loginParams);
    }

    /**
     * Runs the query. A reply is forwarded as an ENTER message, while an error only dismisses the
     * dialog and logs, so the labels keep their earlier text.
     */
    private void toStr(Map<String, String> loginParams) {
        up.show();
        ApiService api = ApiService.getInstance(Set_social.this);
        Observable<String> observable = api.QUERY_THIRDPARTY_STATE(loginParams);
        // The request is subscribed on the io scheduler, and observeOn delivers onNext and onError
        // on the main thread, where the dialog and handler are used. bindUntilEvent ends the
        // stream on DESTROY, so no reply arrives after the activity is gone.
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
                                msg.what = ENTER;
                                msg.obj = s;
                                // Hands the raw JSON to handler, so parsing and label updates
                                // happen in its ENTER case rather than here.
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
     * state is "1" for WeChat or "2" for QQ and goes to the server as unbound, next to the stored
     * user_id.
     */
    private void jiechu(String state) {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userId", share.getString("user_id", ""));
        loginParams.put("unbound", state);
        jiechutoStr(loginParams);
    }

    /**
     * Same request pattern as toStr, but calls REMOVE_THIRDPARTY_BIND and posts JIECHU; an error
     * leaves the labels unchanged.
     */
    private void jiechutoStr(Map<String, String> loginParams) {
        up.show();
        ApiService api = ApiService.getInstance(Set_social.this);
        Observable<String> observable = api.REMOVE_THIRDPARTY_BIND(loginParams);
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
     * The Handler is built during field initialisation on the main thread, so it uses that
     * thread's looper, and overriding dispatchMessage processes every message here directly. Each
     * case first dismisses the dialog, then uses json_base.GOOD to tell success from failure. A
     * failure shows the reply's "message" as a toast, and a JSONException, such as from a reply
     * without "message", is only printed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    up.dismiss();
                    try {
                        boolean good = new json_base().GOOD((String) msg.obj);
                        if (good) {
                            // Server values are shown as they are; onClick later compares this
                            // text to "未绑定" to choose between authorizing and unbinding.
                            user = (UserNameBean) new json_base().JsonDSF(new JSONObject((String) msg.obj));
                            qqState.setText(user.getIfBindQQ());

                            weixinState.setText(user.getIfBindWeChat());
                        } else {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            String string = jsonObject.getString("message");
                            Toast.makeText(Set_social.this, string, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case BANGDING:
                    up.dismiss();
                    try {
                        boolean good = new json_base().GOOD((String) msg.obj);
                        if (good) {
                            // A successful bind triggers a fresh query, which brings a new ENTER
                            // message and updated labels.
                            Query();
                        } else {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            String string = jsonObject.getString("message");
                            Toast.makeText(Set_social.this, string, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case JIECHU:
                    up.dismiss();
                    try {
                        boolean good = new json_base().GOOD((String) msg.obj);
                        if (good) {
                            // Same refresh after a successful unbind, so the row label leaves its
                            // bound text.
                            Query();
                        } else {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            String string = jsonObject.getString("message");
                            Toast.makeText(Set_social.this, string, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initWX() {
        // 通过WXAPIFactory工厂 获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        // 将应用的appID注册到微信倒微信开放平台
        api.registerApp(WX_APP_ID);
    }

    /**
     * Creates the QQ client and the single listener that receives login outcomes; bangdingtoStr is
     * reached only from its onComplete.
     */
    private void initQqLogin() {
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object value) {
                System.out.println("有数据返回..");
                // A null result ends the callback with no message to the user.
                if (value == null) {
                    return;
                }
                try {
                    JSONObject jo = (JSONObject) value;
                    // Only ret 0 counts as success; any other code ends the callback silently. The
                    // empty catch also ends it quietly if value is not a JSONObject or a key is
                    // missing.
                    int ret = jo.getInt("ret");
                    if (ret == 0) {
                        openID = jo.getString("openid");
                        accessToken = jo.getString("access_token");
                        expires = jo.getString("expires_in");
                        Map<String, String> loginParams = new HashMap<>();
                        loginParams.put("qqId", openID);
                        loginParams.put("userId", share.getString("user_id", ""));
                        Log.e("QQ标识：", openID);
                        // Only the first successful callback after a row tap posts a bind request;
                        // ceshu is re-armed in onClick.
                        if (ceshu) {
                            ceshu = false;
                            bangdingtoStr(loginParams);

                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(Set_social.this, "登录失败", Toast.LENGTH_SHORT).show();
                Log.e("LoginError:", uiError.toString());
            }

            @Override
            public void onCancel() {
                Toast.makeText(Set_social.this, "取消登录", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Same request pattern as toStr, but calls BIND_THIRDPARTY_DIRECTILY with qqId and userId and
     * posts BANGDING.
     */
    private void bangdingtoStr(Map<String, String> loginParams) {
        up.show();
        ApiService api = ApiService.getInstance(Set_social.this);
        Observable<String> observable = api.BIND_THIRDPARTY_DIRECTILY(loginParams);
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
                                msg.what = BANGDING;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ login request code
        if (requestCode == 11101) {
            // Only a RESULT_OK reply to the QQ login request code is forwarded. Both Tencent calls
            // receive loginListener, and ceshu stops a repeated onComplete from binding twice.
            if (resultCode == RESULT_OK) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
                Tencent.handleResultData(data, loginListener);
            }
        }
    }
}
