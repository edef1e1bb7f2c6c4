/*
 * Receives WeChat payment results and forwards them inside the app. onCreate and onNewIntent both
 * parse the extra data into payType and orderId before passing the intent to the WeChat SDK, which
 * calls back onReq or onResp. For a pay response, onResp sends a local broadcast built from those
 * fields, then finishes the activity.
 */
package com.galvitor.leliang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.galvitor.leliang.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = "WXPayEntryActivity";
    /**
     * String forms of the SDK error codes, matching the "type" extra that onResp puts on its
     * broadcast.
     */
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_FAILED = "-1";
    public static final String CODE_CANCEL = "-2";
    public static final String PREPERORDER = "preperOrder";
    public static final String INDENTORDER = "indentOrder";
    public static final String DETAILORDER = "detailOrder";
    private IWXAPI api;
    String payType;
    String orderId;

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);
        // getExtData runs before handleIntent so that payType and orderId are already set when the
        // SDK calls onResp.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");

        getExtData(getIntent());


        api.handleIntent(getIntent(), this);
    }

    // Extra data has the form "payType#orderId"
    private void getExtData(Intent it) {
        String data = it.getStringExtra("_wxapi_payresp_extdata");
        if (!TextUtils.isEmpty(data)) {
            // Example: "indentOrder#42" gives payType indentOrder and orderId 42; with no '#',
            // orderId keeps its earlier value.
            String[] datas = data.split("#");
            payType = datas[0];
            if (datas.length > 1) {
                orderId = datas[1];
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent.
        setIntent(intent);
        getExtData(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq," + "errCode=");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp," + "onResp");
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish," + "errCode=" + resp.errCode + "payType" + payType + "orderId" + orderId);
            // payType becomes the broadcast action, and the error code travels as text, so -2
            // becomes "-2".
            Intent intent = new Intent(payType);
            intent.putExtra("orderid", orderId);
            intent.putExtra("type", "" + resp.errCode);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }
}
