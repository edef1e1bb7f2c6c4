// Stand-in for Tencent XG push (com.tencent.android.tpush): not the real SDK, no push service; only what the app uses.
// The account bound to this install is kept under "account" in SharedPreferences "XGPushConfig"; the
// callback answers onSuccess(token, 0) on the main thread.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    public static void bindAccount(Context context, String account) {
        bindAccount(context, account, null);
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE).edit().putString("account", account).commit();
        answer(context, callback);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        context.getSharedPreferences(XGPushConfig.PREFS, Context.MODE_PRIVATE).edit().remove("account").commit();
        answer(context, callback);
    }

    private static void answer(Context context, final XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        final String token = XGPushConfig.getToken(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token, 0);
            }
        });
    }
}
