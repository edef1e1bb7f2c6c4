// Stand-in for Tencent XG push (com.tencent.android.tpush): not the real SDK, no push service; only what the app uses.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
