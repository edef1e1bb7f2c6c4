/*
 * Screen for changing the account phone number: it loads an image into tuwenma, requests an SMS
 * code with the phone number and the text typed in tuwenyanzhengma, then submits the new number
 * with that code and the stored user number. All three replies end up on one main-thread Handler,
 * keyed by GETTW, SEND and ENTER, which dismisses the Upload dialog, reads the JSON reply and
 * updates the views. A successful SMS request starts a one-second TIME loop that counts
 * surplus_time down and blocks new requests through get_note. A successful submit clears the
 * stored login fields and closes the screen.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
import com.galvitor.leliang.entity.UserNameBean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//个人中心的 修改手机号界面
public class Set_phone extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.next_wave) TextView next_wave;
    @BindView(R.id.ui_title) TextView ui_title;
    @BindView(R.id.back)ImageView back;
    @BindView(R.id.user_phone)EditText userPhone;
    @BindView(R.id.auth_code)EditText authCode;
    @BindView(R.id.time)TextView time;
    @BindView(R.id.tuwenyanzhengma)EditText tuwenyanzhengma;
    @BindView(R.id.tuwenma)ImageView tuwenma;
    /**
     * Preferences file "User": read for the "userno" sent with the change request, and written
     * through ed after a successful change.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;
    /**
     * Progress dialog shown when an SMS or submit request starts; dismissed by the handler on a
     * reply, or by onError.
     */
    private Upload up;
    UserNameBean user;
    /**
     * Seconds left before another SMS code can be requested; counted down by TIME messages and
     * reset to 60 once it reaches zero.
     */
    private int surplus_time=60;
    /**
     * True while an SMS code may be requested; set false after a successful send and back to true
     * when the countdown ends.
     */
    private boolean get_note=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_phone);
        ButterKnife.bind(this);
        init();
        setonclick();
        gettw();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setonclick() {
        next_wave.setOnClickListener(this);
        back.setOnClickListener(this);
        time.setOnClickListener(this);
        tuwenma.setOnClickListener(this);
    }

    private void init() {
        ui_title.setText("修改手机号");
        share=getSharedPreferences("User",MODE_PRIVATE);
        up=new Upload(this);
        ed=share.edit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.next_wave:
                // The background switches to new_baseColor when the phone length is wrong or an
                // SMS code has been typed; the toasts below then report which check failed, phone
                // first.
                if ((userPhone.getText().toString().trim().length()!=11)||(!TextUtils.isEmpty(authCode.getText().toString().trim()))){
                    next_wave.setBackgroundResource(R.color.new_baseColor);
                }
                if (userPhone.getText().toString().trim().length()!=11){
                    Toast.makeText(this,"请输入正确手机号!~",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(authCode.getText().toString().trim())){
                    Toast.makeText(this,"请输入正确验证码!~",Toast.LENGTH_SHORT).show();
                }else {
                    Check_UnputCode();
                }
                break;
            case R.id.time:
                if (userPhone.getText().toString().trim().length()!=11){
                    Toast.makeText(this,"请输入正确手机号!~",Toast.LENGTH_SHORT).show();
                }else {
                    // Taps while the countdown runs are ignored, because get_note is false then.
                    if (get_note){
                        sendChecCode();
                    }
                }
                break;
            case R.id.tuwenma:   //刷新图片验证码
                gettw();
                break;
        }
    }

    private void gettw() {
        // The image request carries only the fixed parameter type=app.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("type","app");
        toStrTW(loginParams);
    }
    private void toStrTW(Map<String, String> loginParams) {
        // A plain Retrofit call rather than the Rx pipeline used below; the reply body is raw
        // bytes decoded as an image.
        Call<ResponseBody> call=ApiService.getInstance(this).MAKE_VERIFY_CODE(loginParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body=response.body();
                if (body==null){
                    return;
                }
                try {
                    // The bitmap goes into the shared field, and finally closes the body whether
                    // decoding succeeds or throws; a null bitmap, from bytes that are not an
                    // image, posts no message, so the old image stays shown.
                    bitmap= BitmapFactory.decodeStream(body.byteStream());
                    Log.e("流",body.byteStream().toString());
                } finally {
                    body.close();
                }
                if (bitmap!=null){
                    handler.sendEmptyMessage(GETTW);
                    Log.e("有","*------");
                }else {
                    Log.e("无","*------");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                Toast.makeText(Set_phone.this,"图片验证码获取失败,请点击重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //  提交新手机号及短信验证码
    private void Check_UnputCode() {
        // The caller has checked that the phone has 11 characters and the code is non-empty;
        // userNo falls back to an empty string if none is stored.
        Map<String,String> loginParams=new HashMap<>();
        loginParams.put("phoneCode",authCode.getText().toString().trim());
        loginParams.put("userNo",share.getString("userno",""));
        loginParams.put("phoneChange",userPhone.getText().toString().trim());
        toStr(loginParams);
    }
    private void toStr(Map<String, String> loginParams) {
        // The dialog stays up until the handler's ENTER case or onError dismisses it.
        up.show();
        ApiService.getInstance(this)
                .Set_Phone_Message_Receipt(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login",s);
                        Message msg=new Message();
                        msg.what=ENTER;
                        msg.obj=s;
                        handler.sendMessage(msg);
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
    //  获取验证码
    private void sendChecCode() {
        Map<String,String> loginParams=new HashMap<>();
        // The phone is sent together with the text typed for the image, so both reach the server
        // in one SMS request.
        loginParams.put("phone",userPhone.getText().toString().trim());
        loginParams.put("inputVerifyCode",tuwenyanzhengma.getText().toString().trim());
        send(loginParams);
    }

    private void send(Map<String, String> loginParams) {
        // Same pipeline as toStr, but a reply is tagged SEND, which either starts the countdown or
        // fetches a new image.
        up.show();
        ApiService.getInstance(this)
                .PERSONAL_CHANGE_PHONE(loginParams)
                .subscribeOn(Schedulers.io())
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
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
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login",s);
                        Message msg=new Message();
                        msg.what=SEND;
                        msg.obj=s;
                        handler.sendMessage(msg);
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



    /**
     * Message codes for the handler: ENTER for the change reply, TIME for a countdown tick, SEND
     * for the SMS reply, GETTW for a decoded image.
     */
    private final int ENTER=1;
    private final int TIME=2;
    private final int SEND=3;
    private final int GETTW=4;
    /**
     * Written by the image callback and read in the GETTW case; holds the last image decoded.
     */
    private Bitmap bitmap=null;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case ENTER:
                    up.dismiss();
                    try {
                        json_base js=new json_base();
                        // json_base.GOOD decides success from the reply string; on success the
                        // login state, stored phone and password are cleared and committed
                        // synchronously before the screen finishes.
                        if (js.GOOD((String)msg.obj)){
                            ed.putBoolean("enter_state",false);
                            ed.putString("phone","");
                            ed.putString("password","");
                            ed.commit();
                            finish();
                        }
                        // The server's message is shown whether or not the change succeeded; a
                        // reply that is not JSON or lacks a "message" key throws JSONException,
                        // caught below, and no toast appears.
                        JSONObject json=new JSONObject((String)msg.obj);
                        Toast.makeText(Set_phone.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case TIME:
                    // Trace from 60: each tick shows the decremented value and posts the next one
                    // a second later, so labels run 59 down to 0, and the tick after 0 restores
                    // the button text, resets to 60 and allows new requests.
                    if (surplus_time==0){
                        time.setText(getResources().getString(R.string.get_auth_code));
                        surplus_time=60;
                        get_note=true;
                    }else {
                        surplus_time--;
                        time.setText(surplus_time+getResources().getString(R.string.time));
                        handler.sendEmptyMessageDelayed(TIME,1000);
                    }

                    break;

                case SEND:
                    up.dismiss();
                    try {
                        json_base js=new json_base();
                        // On success the first tick is posted after one second and further
                        // requests are blocked; on failure gettw fetches a new image for the next
                        // attempt.
                        if (js.GOOD((String)msg.obj)){
                            handler.sendEmptyMessageDelayed(TIME,1000);
                            get_note=false;
                        }else {
                            gettw();
                        }
                        JSONObject json=new JSONObject((String)msg.obj);
                        Toast.makeText(Set_phone.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case GETTW:
                    // Repeats the callback's check, which only posts GETTW after a non-null
                    // decode.
                    if (bitmap!=null){
                        tuwenma.setImageBitmap(bitmap);
                    }else {
                        Log.e("空值","空值");
                    }
                    break;
            }
        }
    };

}
