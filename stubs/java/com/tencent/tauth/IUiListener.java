// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): not the real SDK; only what the app uses.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
