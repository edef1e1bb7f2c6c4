/*
 * Shows the growth-fund wallet screen: after binding views, it registers itself as the click
 * handler for eight controls and requests the user's fund summary from the server. The reply is
 * stored in bean and written into four text views, and bean also feeds the withdrawal screen, so
 * the withdraw button does nothing until a reply has arrived. onClick routes each control to
 * another screen, and only the right_tv button also closes this one. The user number sent with the
 * request comes from the "User" preferences file that init opens.
 */
package com.galvitor.leliang.activity;

import android.content.Context;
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
import com.galvitor.leliang.entity.Ccj_Bean;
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

public class Ccj_Wallet extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.grouthjin_deal)
    LinearLayout grouthjinDeal;
    @BindView(R.id.tixian_deal)
    LinearLayout tixian_deal;
    @BindView(R.id.invite_friend_deal)
    LinearLayout inviteFriendDeal;
    @BindView(R.id.zuotian_shouyi)
    TextView zuotian_shouyi;
    @BindView(R.id.keyong_shouyi)
    TextView keyong_shouyi;
    @BindView(R.id.leiji_shouyi)
    TextView leiji_shouyi;
    @BindView(R.id.benyue_shouyi)
    TextView benyue_shouyi;
    @BindView(R.id.extract)
    Button extract;
    @BindView(R.id.leiji_shouyi_layout)
    LinearLayout leiji_shouyi_layout;
    @BindView(R.id.benyue_shouyi_layout)
    LinearLayout benyue_shouyi_layout;
    /**
     * Holds the last reply; it is null before the first reply arrives and again after a null
     * reply.
     */
    Ccj_Bean bean;
    SharedPreferences share;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccj_layout);
        // The order matters: bind must fill the view fields before init uses them, and init must
        // open share before getCcj reads the user number from it.
        ButterKnife.bind(this);
        init();
        getCcj();
    }

    private void init() {
        share=getSharedPreferences("User", Context.MODE_PRIVATE);
        uiTitle.setText("成长金");
        back.setOnClickListener(this);
        grouthjinDeal.setOnClickListener(this);
        tixian_deal.setOnClickListener(this);
        inviteFriendDeal.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        extract.setOnClickListener(this);
        leiji_shouyi_layout.setOnClickListener(this);
        benyue_shouyi_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right_tv:
                // Opens Ccb_Wallet and finishes this screen, so going back from there skips this
                // wallet.
                Intent intent = new Intent(Ccj_Wallet.this,Ccb_Wallet.class);
                startActivity(intent);
                finish();
                break;
            case R.id.grouthjin_deal:
                Intent go_grouthjin_deal = new Intent(this,Get_Griytg_Gold.class);
                startActivity(go_grouthjin_deal);
                break;
            case R.id.tixian_deal:
                startActivity(new Intent(Ccj_Wallet.this,TiXian_Deal.class));
                break;
            case R.id.invite_friend_deal:
                Intent intent3 = new Intent(Ccj_Wallet.this,invite_friend_deal.class);
                intent3.putExtra("flag","2");//传入标记
                startActivity(intent3);
                break;
            case R.id.extract:
                // Guards against a tap before the summary arrives or after a null reply; without
                // it getGrouthJinAccount would throw a NullPointerException.
                if (bean == null) {
                    break;
                }
                Intent go_extract = new Intent(Ccj_Wallet.this,Enchashment.class);
                // The available balance is passed as a decimal string, e.g. an account value of
                // 250 becomes the extra "250".
                go_extract.putExtra("money",Integer.toString(bean.getGrouthJinAccount()));
                startActivity(go_extract);
                break;
            case R.id.leiji_shouyi_layout:
                Intent intent4 = new Intent(Ccj_Wallet.this,Ccj_LeiJi.class);
                startActivity(intent4);
                break;
            case R.id.benyue_shouyi_layout:
                Intent intent5= new Intent(Ccj_Wallet.this,Ccj_Yue.class);
                startActivity(intent5);
                break;
        }
    }

    /**
     * 获取成长金信息
     */
    private void getCcj(){
        Map<String,String> params = new HashMap<>();
        // A missing saved user number sends an empty string rather than omitting the key.
        params.put("userno",share.getString("userno",""));
        // bindUntilEvent disposes the request when the activity is destroyed, so a late reply
        // cannot touch released views; observeOn puts the callbacks on the main thread, where
        // setText must run.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().get_ccjs(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept","accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Ccj_Bean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();

                    }
                    @Override
                    public void onHandleSuccess(Ccj_Bean t) {
                        // The reply is stored before the null check, so a null reply also clears
                        // any earlier bean.
                        bean = t;
                        if (bean!=null) {
                            zuotian_shouyi.setText(Integer.toString(bean.getGrouthJinYesterday()));
                            keyong_shouyi.setText("可用收益 " + Integer.toString(bean.getGrouthJinAccount()));
                            // The cumulative total is a double, so it shows with a decimal point,
                            // e.g. 12.0, while the yesterday, available and monthly figures are
                            // ints, e.g. 12.
                            leiji_shouyi.setText(Double.toString(bean.getGrouthJinAll()));
                            benyue_shouyi.setText(Integer.toString(bean.getGroupJinMonth()));
                        }
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Errors only show the server's message; the texts keep whatever they
                        // showed before.
                        Toaster.showOneToast(message);
                    }
                });
    }
}
