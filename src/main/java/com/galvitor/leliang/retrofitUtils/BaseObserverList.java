/*
 * Handles list-shaped responses with the same flow as BaseObserver. onNext hands the List<T> to
 * onHandleSuccess, or always passes the server code and message to onHandleError. Either terminal
 * event closes the optional progress dialog before onRequestEnd.
 */
package com.galvitor.leliang.retrofitUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.galvitor.leliang.entity.parseBean.BaseParseList;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * desc :列表结果的观察者
 */

public abstract class BaseObserverList<T> implements Observer<BaseParseList<T>> {
    private Disposable mDisposable;
    private final int SUCCESS_CODE = -1;
    private Context mContext;
    private ProgressDialog mDialog;
    public BaseObserverList(Context context) {
        this.mContext = context;
    }

    public BaseObserverList(Context context, ProgressDialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
        // Disposes the Disposable stored by onSubscribe, so that must have run before the dialog
        // can be cancelled. After disposal no terminal event follows, so onRequestEnd is skipped.
        this.mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDisposable.dispose();
            }
        });
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseParseList<T> valus) {
        if (valus.success){
            onHandleSuccess(valus.data);
        }else {
            onHandleError(valus.code,valus.message);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        e.printStackTrace();
        onFailure(e);
        // Called here rather than from onFailure, so a subclass that overrides onFailure still
        // gets exactly one onRequestEnd after an error.
        onRequestEnd();
    }

    @Override
    public void onComplete() {
        Log.d("onComplete","onComplete");
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        onRequestEnd();
    }

    public void onFailure(Throwable e) {

        e.printStackTrace();
        Log.d("onFailure","onFailure出现这个代表与服务器连接失败具体请查找是服务器端出错还是本地");

    }

    /**
     * 请求结束后的处理（无论成功或失败都会调用）
     */
    public void onRequestEnd() {
        Log.d("onRequestEnd","onRequestEnd");
    }

    public abstract void onHandleSuccess(List<T> t);

    public abstract void onHandleError(@NonNull int code,@NonNull String message);
    public void Detach(){

    }
}
