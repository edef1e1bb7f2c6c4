/*
 * Shows the user's wallet summary and routes to the related screens. onCreate binds the views,
 * then init reads the "User" preferences and attaches this activity as click listener to every
 * tappable view. getCcb then requests the summary and writes yesterday's, available, cumulative
 * and monthly earnings and the current rate into the text views. init must run before getCcb
 * because the request reads the user number from share. Each click either opens another screen or
 * posts an EventBus message, and some of these also close this one.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.Ccb_Bean;
import com.galvitor.leliang.event.EventMssage;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Ccb_Wallet extends BaseActivityNoAbs implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.use_bei)
    LinearLayout useBei;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.get_deal)
    LinearLayout getDeal;
    @BindView(R.id.zuotian_shouyi)
    TextView zuotian_shouyi;
    @BindView(R.id.keyong_shouyi)
    TextView keyong_shouyi;
    @BindView(R.id.benyue_shouyi)
    TextView benyue_shouyi;
    @BindView(R.id.leiji_shouyi)
    TextView leiji_shouyi;
    @BindView(R.id.qushiyong)
    Button qushiyong;
    /**
     * Set in init and read by getCcb for the "userno" request value.
     */
    SharedPreferences share;
    @BindView(R.id.dangqian_bilie)
    TextView dangqian_bilie;
    @BindView(R.id.dangqian_bilie_ly)
    LinearLayout dangqian_bilie_ly;
    @BindView(R.id.leiji_shouyi_layout)
    LinearLayout leiji_shouyi_layout;
    @BindView(R.id.benyue_shouyi_layout)
    LinearLayout benyue_shouyi_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccb_layout);
        ButterKnife.bind(this);
        init();
        // Runs after init because the request needs share, and the reply fills the bound views.
        getCcb();
    }

    private void init() {
        share = getSharedPreferences("User", MODE_PRIVATE);
        uiTitle.setText("成长贝");
        back.setOnClickListener(this);
        getDeal.setOnClickListener(this);
        useBei.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        leiji_shouyi_layout.setOnClickListener(this);
        benyue_shouyi_layout.setOnClickListener(this);
        dangqian_bilie_ly.setOnClickListener(this);
        qushiyong.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_deal:
                Intent go_getDeal = new Intent(Ccb_Wallet.this, Get_deal.class);
                startActivity(go_getDeal);
                break;
            case R.id.use_bei:
                Intent go_use_bei = new Intent(Ccb_Wallet.this, Use_Bei_Deal.class);
                startActivity(go_use_bei);
                break;
            case R.id.leiji_shouyi_layout:
                // The cumulative and monthly screens open over this one, so back returns here; the
                // rate and right-hand buttons instead finish this screen after starting theirs.
                startActivity(new Intent(Ccb_Wallet.this, Ccb_LeiJi.class));
                break;
            case R.id.benyue_shouyi_layout:
                startActivity(new Intent(Ccb_Wallet.this, Ccb_Yue.class));
                break;
            case R.id.dangqian_bilie_ly:
                startActivity(new Intent(Ccb_Wallet.this, DangQian_BiLie.class));
                finish();
                break;
            case R.id.right_tv:
                startActivity(new Intent(Ccb_Wallet.this, Ccj_Wallet.class));
                finish();
                break;
            case R.id.qushiyong:
                // Posts an event with this string key and a null payload for whichever EventBus
                // subscriber handles it, then closes this screen.
                EventBus.getDefault().post(new EventMssage<Object>("MyDangQianEvent%%%%%", null));
                finish();
                break;
        }
    }


    private void getCcb() {

        Map<String, String> params = new HashMap<>();
        params.put("userno", share.getString("userno", ""));
        // The Retrofit call is passed through ModelFilteredFactory.compose, which yields Ccb_Bean
        // values for BaseObserver. The lifecycle binding drops the subscription on DESTROY, and
        // results arrive on the main thread so the text views can be written directly.
        ModelFilteredFactory
                .compose(RetrofitFactory.getInstance().API().get_ccbs(params))
                .compose(this.<Ccb_Bean>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Ccb_Bean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(Ccb_Bean t) {
                        // A null bean leaves every field unchanged; otherwise four earnings values
                        // and the rate are written, the available balance as an integer after a
                        // label and the others as decimals.
                        if (t != null) {
                            zuotian_shouyi.setText(Double.toString(t.getGrouthBeiYesterday()));
                            keyong_shouyi.setText("可用收益 " + Integer.toString(t.getGrouthBeiAccount()));
                            leiji_shouyi.setText(Double.toString(t.getGrouthBeiAll()));
                            benyue_shouyi.setText(Double.toString(t.getGroupBeiMonth()));
                            dangqian_bilie.setText(t.getRate());
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // A failure only shows the message as a toast; the values already shown
                        // are not cleared.
                        Toaster.showOneToast(message);

                    }

                });
    }
}
