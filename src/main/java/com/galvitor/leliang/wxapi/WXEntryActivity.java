/*
 * Passes WeChat SDK callbacks to onResp through handleIntent, both on creation and for a new
 * intent, and acts only on successful auth responses. onResp sends the returned code as unionId
 * either to the bind call, when the stored enter_state flag is true, or to the login call together
 * with the push token. A good login reply stores the user, the code and waitComment, posts
 * MyCardEvent and binds the push account. A reply asking for a third-party account to be bound
 * opens NewUser with the code. Every branch of onResp shows a toast or returns early, and all of
 * them finish this activity.
 */
package com.galvitor.leliang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.R;
import com.galvitor.leliang.activity.NewUser;
import com.galvitor.leliang.entity.UserNameBeans;
import com.galvitor.leliang.event.MyCardEvent;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.serve.ActionEnter;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录 / 绑定微信的回调。授权码即作微信标识 unionId 交给后台：
 * 未登录时 check_login.html 登录（未绑定时去 NewUser 关联），已登录时 bind_thirdparty_directily.html 绑定。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private SharedPreferences share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_null is shown while the callback and request run.
        setContentView(R.layout.activity_null);
        // The same User preferences file supplies enter_state and user_id and receives the login
        // fields below.
        share = getSharedPreferences("User", MODE_PRIVATE);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, and any auth error or cancel, closes the activity without
        // making a request.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        final String unionId = ((SendAuth.Resp) resp).code;
        // Defaults to false, so with nothing stored the login branch runs.
        final boolean bind = share.getBoolean("enter_state", false);
        Map<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        Observable<String> call;
        if (bind) {
            // Sends an empty string when no user_id is stored.
            params.put("userId", share.getString("user_id", ""));
            call = ApiService.getInstance(this).BIND_THIRDPARTY_DIRECTILY(params);
        } else {
            // Login also sends this device's push token to the server.
            params.put("xingeToken", XGPushConfig.getToken(this));
            call = ApiService.getInstance(this).LoginRequest2Str(params);
        }
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // toasts and activity starts can run.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        JSONObject json = JSON.parseObject(s);
                        // Bind replies never reach the user-saving branch; only a good login reply
                        // stores a user. A bind reply still shows its message and finishes.
                        if (new json_base().GOOD(s) && !bind) {
                            UserNameBeans user = JSON.parseObject(json.getString("data"), new TypeReference<UserNameBeans>() {
                            });
                            new ActionEnter().saveInfo(user);
                            // commit writes synchronously, before the event is posted and the push
                            // account is bound.
                            share.edit().putString("waitComment", user.getWaitComment())
                                    .putString("WXopenid", unionId).commit();
                            EventBus.getDefault().post(new MyCardEvent());
                            XGPushManager.bindAccount(WXEntryActivity.this, user.getUserNo());
                        } else if ("请先绑定第三方账号".equals(json.getString("message"))) {
                            Intent intent = new Intent(WXEntryActivity.this, NewUser.class);
                            intent.putExtra("type", "亲爱的微信用户");
                            intent.putExtra("url", "");
                            intent.putExtra("WXopenid", unionId);
                            startActivity(intent);
                        }
                        // The server's message is shown on every reply, including after NewUser
                        // has been started.
                        Toast.makeText(WXEntryActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        // NewUser was already started, so finishing here does not stop it from
                        // opening.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Receives request failures and also any exception thrown inside the
                        // success consumer, because RxJava passes those to this error handler.
                        Toast.makeText(WXEntryActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
