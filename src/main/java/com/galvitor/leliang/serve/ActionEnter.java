/*
 * A started Service that logs in again with the phone and password saved in the "User"
 * preferences, then writes the returned profile back into the same preferences. Each request goes
 * through an RxJava chain whose string reply is wrapped in a Message and posted to the handler.
 * The handler's ENTER branch parses and stores the user, and its UPDATE branch fills the version
 * fields banben, showPage and forceUpdate. startdownload reads those fields, so its comparison
 * means something only after an UPDATE reply has been handled. Its dialog sends the positive
 * button to the app market and falls back to a browser link if that fails.
 */
package com.galvitor.leliang.serve;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.entity.UserNameBeans;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.utils.BaseUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ActionEnter extends Service {

    /**
     * Both stay null until the UPDATE branch parses a successful reply; banben is the server
     * version that startdownload compares against the installed versionName.
     */
    private String showPage,banben;
    /**
     * Stays -1 until an update reply has been parsed.
     */
    private int forceUpdate=-1;//更新的信息
    /**
     * Opened in onStart; LoginRequest22Str reads from it, so it must be set before any login
     * request.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    /**
     * Values for Message.what that tell the handler whether a reply came from the login request or
     * the update request.
     */
    private final int ENTER = 0x01;
    private final int UPDATE = 0x02;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case ENTER:
                    try {
                        // json_base.GOOD decides between success and failure; on success the
                        // "data" member is itself parsed into a UserNameBeans, otherwise the
                        // server's "message" text is shown.
                        if (new json_base().GOOD((String) msg.obj)) {
                            JSONObject info = JSON.parseObject((String) msg.obj, JSONObject.class);
                            String dataStr = info.getString("data");
                            // Kept in the user field as well as being saved, so the last parsed
                            // profile stays available on the service.
                            user = JSON.parseObject(dataStr, new TypeReference<UserNameBeans>() {});
                            saveInfo(user);

                        } else {
                            // org.json's getString throws JSONException when "message" is absent;
                            // that exception is caught below and no toast appears.
                            org.json.JSONObject object3 = new org.json.JSONObject((String) msg.obj);
                            String data3 = object3.getString("message");
                            Toast.makeText(getApplicationContext(), data3, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case UPDATE:
                    // Fields are assigned in order, so a reply missing "showPage" still updates
                    // banben but leaves showPage and forceUpdate unchanged, because the
                    // JSONException stops the rest.
                    if (new json_base().GOOD((String) msg.obj)) {
                        try {
                            org.json.JSONObject info = new org.json.JSONObject((String) msg.obj);
                            org.json.JSONObject jsonObject = info.getJSONObject("data");
                            banben = jsonObject.getString("version");
                            showPage = jsonObject.getString("showPage");
                            forceUpdate = jsonObject.getInt("forceUpdate");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Last profile parsed from a successful login reply.
     */
    UserNameBeans user;
    Context mcontext;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed = share.edit();
        LoginRequest22Str();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the login parameters from the saved phone and the password run through
     * BaseUtils.EncryptedPassword, sent under the keys "username" and "password"; toStr does the
     * network call.
     */
    private void LoginRequest22Str() {
        String name = share.getString("phone", "");
        final String password = share.getString("password", "");
        // An empty saved password (also the default when none is stored) means no request is sent
        // and nothing is saved.
        if (password.equals("")) {
            Log.e("ActionEnter", "");
        } else {
            String resultPassword = BaseUtils.EncryptedPassword(password);
            Map<String, String> loginParams = new HashMap<String, String>();
            loginParams.put("username", name);
            loginParams.put("password", resultPassword);

            toStr(loginParams);
            Map<String, String> UpdateParams = new HashMap<String, String>();
            UpdateParams.put("phoneType", "android");
        }
    }

    private void toStr(Map<String, String> loginParams) {
        // The subscribeOn nearest the source wins for the request, so the call runs on the IO
        // scheduler. The later subscribeOn(mainThread) only moves the doOnSubscribe callback to
        // the main thread. observeOn delivers onNext on the main thread.
        ApiService.getInstance(ActionEnter.this)
                .LoginRequest2Str(loginParams)
                .subscribeOn(Schedulers.io())               // 指定 subscribe() 发生在 IO 线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("ActionEnter", s);
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    /**
     * Same chain as toStr, but it uses the no-argument ApiService instance and tags the reply as
     * UPDATE, which fills the version fields instead of the user.
     */
    private void UpdatetoStr(Map<String, String> loginParams) {
        ApiService.getInstance()
                .UpdateRequestStr(loginParams)
                .subscribeOn(Schedulers.io())               // 指定 subscribe() 发生在 IO 线程
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.d("onSubscribe", "onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("ActionEnter", s);
                        Message msg = new Message();
                        msg.what = UPDATE;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }



    /**
     * Returns the installed versionName, or "" if the package lookup fails; an empty result never
     * equals a real server version, so startdownload would then show its dialog.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";

        }
    }

    /**
     * Assigned by startdownload; the listener dismisses it, so it must exist before either button
     * can be pressed.
     */
    AlertDialog isExit;
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // setButton registers the positive button and setButton2 the negative one, so these
            // two cases cover both buttons that startdownload adds.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    openApplicationMarket();
                    isExit.dismiss();
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    isExit.dismiss();
                    break;
            }
        }
    };

    /*打开应用商店*/
    private void openApplicationMarket() {
        // When no activity handles the market: link, startActivity throws, and the catch shows a
        // toast and opens the store's web page instead.
        try {
            String str = "market://details?id=com.galvitor.leliang";
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT).show();
            // 链接是小米应用商店url
            String url = "http://app.mi.com/detail/163525?ref=search";
            openLinkBySystem(url);
        }
    }

    /*通过浏览器打开url*/
    private void openLinkBySystem(String url) {
        // Has no try block; an exception here propagates out of the catch block in
        // openApplicationMarket.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Plain string equality: installed "1.2.0" against server "1.3.0" shows the dialog, identical
     * strings skip it, and "1.2" against "1.2.0" also counts as different.
     */
    private void startdownload() {
        if (!getVersion().equals(banben)) {
            isExit = new AlertDialog.Builder(this.getApplicationContext()).create(); // 创建对话框
            isExit.setTitle("正事贷提示：");
            isExit.setMessage(showPage + "发现新版本，要试试嘛？！");
            // These are the older AlertDialog setters that add the positive and negative buttons,
            // which the listener's switch handles.
            isExit.setButton("", listener);// 设置成功按钮
            isExit.setButton2("", listener);// 设置取消按钮
            isExit.show();
        }
    }

    /**
     * 保存登录接口返回的用户信息
     *
     * @param user
     */
    public void saveInfo(UserNameBeans user) {
        SharedPreferences share = AppApplication.getContext().getSharedPreferences("User", MODE_PRIVATE);
        SharedPreferences.Editor ed = share.edit();
        ed.putString("user_id", user.getUserId());
        ed.putString("newUserId", user.getUserNewId());
        ed.putString("token", user.getToken());
        ed.putBoolean("enter_state", true);
        ed.putString("",user.getUserId());
        ed.putString("user_name", user.getNickName());
        ed.putString("phone", user.getPhone());
        ed.putBoolean("hasPayPassword", user.isHasPayPassword());
        // Number fields are stored as strings by concatenation; a null object value would be
        // stored as the text "null".
        ed.putString("money", user.getMoney() + "");
        ed.putString("recommendUserNo", user.getRecommendUserNo());
        ed.putBoolean("enter_state", true);
        ed.putString("memberType", user.getMemberType());
        ed.putString("userno", user.getUserNo());

        ed.putString("daifuNum", user.getDaifuNum());
        ed.putString("daifaNum", user.getDaifaNum());
        ed.putString("daishouNum", user.getDaishouNum());
        // The name key keeps its old value when the new name is null. The other address keys are
        // written directly, and putString with a null value removes that key.
        if (user.getDefaultAddress().getName() != null) {
            ed.putString("name", user.getDefaultAddress().getName());
        }
        ed.putString("province", user.getDefaultAddress().getProvince());
        ed.putString("addressId", user.getDefaultAddress().getAddressId());
        ed.putString("detailAddress", user.getDefaultAddress().getDetailAddress());
        ed.putString("adressPhone", user.getDefaultAddress().getAdressPhone());
        ed.putString("level", user.getLevel() + "");
        // When the module block is absent, the seven module keys keep whatever an earlier save
        // wrote.
        if (user.getAppModule() != null) {
            ed.putString("myWallet", user.getAppModule().getMyWallet() + "");
            ed.putString("bindAlipay", user.getAppModule().getBindAlipay() + "");
            ed.putString("contactUs", user.getAppModule().getContactUs() + "");
            ed.putString("receiveAddress", user.getAppModule().getReceiveAddress() + "");
            ed.putString("changePassword", user.getAppModule().getChangePassword() + "");
            ed.putString("inviteFriends", user.getAppModule().getInviteFriends() + "");
            ed.putString("myCollection", user.getAppModule().getMyCollection() + "");
        }
        ed.commit();
    }
}
