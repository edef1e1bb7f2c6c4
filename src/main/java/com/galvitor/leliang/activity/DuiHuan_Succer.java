/*
 * Shows the exchange-success page with two ways out. Back opens Enchashment, passing the "money"
 * string stored in the "User" preferences ("" when absent), and closes this page; the done button
 * only closes it.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

public class DuiHuan_Succer extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.queding)
    TextView queding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duihuan_succer);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("兑换详情");
        back.setOnClickListener(this);
        queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent  go_extract=new Intent(this,Enchashment.class);
                // The amount comes from preferences, not from an intent, so it is whatever was
                // last saved under "money".
                go_extract.putExtra("money",getSharedPreferences("User",0).getString("money",""));
                startActivity(go_extract);
                finish();
                break;
            case R.id.queding://完成
                // Done returns to the screen below; DuiHuan has already finished itself before
                // opening this page.
                finish();
                break;
        }
    }
}
