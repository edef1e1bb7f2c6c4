// Stand-in for the mock-alipay password keypad library (not served by any registry here): only what the app uses.
package com.mock.alipay;

public interface Callback {
    void onForgetPassword();

    void onInputCompleted(CharSequence password);

    void onPasswordCorrectly();

    void onCancel();
}
