/*
 * Settings screen that shows the user's name, avatar and member type, and routes taps to
 * account-related screens. onCreate binds the views and runs init, which fills the title and name
 * and makes this activity the click listener for six views. onStart rereads the "User" preferences
 * each time the screen becomes visible, so returning from the login or user-center screens
 * refreshes what is shown. The exit entry opens a confirm dialog whose confirm button blanks the
 * stored login fields, unbinds the push account, commits, clears the cache and hands over to the
 * login screen. The editor ed is created in onStart and used only by that dialog.
 */
package com.galvitor.leliang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.galvitor.leliang.huancunManager.DataCleanManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class SheZhi extends BaseActivityNoAbs implements View.OnClickListener{
    @BindView(R.id.head_portrait_layout)
    LinearLayout head_portrait_layout;
    @BindView(R.id.head_portrait)
    ImageView head_portrait;
    @BindView(R.id.delivery_address)
    LinearLayout delivery_address;
    @BindView(R.id.account_layout)
    LinearLayout account_layout;
    @BindView(R.id.exit_button)
    TextView ExitButton;
    @BindView(R.id.ui_title)
    TextView uiTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.touch_we)
    LinearLayout touch_we;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.usertype)
    TextView usertype;
    /**
     * share is assigned in both init and onStart, since init runs first and reads it before
     * onStart does.
     */
    SharedPreferences share;
    SharedPreferences.Editor ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shezhi_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        uiTitle.setText("设置");
        share = getSharedPreferences("User", MODE_PRIVATE);
            // The name follows a priority: a non-empty "name" extra wins, then the stored phone,
            // then the not-logged-in text. For example, with no extra and an empty stored phone,
            // the not-logged-in text appears.
            if (TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
                if (share.getString("phone", "").equalsIgnoreCase("")) {
                    name.setText("尚未登录");
                } else {
                    name.setText(share.getString("phone",""));
                }
            } else {
                name.setText(getIntent().getStringExtra("name"));
            }

        // One listener serves all six views, and onClick tells them apart by view id.
        back.setOnClickListener(this);
        delivery_address.setOnClickListener(this);
        touch_we.setOnClickListener(this);
        head_portrait_layout.setOnClickListener(this);
        ExitButton.setOnClickListener(this);
        account_layout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
         switch (view.getId())
         {
             case R.id.back:
                  finish();
                  break;
             case R.id.head_portrait_layout:
                  // enter_state is set to false by the exit dialog. When it is false or absent,
                  // the tap opens the login screen instead of the user center.
                  if (share.getBoolean("enter_state",false)){
                      Intent go_usercenter=new Intent(SheZhi.this,UserCenter.class);
                      startActivity(go_usercenter);
                  }else{
                      goEnter();
                  }

                  break;
             case R.id.delivery_address:
                  Intent go_delivery_address=new Intent(SheZhi.this,Delivery_address.class);
                  startActivity(go_delivery_address);
                  break;
             case R.id.touch_we:
                 Intent go_touch_we=new Intent(SheZhi.this,Touch_we.class);
                 startActivity(go_touch_we);
                 break;
             case R.id.account_layout:
                 Intent go=new Intent(SheZhi.this,Account_Security.class);
                 startActivity(go);
                 break;
             case R.id.exit_button:
                 ShowDialog();
                 break;
         }
    }

    @Override
    protected void onStart() {
        super.onStart();
        share = getSharedPreferences("User", MODE_PRIVATE);
        ed=share.edit();
        // Overrides the name only when no extra was passed and a phone is stored, so a name from
        // the intent, or the not-logged-in text, stays as init left it.
        if (TextUtils.isEmpty(getIntent().getStringExtra("name")) && !share.getString("phone", "").equalsIgnoreCase("")) {
            name.setText(share.getString("phone",""));
        }
        share.getString("user_name","");
        String level=share.getString("level","");
        String memberType=share.getString("memberType","");
        // An empty img value leaves the current image in place; any non-empty value is parsed as a
        // URI and handed to the ImageView.
        if(!share.getString("img","").equals("")){
            Uri uri=Uri.parse(share.getString("img",""));
            head_portrait.setImageURI(uri);
        }
        // Made visible first so that a label hidden on an earlier visit shows again once a member
        // type is stored. Only the final else hides it, and INVISIBLE keeps its space in the
        // layout.
        usertype.setVisibility(View.VISIBLE);
        if(memberType.equals("1")){
            //memberType 1-内部会员 2-分享会员; level 0-内部会员，10-区域经理，20-加盟合作商，30-社交分享商，40-业务经理
            int level_=-1;
            // Maps the level string to an index: "0"→0, "10"→1, "20"→2, "30"→3, "40"→4. Any other
            // string, including an empty one, leaves level_ at -1, which the next switch's default
            // shows with the same internal-member label as level "0".
            switch(level){
                case "10":
                    level_=1;
                    break;
                case "20":
                    level_=2;
                    break;
                case "30":
                    level_=3;
                    break;
                case "40":
                    level_=4;
                    break;
                case "0":
                    level_=0;
                    break;
            }
            switch(level_){
                case 0:
                    usertype.setText("内部会员");
                    break;
                case 1:
                    usertype.setText("区域经理");
                    break;
                case 2:
                    usertype.setText("加盟合作商");
                    break;
                case 3:
                    usertype.setText("社交分享商");
                    break;
                case 4:
                    usertype.setText("业务经理");
                    break;
                default:
                    usertype.setText("内部会员");
                    break;
            }
        }else if(memberType.equals("2")){
            usertype.setText("分享会员");
        }else{
            usertype.setVisibility(View.INVISIBLE);
        }

    }
    private void goEnter(){
        Intent user_go_enter=new Intent(SheZhi.this,user_enter.class);
        startActivity(user_go_enter);
    }
    private void ShowDialog() {
        // The dialog is shown before its content view is set. The buttons are looked up on the
        // inflated view itself, so finding them does not depend on the dialog's window.
        final Dialog mDialog = new Dialog(this, R.style.mydialog);
        mDialog.getWindow();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_exit, null);
        mDialog.show();
        Button quxiao=(Button) contentView.findViewById(R.id.quxiao);
        Button queding=(Button) contentView.findViewById(R.id.queding);
        mDialog.setContentView(contentView);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出
                ed.putBoolean("enter_state",false);
                ed.putString("password","");
                ed.putString("userno","");
                ed.putString("user_id","");
                ed.putString("WXopenid","");
                ed.putString("QQopenid","");
                ed.putString("myWallet","");
                ed.putString("bindAlipay","");
                ed.putString("contactUs","");
                ed.putString("receiveAddress","");
                ed.putString("changePassword","");
                ed.putString("inviteFriends","");
                ed.putString("myCollection","");
                ed.putString("memberType", "");
                ed.putString("newUserId", "");
                // share still returns the stored userno here, because edits made through ed only
                // reach share at the commit below. The push account unbound is therefore the one
                // being logged out.
                XGPushManager.delAccount(SheZhi.this, share.getString("userno",""), new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("TPush33333", "解绑成功，设备token为：" + data);
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("TPush33333", "解绑失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
                // commit writes synchronously, so the blanked values are stored before the cache
                // is cleared and the login screen opens.
                ed.commit();
                DataCleanManager.clearAllCache(SheZhi.this);
                Intent go_enter=new Intent(SheZhi.this,user_enter.class);
                startActivity(go_enter);
                mDialog.dismiss();
                // Finishing removes the settings screen from the back stack, so pressing back on
                // the login screen does not return here.
                finish();
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }

}
