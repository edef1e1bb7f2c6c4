/*
 * Turns an RxJava stream of BaseParse responses into subclass callbacks. onNext splits each
 * response by its success flag into onHandleSuccess or onHandleError. onError and onComplete close
 * the optional progress dialog, and both end in onRequestEnd, onError by way of onFailure. The
 * dialog's cancel listener disposes the Disposable saved in onSubscribe.
 */
package com.galvitor.leliang.retrofitUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.galvitor.leliang.entity.parseBean.BaseParse;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * desc :http请求结果的观察者
 */

public abstract class BaseObserver<T> implements Observer<BaseParse<T>> {

    private Disposable mDisposable;
    private final int SUCCESS_CODE = -1;
    private Context mContext;
    private ProgressDialog mDialog;
    //失败时是否把data作为错误信息回调
    public Boolean isShowErrorMesg = false;
    //记录返回的消息
    public String message;


    /**
     * When showErrorMesg is true, a failed response with non-null data reports data.toString()
     * to onHandleError instead of message.
     */
    public  BaseObserver(Context context,boolean showErrorMesg){
        this.mContext = context;
        this.isShowErrorMesg = showErrorMesg;
    }

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    public BaseObserver(Context context, ProgressDialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
        // After disposal no onComplete or onError arrives, so cancelling the dialog skips
        // onRequestEnd. The listener also relies on onSubscribe having already run.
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
    public void onNext(@NonNull BaseParse<T> valus) {
        // Stored before dispatch so getMessage() returns this response's message inside either
        // handler.
        message = valus.message;
        if (valus.success){
            onHandleSuccess(valus.data);
        }else {
            // The field is a public boxed Boolean, so it is null-checked before unboxing. A null
            // or false flag, or null data, falls back to the server message.
            if (isShowErrorMesg != null && isShowErrorMesg && valus.data != null){
                onHandleError(valus.code,valus.data.toString());
            }else {
                onHandleError(valus.code,valus.message);
            }

        }
    }

    public String getMessage(){
        return message;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        e.printStackTrace();
        onFailure(e);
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
       // A subclass that overrides onFailure without calling super loses this call, so
       // onRequestEnd then never runs after an error.
       onRequestEnd();
    }

    /**
     * 请求结束后的处理（无论成功或失败都会调用）
     */
    public void onRequestEnd() {
        Log.d("onRequestEnd","onRequestEnd");
    }

    public abstract void onHandleSuccess(T t);

    public abstract void onHandleError(@NonNull int code,@NonNull String message);
}
