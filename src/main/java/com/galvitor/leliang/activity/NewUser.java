/*
 * Shows a joint-login screen whose name text and image come from the launching intent's "type" and
 * "url" extras. onStart reads the "User" preferences, and when "enter_state" is true the screen
 * closes itself, so returning here after a login has been stored dismisses it. A click on gl opens
 * user_enter, passing along only the QQopenid and WXopenid extras that are present, and closes
 * this screen. A click on zc opens quick_login with a copy of every extra and keeps this screen on
 * the back stack.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.dialog.Upload;

public class NewUser extends BaseActivityNoAbs implements View.OnClickListener {
    @BindView(R.id.gl)
    TextView gl;
    @BindView(R.id.zc)
    TextView zc;
    @BindView(R.id.user_img)
    SimpleDraweeView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    private Upload up;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    LinearLayout back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user);
        // Views must be bound before init() touches uiTitle, userName and the click targets.
        ButterKnife.bind(this);
        init();

    }
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences sf = getSharedPreferences("User", this.MODE_PRIVATE);
        boolean enter = sf.getBoolean("enter_state", false);//第二个值是不存在会返回默认值false

        if (enter) {
            Log.e("登录状态：", "登录");
            // A stored login means this screen has nothing left to offer, so it removes itself
            // from the back stack.
            NewUser.this.finish();

        } else {
            Log.e("登录状态：", "未登录");
        }
    }

    private void init() {
        uiTitle.setText("联合登录");
        userName.setText(this.getIntent().getStringExtra("type"));
        userImg.setImageURI(Uri.parse(this.getIntent().getStringExtra("url")));
        up = new Upload(this);
        back.setOnClickListener(this);
        zc.setOnClickListener(this);
        gl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.gl:
                Intent intent1 = new Intent(NewUser.this, user_enter.class);
                // Each openid is copied only when the launching intent carries it, so user_enter
                // receives zero, one or both keys.
                if (getIntent().hasExtra("QQopenid")) {
                    intent1.putExtra("QQopenid", getIntent().getStringExtra("QQopenid"));
                    Log.e("QQ标识：", getIntent().getStringExtra("QQopenid"));
                }
                if (getIntent().hasExtra("WXopenid")) {
                    intent1.putExtra("WXopenid", getIntent().getStringExtra("WXopenid"));
                    Log.e("微信标识：", getIntent().getStringExtra("WXopenid"));
                }
                startActivity(intent1);
                // This screen is closed after handing off, unlike the zc branch, which leaves it
                // open.
                this.finish();
                break;
            case R.id.zc:
                Intent intent = new Intent(NewUser.this, quick_login.class);
                // Copies all extras of this screen's intent, including type, url and any openids,
                // into the new intent.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
            default:
                break;
        }

    }


}
