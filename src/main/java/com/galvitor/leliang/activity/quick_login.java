/*
 * Drives the first step of registration. The user enters a phone number, a password twice and an
 * invite code. Tapping next_wave validates them, posts them through ApiService.Register2Str, and
 * starts a 30-second countdown on the button. The server reply goes from the Rx observer to the
 * shared handler as a NOTE message; a good result opens quick_login_two with the entered values.
 * NEXT messages drive the countdown, and the handler, counter and Upload dialog are shared by the
 * click path, the request and the handler.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.utils.BaseUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class quick_login extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.one_mm)
    EditText one_mm;
   @BindView(R.id.two_mm)
    EditText two_mm;
   @BindView(R.id.invite_code)
    EditText invite_code;
   @BindView(R.id.next_wave)
    TextView next_wave;
   @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.protocol)
    TextView protocol;

    /**
     * Seconds left in the countdown. It counts down from 30 to 0 and is reset to 30 when the
     * countdown ends.
     */
    private int time=30;
    /**
     * Message codes for the handler: NOTE carries a server reply string in obj, and NEXT is one
     * countdown tick.
     */
    private final int NOTE=1;
    private final int NEXT=2;
    /**
     * Progress dialog shown while the request runs. It is dismissed in the NOTE case or in
     * onError.
     */
    private Upload up;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_login);
        // Must follow setContentView, because the binding looks views up under the window's decor
        // view. init and setonclick then rely on the fields it fills.
        ButterKnife.bind(this);
        init();
        setonclick();
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks and pending replies, so the handler does not touch views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void init(){
        ui_title.setText(getResources().getString(R.string.lohin));
        up=new Upload(this);
        next_wave.setOnClickListener(this);
    }
    private void setonclick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginDeal, passing a fixed title and the type "2" as extras.
                Intent go_loog_logindeal=new Intent(quick_login.this,LoginDeal.class);
                go_loog_logindeal.putExtra("title","乐粮注册协议");
                go_loog_logindeal.putExtra("type","2");
                startActivity(go_loog_logindeal);
            }
        });
    }
    /**
     * Reads the form, encrypts the password with BaseUtils.EncryptedPassword, and builds the
     * request parameters. Nothing is sent when the password is empty, although onClick has already
     * rejected that case.
     */
    private void RegisterRequest2Str() {
        Log.e("........", "处理点击事件");
        String name = login_phone.getText().toString().trim();
        String password = one_mm.getText().toString().trim();
        if (!TextUtils.isEmpty(password)) {
            String resultPassword = BaseUtils.EncryptedPassword(password);
            Map<String, String> loginParams = new HashMap<>();
            loginParams.put("phone", name);
            loginParams.put("password", resultPassword);
            loginParams.put("inviteCode",invite_code.getText().toString().trim());
            loginParams.put("inputCode","");
            loginParams.put("isNext","true");
            toStr(loginParams);
        }
    }
    private void toStr(Map<String,String> loginParams){
        up.show();
        // The call runs on the io scheduler and results are delivered on the main thread.
        // bindUntilEvent ends the stream when the activity reaches DESTROY.
        ApiService.getInstance(this).Register2Str(loginParams)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(@NonNull String s) {
                        Log.e("quick_login", s);
                        // The reply is posted to the handler rather than handled here, so success
                        // and failure feedback both run in the NOTE case.
                        Message msg=new Message();
                        msg.what=NOTE;
                        msg.obj=s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error only the dialog is hidden and a toast shown. The countdown
                        // started by onClick keeps running either way.
                        up.dismiss();
                        Toast.makeText(quick_login.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case NEXT:
                    // Example: starting at 30, the ticks show 30s, 29s and so on down to 1s, one
                    // second apart, leaving time at 0. The next tick resets time to 30 and
                    // restores the idle label, which lets onClick send again.
                    if(time>0){
                        next_wave.setText(time+"s");
                        time--;
                        handler.sendEmptyMessageDelayed(NEXT,1000);
                    }
                    else{
                        time=30;
                        next_wave.setText("下一步");
                    }
                    break;
                case NOTE:
                    up.dismiss();
                    try {
                        // On a good reply, the next screen receives this activity's incoming
                        // extras plus phone, mm and invite_code, and this activity finishes.
                        if(new json_base().GOOD((String) msg.obj)){
                            Intent go_queick_two=new Intent(quick_login.this,quick_login_two.class);
                            go_queick_two.putExtras(getIntent());
                            go_queick_two.putExtra("phone",login_phone.getText().toString().trim());
                            go_queick_two.putExtra("mm",one_mm.getText().toString().trim());
                            go_queick_two.putExtra("invite_code",invite_code.getText().toString().trim());
                            startActivity(go_queick_two);
                            finish();
                        }
                        // Runs for both outcomes and shows the reply's message field as a toast. A
                        // reply that is not JSON, or that lacks message, lands in the catch and
                        // shows nothing.
                        JSONObject ismessage=new JSONObject((String) msg.obj);
                        Toast.makeText(quick_login.this, ismessage.getString("message"), Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {

        // The checks run in order and stop at the first failure: password present, invite code
        // present, password at least 6 characters, both password entries equal, and phone exactly
        // 11 characters.
        switch (v.getId()){
            case R.id.next_wave:
                if(TextUtils.isEmpty(one_mm.getText().toString().trim())){
                    Toast.makeText(quick_login.this,getResources().getString(R.string.error_mm_null),Toast.LENGTH_SHORT).show();
                }
                else if(TextUtils.isEmpty(invite_code.getText().toString().trim())){
                    Toast.makeText(quick_login.this,getResources().getString(R.string.invite_code_null),Toast.LENGTH_SHORT).show();
                }
                else if(one_mm.getText().toString().trim().length()<6){
                    Toast.makeText(quick_login.this,"密码不能小于6位！~",Toast.LENGTH_SHORT).show();
                }
                else if(!one_mm.getText().toString().trim().equals(two_mm.getText().toString().trim())){
                    Toast.makeText(quick_login.this,getResources().getString(R.string.error_mm),Toast.LENGTH_SHORT).show();

                }else if(login_phone.getText().toString().trim().length()!=11){
                    Toast.makeText(quick_login.this,"请输入正确手机号！~",Toast.LENGTH_SHORT).show();

                }else if(next_wave.getText().toString().trim().equals("下一步")){

                    // Reached only when the button shows its idle label, so taps during the
                    // countdown send nothing. The request and the first countdown tick start
                    // together.
                    RegisterRequest2Str();
                    handler.sendEmptyMessage(NEXT);
                }
                break;
        }
    }
}
