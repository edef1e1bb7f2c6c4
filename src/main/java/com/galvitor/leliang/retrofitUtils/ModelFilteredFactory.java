/*
 * Subscribes an Observable on the io scheduler and delivers its results on the Android main
 * thread; the raw type lets any element type through.
 */
package com.galvitor.leliang.retrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在io线程执行，结果回到主线程
 * 返回原始类型的Observable，调用处再接bindUntilEvent
 */
public class ModelFilteredFactory {

    public static Observable compose(Observable observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
