// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): not the real SDK; only what the app uses.
// There is no WeChat app: a PayReq is answered with a PayResp errCode -2 (cancelled, nothing is paid) and
// a SendAuth.Req with a SendAuth.Resp errCode -2 unless a test has set testAuthCode. Each answer starts
// <package>.wxapi.WXPayEntryActivity / WXEntryActivity with the response as extras, as WeChat would;
// their handleIntent rebuilds it. A SendMessageToWX.Req is recorded in sentMessages and not answered.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

    /** Set only by tests: a sign-in then answers errCode 0 with this code. Null (the app): cancelled. */
    public static volatile String testAuthCode;

    /** Every share request sent (tests read it). */
    public static final List<SendMessageToWX.Req> sentMessages = Collections.synchronizedList(new ArrayList<SendMessageToWX.Req>());

    /** The last pay request sent (tests read it). */
    public static volatile PayReq lastPayReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    private static class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                lastPayReq = pay;
                PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.transaction = pay.transaction;
                resp.prepayId = pay.prepayId;
                resp.extData = pay.extData;
                deliver(resp, ".wxapi.WXPayEntryActivity");
            } else if (req instanceof SendAuth.Req) {
                SendAuth.Resp resp = new SendAuth.Resp();
                String code = testAuthCode;
                resp.errCode = code != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.code = code;
                resp.state = ((SendAuth.Req) req).state;
                resp.transaction = req.transaction;
                deliver(resp, ".wxapi.WXEntryActivity");
            } else if (req instanceof SendMessageToWX.Req) {
                sentMessages.add((SendMessageToWX.Req) req);
            }
            return true;
        }

        private void deliver(BaseResp resp, String activity) {
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            final Intent intent = new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName() + activity)
                    .putExtras(extras)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
