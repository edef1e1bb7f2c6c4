/*
 * Routes clicks on a settings screen: the activity is the single listener for three views, and
 * onClick switches on the view id to close the screen or open set_enter_mm or set_pay_mm.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

//密码设置：登录密码、支付密码
public class Set_Mm extends BaseActivityNoAbs implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_mm);
        ((TextView) findViewById(R.id.ui_title)).setText("密码设置");
        // The registered view ids must match the case labels in onClick, or those clicks do
        // nothing.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.login_mm_ly).setOnClickListener(this);
        findViewById(R.id.pay_mm_ly).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through with no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_mm_ly:
                startActivity(new Intent(this, set_enter_mm.class));
                break;
            case R.id.pay_mm_ly:
                startActivity(new Intent(this, set_pay_mm.class));
                break;
        }
    }
}
