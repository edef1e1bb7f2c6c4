/*
 * Screen shown after real-name verification succeeded, displaying the name, avatar and ID number
 * passed in by the launching intent. init reads the extras "name", "touxiang" and "sfzNum" once,
 * loads the avatar through the Fresco drawee view and wires the back button to finish.
 */
package com.galvitor.leliang.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;

public class ShiMingSuccer extends BaseActivityNoAbs implements View.OnClickListener{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.binding_img)
    SimpleDraweeView binding_img;
    @BindView(R.id.name_)
    TextView name_;
    @BindView(R.id.shenfenzheng_)
    TextView shenfenzheng_;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiming_succer);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("实名认证");
        // The launching intent must carry extras and a "touxiang" string, since both the bundle
        // and the URI string are used directly. A missing "sfzNum" is concatenated as the text
        // null.
        Bundle bundle=getIntent().getExtras();
        name_.setText(bundle.getString("name"));
        binding_img.setImageURI(Uri.parse(bundle.getString("touxiang")));
        shenfenzheng_.setText("身份证号："+bundle.getString("sfzNum"));
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
