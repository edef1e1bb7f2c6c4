/*
 * Lazily builds one OkHttpClient that keeps cookies through CookieManger and uses 30-second
 * connect and read timeouts, then hands the same instance to every later caller. The Context from
 * the first call is the only one ever passed to CookieManger; contexts given on later calls are
 * ignored.
 */
package com.galvitor.leliang.retrofitUtils.okhttputils;

import android.content.Context;
import android.util.Log;

import com.galvitor.leliang.retrofitUtils.cookieutils.CookieManger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Okhttp获取工具类
 * 单例模式
 */

public class Okhttp3Utils {

    /**
     * Cached client; once it is built it is returned as is, and setting it back to null makes the
     * next call build a fresh one.
     */
    public static OkHttpClient okHttpClient = null;
    /**
     * Read only while the client is first built, so changing it afterwards has no effect on the
     * cached client.
     */
    public static HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;

    /**
     * 获取OkhttpClient（带有cookie管理器）
     */
    public static OkHttpClient getOkhttpClient(Context context) {
        if (okHttpClient == null) {
            //okhtt拦截器
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.d("lelong_retrofit_back", "OkHttp====Message:" + message);
                }
            });
            //设置拦击器的级别
            httpLoggingInterceptor.setLevel(level);

            OkHttpClient.Builder okHttp;
                okHttp = new OkHttpClient.Builder()
                        .cookieJar(new CookieManger(context))
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS);


            okHttpClient = okHttp.build();
        }
        return okHttpClient;
    }

}
