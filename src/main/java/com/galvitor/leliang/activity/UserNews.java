package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows three unread counts on badges for the sys, indent and circle rows. Each row opens its own
 * screen.
 */
public class UserNews extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.sys_call)
    LinearLayout sysCall;
    @BindView(R.id.indent_call)
    LinearLayout indentCall;
    @BindView(R.id.sys_number)
    RoundTextView sysNumber;
    @BindView(R.id.indent_number)
    RoundTextView indentNumber;
    @BindView(R.id.circle_call)
    LinearLayout circleCall;
    @BindView(R.id.circle_number)
    RoundTextView circleNumber;
    SharedPreferences share;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_news);
        ButterKnife.bind(this);
        init();

        // The handler is set before any request starts, because Query() runs only from onStart,
        // which follows onCreate.
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                switch (msg.what) {
                    case ENTER:// 自定义的常量
                        up.dismiss();
                        try {
                            if (new json_base().GOOD((String) msg.obj)) {
                                // JsonCall's result must be a String array of at least three
                                // integer strings, in the order sys, indent, circle.
                                String[] list = (String[])new json_base().JsonCall(new JSONObject((String) msg.obj));
                                // The total is stored uncapped. For example, 3 + 0 + 120 gives
                                // 123, while the circle badge alone shows "99+".
                                int i = Integer.parseInt(list[0])+
                                        Integer.parseInt(list[1])+
                                        Integer.parseInt(list[2]);
                                // Badge rule for all three counts: 1 to 99 shows the number, above
                                // 99 shows "99+", and 0 or less hides the badge. INVISIBLE keeps
                                // the badge's layout space.
                                if(Integer.parseInt(list[0]) > 0 &&Integer.parseInt(list[0]) <=99){
                                    sysNumber.setText(list[0]);
                                    sysNumber.setVisibility(View.VISIBLE);
                                }else if(Integer.parseInt(list[0]) >99){
                                    sysNumber.setText("99+");
                                    sysNumber.setVisibility(View.VISIBLE);
                                }else{
                                    sysNumber.setVisibility(View.INVISIBLE);
                                }
                                if(Integer.parseInt(list[1]) >0 &&Integer.parseInt(list[1]) <=99){
                                    indentNumber.setText(list[1]);
                                    indentNumber.setVisibility(View.VISIBLE);
                                }else if(Integer.parseInt(list[1]) >99){
                                    indentNumber.setText("99+");
                                    indentNumber.setVisibility(View.VISIBLE);
                                }else {
                                    indentNumber.setVisibility(View.INVISIBLE);
                                }
                                if(Integer.parseInt(list[2]) >0 &&Integer.parseInt(list[2]) <=99){
                                    circleNumber.setText(list[2]);
                                    circleNumber.setVisibility(View.VISIBLE);
                                }else if(Integer.parseInt(list[2]) >99){
                                    circleNumber.setText("99+");
                                    circleNumber.setVisibility(View.VISIBLE);
                                }else {
                                    circleNumber.setVisibility(View.INVISIBLE);
                                }
                                // Saved as a string under "newsCall" in the "User" preferences.
                                // commit writes synchronously on the main thread.
                                ed.putString("newsCall", i+"");
                                ed.commit();
                            } else {
                                // A reply that is not GOOD leaves the badges unchanged and shows
                                // the server's "message" field.
                                Toast.makeText(UserNews.this, new JSONObject((String) msg.obj).getString("message"), 0).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        Query();
    }

    private void init() {
        uiTitle.setText("消息");
        share = getSharedPreferences("User", MODE_PRIVATE);
        // One editor is kept for the activity's lifetime and reused for each save.
        ed = share.edit();
        // 设置监听
        up = new Upload(this);
        back.setOnClickListener(this);
        sysCall.setOnClickListener(this);
        indentCall.setOnClickListener(this);
        circleCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 点击事件
                finish();
                break;
            case R.id.sys_call:// 点击事件
                Intent intent = new Intent(UserNews.this, system_call.class);
                startActivity(intent);
                break;
            case R.id.indent_call:// 点击事件
                Intent indent = new Intent(UserNews.this, Indent_call.class);
                startActivity(indent);
                break;
            case R.id.circle_call:// 点击事件
                Intent circleintent = new Intent(UserNews.this, Circle_call.class);
                startActivity(circleintent);
                break;
            default:
                break;
        }
    }
    /**
     * Used by the handler and by toStr. ENTER is the only message code the handler acts on.
     */
    private final int ENTER = 1;
    private Upload up;
    @SuppressLint("HandlerLeak")
    private Handler handler;

    private void Query(){
        // 拼接参数
        Map<String, String> loginParams = new HashMap<String, String>();
        // userNo is an empty string when no user number is stored.
        loginParams.put("userNo", share.getString("userno", ""));
        toStr(loginParams);
    }

    private void toStr(Map<String, String> loginParams) {
        // Shown on every query and dismissed either in the handler or in onError.
        up.show();
        ApiService.getInstance(this)
                .CQUERY_MESSAGE_COUNT_Receipt(loginParams)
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
                        Log.e("quick_login", s);
                        Message msg = new Message();
                        msg.what = ENTER;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure the dialog closes and the badges keep their last values.
                        up.dismiss();
                        Log.e("onError", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }
}
