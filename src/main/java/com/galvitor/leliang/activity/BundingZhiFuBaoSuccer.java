/*
 * Shows a confirmation screen for a completed binding: on creation it titles the page and fills
 * the name, account and avatar views from the launching Intent's "name", "zhanghao" and "touxiang"
 * string extras. The back button just closes the screen, while the unbinding button opens
 * UnBundingZhiFuBao and then closes this one.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

/**
 * 绑定成功的界面
 */
public class BundingZhiFuBaoSuccer extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.name_)
    TextView name_;
    @BindView(R.id.zhifubao_)
    TextView zhifubao_;
    @BindView(R.id.unbinding)
    Button unbinding;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.binding_img)
    SimpleDraweeView binding_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound after setContentView and before init, because init writes to every
        // bound field.
        setContentView(R.layout.binding_succer);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("绑定成功");
        Intent getIntent = getIntent();
        String name = getIntent.getStringExtra("name");
        String zhanghao = getIntent.getStringExtra("zhanghao");
        String touxiang = getIntent.getStringExtra("touxiang");
        name_.setText(name);
        zhifubao_.setText(zhanghao);
        if (TextUtils.isEmpty(touxiang)) {
            Uri uri = Uri.parse("");
            binding_img.setImageURI(uri);
        } else {
            Uri uri = Uri.parse(touxiang);
            binding_img.setImageURI(uri);
        }

        unbinding.setOnClickListener(this);
        back.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // 解除绑定
            case R.id.unbinding:
                startActivity(new Intent(this, UnBundingZhiFuBao.class));
                // Finishing after starting the next screen removes this one from the back stack,
                // so going back from the unbinding screen does not return here.
                finish();
                break;
        }
    }
}
