/*
 * Shows three cash-spend reward tiers and lets the user claim the reward of any tier the server
 * marks as claimable. onCreate binds the views, init sets the title, the click handlers and the
 * three styled tier captions, and initData fetches the user's totals and per-tier records, then
 * restyles each tier by its status. Tapping a claimable tier runs hongbao_PopupWindow, which
 * stores that tier's amount in the money field. Confirming in the popup calls LingQu_HongBao,
 * which sends that stored amount and, on success, re-runs initData to redraw the tiers. The
 * fanprice fields and money carry state from the fetch to the popup and then to the claim request.
 */
package com.galvitor.leliang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.BiLie;
import com.galvitor.leliang.event.EventMssage;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.view.GuiZePopWindow;
import com.galvitor.leliang.view.HongBaoPopWindow;
import com.galvitor.leliang.view.Toaster;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own OnClickListener, so back and guize share the single onClick switch,
 * while each tier button gets its own anonymous listener inside initData.
 */
public class DangQian_BiLie extends BaseActivityNoAbs implements View.OnClickListener{

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate through
     * DangQian_BiLie_ViewBinding, so none of them may be used before that call.
     */
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.guize)
    TextView guize;
    @BindView(R.id.layout_)
    LinearLayout layout_;

    @BindView(R.id.lingqu_one)
    Button lingqu_one;
    @BindView(R.id.lingqu_two)
    Button lingqu_two;
    @BindView(R.id.lingqu_three)
    Button lingqu_three;

    @BindView(R.id.xiaofei_money)
    TextView xiaofei_money;
    @BindView(R.id.huode_money)
    TextView huode_money;

    @BindView(R.id.money_one)
    TextView money_one;
    @BindView(R.id.money_two)
    TextView money_two;
    @BindView(R.id.money_three)
    TextView money_three;

    @BindView(R.id.cha_money_one)
    TextView cha_money_one;
    @BindView(R.id.cha_money_two)
    TextView cha_money_two;
    @BindView(R.id.cha_money_three)
    TextView cha_money_three;

    @BindView(R.id.hongbao_one_layout)
    LinearLayout hongbao_one_layout;
    @BindView(R.id.hongbao_two_layout)
    LinearLayout hongbao_two_layout;
    @BindView(R.id.hongbao_three_layout)
    LinearLayout hongbao_three_layout;

    /**
     * The popups are kept in fields so that a second tap while one is showing does not open
     * another on top of it.
     */
    GuiZePopWindow guiZePopWindow;
    HongBaoPopWindow hongBaoPopWindow;
    /**
     * Opened on the "User" preferences in init; initData and LingQu_HongBao both read userno from
     * it, so init must run before either of them.
     */
    SharedPreferences share;

    /**
     * Amount of the tier whose popup was opened last, as a decimal string; LingQu_HongBao sends
     * it, so it only means something after hongbao_PopupWindow has set it.
     */
    String money;
    /**
     * Reward amounts of tiers 0, 1 and 2, copied from the server's rebate records in initData and
     * read by hongbao_PopupWindow; they stay 0 until a fetch succeeds.
     */
    int fanprice_one;
    int fanprice_two;
    int fanprice_three;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dangqian_bilie);

        // Binding must come before init and initData, because both of them write to bound views.
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {

        share = getSharedPreferences("User", MODE_PRIVATE);
        uiTitle.setText("当前比例");

        back.setOnClickListener(this);
        guize.setOnClickListener(this);

        // The plain text is set first so getText can be wrapped in a SpannableString, and setting
        // the spannable back replaces the plain caption.
        money_one.setText("现金消费500元可领取10元成长贝");
        Spannable span = new SpannableString(money_one.getText());

        // With end-exclusive offsets, 4 to 7 is the "500" and 11 to 13 is the "10" in this
        // caption, each drawn at 28 pixels because AbsoluteSizeSpan without the dip flag uses
        // pixels; any change to the caption text means recounting these offsets.
        span.setSpan(new AbsoluteSizeSpan(28), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.setSpan(new AbsoluteSizeSpan(28), 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        money_one.setText(span);

        money_two.setText("现金消费1000元可领取30元成长贝");
        Spannable span1 = new SpannableString(money_two.getText());

        // Here the four-digit "1000" runs from 4 to 8, so the reward "30" moves one place on, to
        // 12 to 14.
        span1.setSpan(new AbsoluteSizeSpan(28), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span1.setSpan(new AbsoluteSizeSpan(28), 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        money_two.setText(span1);

        money_three.setText("现金消费2000元可领取100元成长贝");
        Spannable span2 = new SpannableString(money_three.getText());

        // "2000" runs from 4 to 8 and the three-digit "100" from 12 to 15, so this end offset is
        // one larger than in tier two.
        span2.setSpan(new AbsoluteSizeSpan(28), 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span2.setSpan(new AbsoluteSizeSpan(28), 12, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        money_three.setText(span2);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.back:
                // Opens the wallet screen and finishes this one, so this screen is not left on the
                // back stack under the wallet.
                startActivity(new Intent(this,Ccb_Wallet.class));
                finish();
                break;
            case R.id.guize:
                show_PopupWindow();
                break;

            default:
                break;
        }
    }

    public void show_PopupWindow(){
        // A fresh window is built only when none exists or the previous one is no longer showing,
        // so repeated taps cannot stack popups.
        if (guiZePopWindow== null || !guiZePopWindow.isShowing()){
            guiZePopWindow = new GuiZePopWindow(this);

            // Anchored to the window's content root and centred with zero x and y offsets.
            guiZePopWindow.showAtLocation((View) findViewById(android.R.id.content),
                    Gravity.CENTER, 0,0);
        }
    }

    public void hongbao_PopupWindow(int type){
        if (hongBaoPopWindow== null || !hongBaoPopWindow.isShowing()){
            // type is the tier index 0, 1 or 2 passed by the tier button listeners; any other
            // value leaves money with whatever it held before.
            if (type == 0){
                money = Integer.toString(fanprice_one);
            }else if(type == 1){
                money = Integer.toString(fanprice_two);
            }else if(type == 2){
                money = Integer.toString(fanprice_three);
            }

            hongBaoPopWindow = new HongBaoPopWindow(this,money);
            // Confirming in the popup sends the claim and closes the popup at once; the claim
            // result arrives later through the observer in LingQu_HongBao.
            hongBaoPopWindow.setDataOnItemClick(new HongBaoPopWindow.onData_ItemClick() {
                @Override
                public void onItemClicks() {
                    LingQu_HongBao();
                    hongBaoPopWindow.dismiss();
                }
            });

            hongBaoPopWindow.showAtLocation((View) findViewById(android.R.id.content),
                    Gravity.CENTER, 0,0);
        }
    }

    private void initData() {

        Map<String, String> params = new HashMap<>();

        // When no userno is stored, an empty string is sent as the user number.
        params.put("userno", share.getString("userno", ""));

        // The request is bound to the activity lifecycle so it is disposed on DESTROY, and results
        // are observed on the main thread because the handlers write to views.
        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().get_DangQiangs(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only logs the subscription; no loading indicator is shown from here.
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BiLie>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onHandleSuccess(BiLie biLie) {

                        if (biLie != null){

                                // Total spend is shown as an integer and the rebate rate via
                                // Double.toString, so a rate of 12.5 displays as "12.5".
                                xiaofei_money.setText(Integer.toString(biLie.getAllMoney()));//消费额度
                                huode_money.setText(Double.toString(biLie.getRebateRate()));//成长贝返利比例

                                if(biLie.getRebateRecord() != null){

                                    if(biLie.getRebateRecord().size() > 0){


                                        for (int i = 0; i < biLie.getRebateRecord().size(); i++) {

                                            // Records 0, 1 and 2 map by position to tiers one, two
                                            // and three; their amounts are kept so the claim popup
                                            // can show and send them.
                                            fanprice_one = biLie.getRebateRecord().get(0).getAmount();
                                            fanprice_two = biLie.getRebateRecord().get(1).getAmount();
                                            fanprice_three = biLie.getRebateRecord().get(2).getAmount();


                                            // Status -1 gives the locked look, grey backgrounds
                                            // and the record's remark inside the shortfall text,
                                            // so a remark of 200 shows 还差200元; this branch
                                            // attaches no click handler. A status other than -1, 0
                                            // or 1 leaves the tier exactly as init drew it.
                                            if (biLie.getRebateRecord().get(0).getStatus() == -1){//当前档位，剩余额度
                                                hongbao_one_layout.setBackgroundResource(R.mipmap.hongweilingqu);
                                                lingqu_one.setBackgroundResource(R.mipmap.huilijilingqu);
                                                cha_money_one.setText("还差"+biLie.getRebateRecord().get(0).getRemark()+"元");

                                            }else if (biLie.getRebateRecord().get(0).getStatus() == 0){
                                                // Status 0 gives the claimable look and wires the
                                                // button to open the claim popup for tier index 0.
                                                hongbao_one_layout.setBackgroundResource(R.mipmap.hong);
                                                lingqu_one.setBackgroundResource(R.mipmap.lijilingqu);
                                                lingqu_one.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        hongbao_PopupWindow(0);
                                                    }
                                                });

                                            }else if(biLie.getRebateRecord().get(0).getStatus() == 1){
                                                // Status 1 gives the claimed look: the caption is
                                                // replaced, the amount is shown large with an icon,
                                                // and the button now closes the screen instead of
                                                // claiming.
                                                hongbao_one_layout.setBackgroundResource(R.mipmap.hongyilingqu);
                                                lingqu_one.setBackgroundResource(R.mipmap.qushiyong);
                                                money_one.setText("恭喜您已领取");
                                                money_one.setTextColor(getApplication().getResources().getColor(R.color.liuge3));
                                                cha_money_one.setText(Integer.toString(biLie.getRebateRecord().get(0).getAmount()));
                                                cha_money_one.setTextColor(getApplication().getResources().getColor(R.color.new_baseColor));
                                                // setTextSize without a unit uses scaled pixels,
                                                // unlike the 28-pixel spans applied in init.
                                                cha_money_one.setTextSize(28);

                                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ccb_s);

                                                // The icon goes into the third slot, which places it
                                                // at the right end of the text even though the
                                                // variable is named drawableLeft.
                                                cha_money_one.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                                                cha_money_one.setCompoundDrawablePadding(4);
                                                lingqu_one.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Posts an EventMssage with this key and a null
                                                        // payload on the default EventBus for subscribers
                                                        // elsewhere, then closes this activity.
                                                        EventBus.getDefault().post(new EventMssage<>("MyDangQianEvent%%%%%", null));
                                                        finish();
                                                    }
                                                });
                                            }

                                            // Tier two repeats tier one's three status branches
                                            // with its own views, index 1 and a different
                                            // claimable background.
                                            if (biLie.getRebateRecord().get(1).getStatus() == -1){
                                                hongbao_two_layout.setBackgroundResource(R.mipmap.hongweilingqu);
                                                lingqu_two.setBackgroundResource(R.mipmap.huilijilingqu);
                                                cha_money_two.setText("还差"+biLie.getRebateRecord().get(1).getRemark()+"元");

                                            }else if (biLie.getRebateRecord().get(1).getStatus() == 0){
                                                hongbao_two_layout.setBackgroundResource(R.mipmap.zi);
                                                lingqu_two.setBackgroundResource(R.mipmap.lijilingqu);
                                                lingqu_two.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        hongbao_PopupWindow(1);
                                                    }
                                                });

                                            }else if(biLie.getRebateRecord().get(1).getStatus() == 1){

                                                hongbao_two_layout.setBackgroundResource(R.mipmap.hongyilingqu);
                                                lingqu_two.setBackgroundResource(R.mipmap.qushiyong);
                                                money_two.setText("恭喜您已领取");
                                                money_two.setTextColor(getApplication().getResources().getColor(R.color.liuge3));
                                                cha_money_two.setText(Integer.toString(biLie.getRebateRecord().get(1).getAmount()));
                                                cha_money_two.setTextColor(getApplication().getResources().getColor(R.color.new_baseColor));
                                                cha_money_two.setTextSize(28);

                                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ccb_s);

                                                cha_money_two.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                                                cha_money_two.setCompoundDrawablePadding(4);
                                                lingqu_two.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        EventBus.getDefault().post(new EventMssage<>("MyDangQianEvent%%%%%", null));
                                                        finish();
                                                    }
                                                });
                                            }

                                            // Tier three does the same with index 2 and its own
                                            // claimable background.
                                            if (biLie.getRebateRecord().get(2).getStatus() == -1){
                                                hongbao_three_layout.setBackgroundResource(R.mipmap.hongweilingqu);
                                                lingqu_three.setBackgroundResource(R.mipmap.huilijilingqu);
                                                cha_money_three.setText("还差"+biLie.getRebateRecord().get(2).getRemark()+"元");

                                            }else if (biLie.getRebateRecord().get(2).getStatus() == 0){
                                                hongbao_three_layout.setBackgroundResource(R.mipmap.fen);
                                                lingqu_three.setBackgroundResource(R.mipmap.lijilingqu);
                                                lingqu_three.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        hongbao_PopupWindow(2);
                                                    }
                                                });

                                            }else if(biLie.getRebateRecord().get(2).getStatus() == 1){
                                                hongbao_three_layout.setBackgroundResource(R.mipmap.hongyilingqu);
                                                lingqu_three.setBackgroundResource(R.mipmap.qushiyong);
                                                money_three.setText("恭喜您已领取");
                                                money_three.setTextColor(getApplication().getResources().getColor(R.color.liuge3));
                                                cha_money_three.setText(Integer.toString(biLie.getRebateRecord().get(2).getAmount()));
                                                cha_money_three.setTextColor(getApplication().getResources().getColor(R.color.new_baseColor));
                                                cha_money_three.setTextSize(28);

                                                Drawable drawableLeft = getResources().getDrawable(R.mipmap.ccb_s);

                                                cha_money_three.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableLeft, null);
                                                cha_money_three.setCompoundDrawablePadding(4);
                                                lingqu_three.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        EventBus.getDefault().post(new EventMssage<>("MyDangQianEvent%%%%%", null));
                                                        finish();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }

                            }

                    }
                    @Override
                    public void onHandleError(int code, String message) {
                        // A failed fetch shows only the server message as a toast; the tiers keep
                        // the captions set in init.
                        Toaster.showOneToast(message);
                    }
                });
    }

    /**
     * Claims the amount held in money, so it must follow hongbao_PopupWindow, which sets that
     * field.
     */
    private void LingQu_HongBao() {

        Map<String, String> params = new HashMap<>();

        params.put("userno", share.getString("userno", ""));
        // money is the tier amount as a string, so a fanprice_two of 30 is sent as "30".
        params.put("money", money);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().get_lingqu_hongbao(params))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                    }

                    @Override
                    public void onHandleSuccess(String result) {
                        Toaster.showOneToast(message);
                        // Re-fetching redraws the tiers, so the tier just claimed switches to its
                        // status 1 look.
                        initData();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Only error code 31 shows a toast; this handler shows nothing for any
                        // other code.
                        if (code == 31){
                            Toaster.showOneToast("领取失败");
                        }
                    }
                });

    }
}
