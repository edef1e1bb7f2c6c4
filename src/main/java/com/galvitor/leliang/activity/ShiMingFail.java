/*
 * Screen shown when real-name verification failed, offering to go back or retry. init sets the
 * title and wires both views to onClick. onClick either closes the screen or opens Set_shiming
 * with the extra "state" set to "1" and then finishes, so pressing back from that form does not
 * return here.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

public class ShiMingFail extends BaseActivityNoAbs implements View.OnClickListener{
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.go_renzheng)
    Button go_renzheng;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng_fail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("实名认证");
        back.setOnClickListener(this);
        go_renzheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.go_renzheng:
                startActivity(new Intent(ShiMingFail.this,Set_shiming.class).putExtra("state","1"));
                finish();
                break;
        }
    }
}
