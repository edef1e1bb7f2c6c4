/*
 * Static helpers for hashing a password, formatting numbers to two decimals, checking connectivity
 * and toggling dark status bar icons.
 */
package com.galvitor.leliang.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class BaseUtils {

    /**
     * 密码加密：UTF-8字节的MD5，小写十六进制
     */
    public static String EncryptedPassword(String password) {
        try {
            // Each of the 16 digest bytes is masked to 0 to 255 and printed as two lowercase hex
            // digits, so the result is always 32 characters.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so the checked exception is wrapped rather
            // than declared.
            throw new RuntimeException(e);
        }
    }

    //保留两位小数
    public static String formatFloat(float value) {
        // The 0.00 pattern always prints two decimals and a leading digit, so 0.5 gives 0.50 and 3
        // gives 3.00; the decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatDouble(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    //状态栏图标设为深色
    public static void setDarkStatusIcon(Activity activity, boolean bDark) {
        // The light status bar flag exists only from Android M on, so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (bDark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }
}
