// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): not the real SDK; only what the app uses.
// There is no QQ server: getUserInfo answers onComplete with testUserInfo when a test has set it,
// otherwise onCancel().
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

public class UserInfo {

    /** Set only by tests: the user info answered (ret, nickname, gender, figureurl_qq_2, ...). */
    public static volatile JSONObject testUserInfo;

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject answer = testUserInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (answer != null) {
                    listener.onComplete(answer);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
