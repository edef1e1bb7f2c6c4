/*
 * Sets up process-wide state when the app starts. It stores the application context for static
 * access, initializes Fresco, and reads the package version name and code. It then replaces the
 * URLConfig base addresses with values saved from the settings screen in the "User" preferences
 * file. Because onCreate runs before any activity, later readers of getContext, the version fields
 * or URLConfig see these values.
 */
package com.galvitor.leliang;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galvitor.leliang.Preferences.PreferencesActivity;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.galvitor.leliang.utils.PreferencesUtils;

public class AppApplication extends Application {

    //用户信息保存的文件名
    public static final String PREFERENCE_NAME = "User";
    /**
     * Set in onCreate; getContext returns null before then.
     */
    private static Context context;
    public static String mVersionName;
    public static int mVersionCode;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this);
        // If the package lookup fails, the version fields keep their defaults, null and 0.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            mVersionName = info.versionName;
            mVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //设置页选择的接口地址和图片地址
        String url = PreferencesUtils.getStringPreference(this, PREFERENCE_NAME, PreferencesActivity.prefer1.CURRENTPREFRE, "");
        // An empty saved value leaves whatever URLConfig.BASEURL already holds; the picture
        // address below follows the same rule.
        if (!TextUtils.isEmpty(url)) {
            URLConfig.BASEURL = url;
        }
        String picUrl = PreferencesUtils.getStringPreference(this, PREFERENCE_NAME, PreferencesActivity.prefer1.CURRENTPREFRE_PIC, "");
        if (!TextUtils.isEmpty(picUrl)) {
            URLConfig.BASEDOMAIN = picUrl;
        }
    }

    public static Context getContext() {
        return context;
    }
}
