// Stand-in for Tencent XG push (com.tencent.android.tpush): not the real SDK, no push service; only what the app uses.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    static final String PREFS = "XGPushConfig";

    /** This install's device token: made at random on first use and kept in SharedPreferences "XGPushConfig". */
    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
