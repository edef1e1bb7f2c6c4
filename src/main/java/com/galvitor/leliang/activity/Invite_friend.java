/*
 * Invite-friend screen that shows the user's invite number, gets a QR-code image URL for the user,
 * downloads and saves that image, and shares either an invite web page or the QR link to QQ or
 * WeChat. onCreate creates the Tencent instance, binds views, runs init to read preferences and
 * build the dialogs and save path, then getQR sends the request through DeleteToStr. The response
 * is posted to handler, which stores img_path, starts GetImageInputStream on a worker thread and
 * sets qr; that thread decodes the bitmap and SavaImage writes it to disk. Tapping a share entry
 * sets QR and shows the Select_Share dialog, and the qq, wx and wxpyq cases in onClick build
 * content according to QR.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Select_Share;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.view.Toaster;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友
 */
public class Invite_friend extends BaseActivityNoAbs implements View.OnClickListener {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ui_title)
    TextView uiTitle;

    @BindView(R.id.invite_img)
    ImageView invite_img;
    @BindView(R.id.qr_invite_img)
    ImageView qr_invite_img;

    Tencent mTencent;
    @BindView(R.id.invite_number)
    TextView invite_number;

    @BindView(R.id.immediately)
    ImageView immediately;

    SharedPreferences mshare;

    /**
     * Prefix for the invite page link that both share methods build from the stored user number.
     */
    public static String BASEDOMAIN = "https://www.app-host.example/";
    private String img_path;
    /**
     * Becomes true once handler has received a QR URL; until then QR sharing is refused with a
     * toast.
     */
    private boolean qr = false;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTencent is used later by onClickShare for the QQ share.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        setContentView(R.layout.invite_friend);
        ButterKnife.bind(this);
        init();
        getQR();


    }

    private final String WX_APP_ID = "YOUR_WX_APP_ID";

    private void init() {
        uiTitle.setText(getString(R.string.invite_friend));
        // Shows the stored "userno", or nothing if it is missing.
        invite_number.setText(getSharedPreferences("User", MODE_PRIVATE).getString("userno", ""));
        share = new Select_Share(Invite_friend.this);
        up = new Upload(Invite_friend.this);
        mshare = getSharedPreferences("User", MODE_PRIVATE);
        // Folder under the app's external files directory where SavaImage writes the QR image.
        path = this.getExternalFilesDir(null).getPath() + "/lelongQR";
        Log.e("path", path);
        back.setOnClickListener(this);
        immediately.setOnClickListener(this);
        invite_img.setOnClickListener(this);
        qr_invite_img.setOnClickListener(this);

    }

    /**
     * Chooses the shared content: true shares the QR link, false shares the invite page.
     */
    private boolean QR = false;
    Select_Share share;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                onClickShare();
                break;
            case R.id.wx:
                // Argument 0 sends to a WeChat chat and 1 to the timeline, following the mapping
                // in onClickShareWX.
                onClickShareWX(0);
                break;
            case R.id.wxpyq:
                onClickShareWX(1);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.immediately:
                QR = false;
                share.show();
                break;
            case R.id.invite_img:
                Intent intent = new Intent(Invite_friend.this, invite_friend_deal.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.qr_invite_img:
                // QR sharing is allowed only after the server returns a QR URL.
                if (qr) {
                    QR = true;
                    share.show();
                } else {
                    Toaster.showDefToast(Invite_friend.this, "二维码正在生成中，请稍等!~");
                }
                break;
            case R.id.cancel:
                share.dismiss();
                break;
        }
    }

    /**
     * Builds the QQ share bundle. In QR mode both the link and the image point at img_path;
     * otherwise the link is the invite page carrying the user number and the image is the app
     * logo.
     */
    private void onClickShare() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "乐粮乐成长");
        if (QR) {
            params.putString("summary", "一码不扫，何以扫天下！~");
            params.putString("targetUrl", img_path);
            params.putString("imageUrl", img_path);
        } else {
            params.putString("summary", "不仅仅是给宝宝带来好东西的分享购物平台！");
            params.putString("targetUrl", BASEDOMAIN + "lelongWx/wxUser/invite.html?userNo=" + getSharedPreferences("User", MODE_PRIVATE).getString("userno", ""));
            params.putString("imageUrl", "https://www.logo-host.example/common/views/images/applogo.png");
        }
        params.putString("appName", "乐粮乐成长");
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    /**
     * Registers the app with WeChat on each call and sends a web page message. In QR mode the
     * thumbnail is the downloaded bitmap, which stays null until the download thread finishes;
     * otherwise the thumbnail is the bundled app logo.
     */
    private void onClickShareWX(int flag) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg;
        if (QR) {
            webpage.webpageUrl = img_path;
            msg = new WXMediaMessage(webpage);
            msg.title = "乐粮乐成长";
            msg.description = "一码不扫，何以扫天下！~";
            msg.setThumbImage(bitmap);
        } else {
            webpage.webpageUrl = BASEDOMAIN + "lelongWx/wxUser/invite.html?userNo=" + getSharedPreferences("User", MODE_PRIVATE).getString("userno", "");
            msg = new WXMediaMessage(webpage);
            msg.title = "乐粮乐成长";
            msg.description = "不仅仅是给宝宝带来好东西的分享购物平台！";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private Upload up;

    /**
     * Reads userno from mshare, so init must run first because it assigns mshare.
     */
    private void getQR() {
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("userNo", mshare.getString("userno", ""));
        DeleteToStr(loginParams);
    }

    private final int ENTER = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    try {
                        if (new json_base().GOOD((String) msg.obj)) {
                            img_path = new JSONObject((String) msg.obj).getJSONObject("data").getString("QRcode");
                            GetImageInputStream(img_path);
                            qr = true;
                        } else {
                            Toast.makeText(Invite_friend.this, new JSONObject((String) msg.obj).getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    up.dismiss();
                    break;
            }
        }
    };


    /**
     * Shows the progress dialog, requests the invite code and, on the main thread, forwards each
     * response string to handler as an ENTER message. On a request error the dialog is closed and
     * the error is only logged.
     */
    private void DeleteToStr(Map<String, String> map) {
        up.show();
        ApiService.getInstance(Invite_friend.this)
                .INVITE_FRIEND_CODE(map).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String e) {
                        Log.e("quick_login", e);
                        Message message = new Message();
                        message.what = ENTER;
                        message.obj = e;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });

    }

    private String path;
    Bitmap bitmap = null;

    /**
     * Every QQ share callback is empty, so the share result is ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object arg0) {

        }

        @Override
        public void onError(UiError arg0) {

        }

        @Override
        public void onCancel() {

        }


    }

    /**
     * Downloads the image on a new thread with a plain GET, decodes it into the bitmap field and,
     * if decoding succeeds, saves it. Failures are only printed, and the stream and connection are
     * closed in finally whether or not an error occurred.
     */
    public void GetImageInputStream(final String imageurl) {
        Log.e("imageurl", imageurl);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection c = null;
                InputStream in = null;
                try {
                    URL u = new URL(imageurl);
                    c = (HttpURLConnection) u.openConnection();
                    c.setRequestMethod("GET");
                    c.setDoOutput(false);
                    c.connect();
                    in = c.getInputStream();
                    // Assigned on the worker thread and read later by onClickShareWX on the main
                    // thread.
                    bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        SavaImage(bitmap, path);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (c != null) {
                        c.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Writes the bitmap as a JPEG with a fixed file name inside path, creating the folder if
     * needed. The file is written only when it does not exist yet, so a later QR image leaves an
     * existing file unchanged.
     */
    public void SavaImage(Bitmap bitmap, String path) {
        File file = new File(path, "一码不扫，何以扫天下！~.jpg");
        Log.e("file", file.getPath());
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Quality 2 on the 0–100 JPEG scale, so the saved image is heavily compressed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 2, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
