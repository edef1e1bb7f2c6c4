/*
 * Reads an id from the launching intent, asks the remote API for that record's status, and fills
 * the bound views with the result. ButterKnife.bind must run in onCreate before init and before
 * any response arrives, because both write to the bound fields. The request runs again on every
 * onStart, and bindUntilEvent(DESTROY) stops a response from being delivered after the activity is
 * destroyed. Status codes 1, -1 and 2 each pick an icon, a text color and extras; any other code
 * leaves those views as the layout defines them.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.entity.TiXianStatu;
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

public class TiXianStatus extends BaseActivityNoAbs implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.tixian_money)
    TextView tixian_money;
    @BindView(R.id.tixian_stutas_layout)
    LinearLayout tixian_stutas_layout;
    @BindView(R.id.tixian_imger)
    ImageView tixian_imger;
    @BindView(R.id.tixian_Text)
    TextView tixian_Text;
    @BindView(R.id.shengqing_time)
    TextView shengqing_time;
    @BindView(R.id.chuli_time)
    TextView chuli_time;
    @BindView(R.id.result_time)
    TextView result_time;
    @BindView(R.id.lianxikefu)
    TextView lianxikefu;

    /**
     * Value of the intent extra "id", sent to the server as "finorderId"; it is null when the
     * extra is absent, and the request is still made.
     */
    private String id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_status);
        ButterKnife.bind(this);

        // Read before init and before onStart, so the first request already has the id.
        id = getIntent().getStringExtra("id");
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requesting here rather than in onCreate refreshes the status each time the screen
        // becomes visible again, for example after coming back from the contact screen.
        TiXianStatu();
    }

    /**
     * 初始化
     */
    private void init() {
        uiTitle.setText("提现详情");
        back.setOnClickListener(this);
    }

    /**
     * Builds a one-entry parameter map and sends it; the response is observed on the main thread
     * so the handlers below can change views directly.
     */
    private void TiXianStatu() {
        Map<String, String> params = new HashMap<>();
        params.put("finorderId", id);
        ModelFilteredFactory.compose(RetrofitFactory.getInstance()
                .API().go_TiXianStutas(params)).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

                Log.d("accept", "accept");
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<TiXianStatu>(this) {

            @Override
            public void onRequestEnd() {
                super.onRequestEnd();
            }

            @Override
            public void onHandleSuccess(TiXianStatu tiXianStatu) {
                // A null body changes nothing on screen; otherwise the detail layout is shown and
                // filled.
                if (tiXianStatu != null) {
                    tixian_stutas_layout.setVisibility(View.VISIBLE);
                    // The amount is shown after the currency sign and a space, so an amount of
                    // 12.5 displays as "￥ 12.5".
                    tixian_money.setText("￥ " + tiXianStatu.getAmount());
                    // shengqing_time takes the processing time and chuli_time takes the begin
                    // time, in that pairing.
                    shengqing_time.setText(tiXianStatu.getProcessingTime());
                    chuli_time.setText(tiXianStatu.getBeginTime());
                    result_time.setText(tiXianStatu.getResultTime());
                    // Status 1 uses the linked image, the "dui" icon and a pink text color.
                    if (tiXianStatu.getStatus() == 1) {
                        tixian_imger.setImageResource(R.mipmap.duilianjie);
                        // The three leading spaces keep the status text apart from the left
                        // compound drawable.
                        tixian_Text.setText("   " + tiXianStatu.getStatusStr());
                        Drawable duidrawable = getResources().getDrawable(R.mipmap.dui);
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // setBounds the icon would have zero size and not appear.
                        duidrawable.setBounds(0, 0, duidrawable.getMinimumWidth(), duidrawable.getMinimumHeight());
                        tixian_Text.setCompoundDrawables(duidrawable, null, null, null);
                        tixian_Text.setTextColor(Color.parseColor("#ff6ca2"));
                    } else if (tiXianStatu.getStatus() == -1) {
                        tixian_imger.setImageResource(R.mipmap.duiweilianjie);
                        tixian_Text.setText("   " + tiXianStatu.getStatusStr());
                        Drawable duidrawable = getResources().getDrawable(R.mipmap.fail);
                        duidrawable.setBounds(0, 0, duidrawable.getMinimumWidth(), duidrawable.getMinimumHeight());
                        tixian_Text.setCompoundDrawables(duidrawable, null, null, null);
                        tixian_Text.setTextColor(Color.parseColor("#ff3e4f"));
                        lianxikefu.setVisibility(View.VISIBLE);
                        // setFlags replaces all flags, so anti-aliasing is passed again.
                        lianxikefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        lianxikefu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens Touch_we on top of this screen; when the user returns,
                                // onStart requests the status again.
                                Intent go_touch_we = new Intent(TiXianStatus.this, Touch_we.class);
                                startActivity(go_touch_we);
                            }
                        });
                    } else if (tiXianStatu.getStatus() == 2) {
                        tixian_imger.setImageResource(R.mipmap.duiweilianjie);
                        tixian_Text.setText("   " + tiXianStatu.getStatusStr());
                        Drawable duidrawable = getResources().getDrawable(R.mipmap.duiweixvanzhong);
                        duidrawable.setBounds(0, 0, duidrawable.getMinimumWidth(), duidrawable.getMinimumHeight());
                        tixian_Text.setCompoundDrawables(duidrawable, null, null, null);
                        tixian_Text.setTextColor(Color.parseColor("#8D8D8D"));
                        // Replaces the result time set above with the same value inside a prefix
                        // and suffix, so only this status shows it as an estimate.
                        result_time.setText("预计" + tiXianStatu.getResultTime() + "前");
                    }
                }
            }

            @Override
            public void onHandleError(int code, String message) {
                // On failure only the server message is shown; the views keep whatever they held
                // before.
                Toaster.showOneToast(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


}
