// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): not the real SDK; only what the app uses.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
