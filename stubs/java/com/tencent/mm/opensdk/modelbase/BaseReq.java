// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): not the real SDK; only what the app uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
