// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): not the real SDK; only what the app uses.
// There is no QQ app: login answers onCancel() unless a test has set testOpenId (then onComplete with
// {"ret":0, "openid", "access_token", "expires_in"}); shareToQQ records the Bundle in sharedBundles and
// answers nothing. With no pending QQ result, onActivityResultData returns false and handleResultData
// does nothing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {

    /** Set only by tests: a login then completes with these. Null (the app): cancelled. */
    public static volatile String testOpenId;
    public static volatile String testAccessToken;
    public static volatile String testExpiresIn;

    /** Every Bundle passed to shareToQQ (tests read it). */
    public static final List<Bundle> sharedBundles = Collections.synchronizedList(new ArrayList<Bundle>());

    private final QQToken token;

    private Tencent() {
        token = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = testOpenId;
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
            answer.put("openid", openId);
            answer.put("access_token", testAccessToken);
            answer.put("expires_in", testExpiresIn);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId != null) {
                    listener.onComplete(answer);
                } else {
                    listener.onCancel();
                }
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedBundles.add(new Bundle(params));
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
