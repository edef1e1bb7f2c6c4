/*
 * Holds one Retrofit-generated InterfaceCodeUtils proxy for the default base URL and the OkHttp
 * client from Okhttp3Utils. The holder class is initialized the first time getInstance() touches
 * it; that runs the private constructor once, which stores the proxy that API() returns.
 */
package com.galvitor.leliang.remoteInterface;

import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.retrofitUtils.conver.StringConver;
import com.galvitor.leliang.retrofitUtils.okhttputils.Okhttp3Utils;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    private static class RetrofitFactoryHolder {
        /**
         * Created during holder class initialization, which the JVM performs once, and
         * AppApplication.getContext() is read at that moment.
         */
        private static final RetrofitFactory sInstance = new RetrofitFactory();
    }

    /**
     * Get instance retrofit factory.
     *
     * @return the retrofit factory
     */
    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.sInstance;
    }

    private static RetrofitFactory mRetrofitFactory = null;

    /**
     * Static, yet assigned only from the singleton's constructor, so it stays null until
     * getInstance() has run once.
     */
    private static InterfaceCodeUtils mAPIFunction;

    private RetrofitFactory() {
        //okhttp
        OkHttpClient okHttpC = Okhttp3Utils.getOkhttpClient(AppApplication.getContext());
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(URLConfig.BASEURL)
                .client(okHttpC)
                .addConverterFactory(StringConver.StringConverterFactory.create())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // API() returns this proxy, shared by every caller.
        mAPIFunction = mRetrofit.create(InterfaceCodeUtils.class);
    }

    public InterfaceCodeUtils API() {
        return mAPIFunction;
    }



}
