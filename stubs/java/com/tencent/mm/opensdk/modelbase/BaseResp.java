// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): not the real SDK; only what the app uses.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/**
 * A response travels to the app's wxapi activity as Intent extras (toBundle) and is rebuilt there by
 * IWXAPI.handleIntent (fromBundle).
 */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putInt("_wxapi_baseresp_errcode", errCode);
        bundle.putString("_wxapi_baseresp_errstr", errStr);
        bundle.putString("_wxapi_baseresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxapi_baseresp_errcode");
        errStr = bundle.getString("_wxapi_baseresp_errstr");
        transaction = bundle.getString("_wxapi_baseresp_transaction");
    }
}
