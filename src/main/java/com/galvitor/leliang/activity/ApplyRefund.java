/*
 * Refund screen for one order, identified by the "orderid" extra of the starting intent. onCreate
 * fetches the refund details, and resultData fills in the amounts and only then enables the submit
 * button. Submitting sends the refund request; on success it opens the result screen with the same
 * order id and closes this one. Both requests share a single progress HUD, which is shown when a
 * request subscribes and dismissed in onRequestEnd.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.common.bean.ApplyInfoBean;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;
import com.galvitor.leliang.retrofitUtils.BaseObserver;
import com.galvitor.leliang.retrofitUtils.ModelFilteredFactory;
import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.Toaster;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class ApplyRefund extends BaseActivity {
    @BindView(R.id.servicename)
    TextView servicename;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.groutbei)
    TextView groutbei;
    @BindView(R.id.amountMoney)
    TextView amountMoney;
    @BindView(R.id.outpayBtn)
    RoundTextView outpayBtn;
    @BindView(R.id.refundMoneyLayout)
    View refundMoneyLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView ui_title;
    @BindView(R.id.lianxikefu)
    Button lianxikefu;

    /**
     * One cancellable, spinning HUD with a dimmed background, reused by both requests.
     */
    KProgressHUD hud;

    @Override
    protected String getTitleStr() {
        // The title stays empty and the base back button stays off, because the layout has its own
        // back and ui_title views, wired below.
        return "";
    }

    @Override
    protected boolean isShowBackButton() {
        return false;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_refund;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在处理...")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        // A missing orderid skips the fetch, so the submit button never gets a listener.
        orderid = getIntent().getExtras().getString("orderid");

        if (orderid != null)
            getApplyInfo(orderid);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ui_title.setText("申请退款");
        lianxikefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL); //action为android.intent.action.DIAL
                intent.setData(Uri.parse("tel:400-555-0100")); //传数据
                startActivity(intent);
            }
        });
    }


    private String orderid;

    private void getApplyInfo(String oid) {
        // The stored user id defaults to an empty string, which is still sent.
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", oid);
        // This request uses the lowercase key "userid", so server-side lookups are case-sensitive
        // on it.
        params.put("userid", userid);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().getApplyInfo(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Shown only when not already visible, because both requests share one
                        // HUD.
                        if (hud != null && !hud.isShowing()) hud.show();
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApplyInfoBean>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onHandleSuccess(ApplyInfoBean info) {
                        resultData(info);
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Falls back to a fixed message when the server returns an empty one.
                        Toaster.showOneToast(TextUtils.isEmpty(message) ? "获取退款信息失败" : message);
                    }
                });
    }

    private void resultData(ApplyInfoBean info) {
        servicename.setText("退款");

        // The refund amount section is shown only when a pay amount is present, but the money text
        // is set either way, with the currency sign as a prefix.
        if (!TextUtils.isEmpty(info.getPayMoney())) {
            Double.parseDouble(info.getPayMoney());
            refundMoneyLayout.setVisibility(View.VISIBLE);
        }
        money.setText("￥" + info.getPayMoney());
        groutbei.setText(info.getAmountRebate());
        // The submit listener is attached only after the details have loaded, so a refund cannot
        // be submitted before the fetch succeeds.
        outpayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApply(orderid);
            }
        });
    }

    private void submitApply(String oid) {
        // Sends the same orderId and userid keys as getApplyInfo.
        String userid = PreferencesUtils.getStringPreference(this, OrderPreperActivity.prefreceName, OrderPreperActivity.prefrece_userid, "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", oid);
        params.put("userid", userid);

        ModelFilteredFactory.compose(RetrofitFactory.getInstance().API().SUBMITAPPLY(params))
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (hud != null && !hud.isShowing()) hud.show();
                        Log.d("accept", "accept");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onRequestEnd() {
                        super.onRequestEnd();
                        if (hud != null && hud.isShowing()) hud.dismiss();
                    }

                    @Override
                    public void onHandleSuccess(String info) {
                        Intent it = new Intent(ApplyRefund.this, ActivityApplyResultInfo.class);
                        // The result screen reads the order id under "extraOrderId"; finishing
                        // here means Back does not return to the submitted form.
                        it.putExtra("extraOrderId", orderid);
                        startActivity(it);
                        finish();
                    }

                    @Override
                    public void onHandleError(int code, String message) {
                        // Only error code 2 shows a refund-failed toast; other codes show nothing
                        // here.
                        if (code == 2) {
                            Toaster.showOneToast("退款失敗");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                });
    }


}
