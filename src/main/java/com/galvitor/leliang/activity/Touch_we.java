/*
 * About screen that shows the installed version name, closes on the back icon and reacts to two
 * long presses. onCreate binds the views, fills the title and version text, and then registers the
 * listeners. Long-pressing the version text shows the base URL from URLConfig in a toast, and
 * long-pressing the go_tuya image opens the tuya activity.
 */
package com.galvitor.leliang.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivityNoAbs;
import com.galvitor.leliang.remoteInterface.URLConfig;

//关于我们
public class Touch_we extends BaseActivityNoAbs implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.banben)
    TextView  banben;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ui_title)
    TextView  uiTitle;
    @BindView(R.id.go_tuya)
    ImageView go_tuya;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touch_we);
        ButterKnife.bind(this);
        init();
        setclick();
    }

    private void setclick() {
        back.setOnClickListener(this);
        banben.setOnLongClickListener(this);
        go_tuya.setOnLongClickListener(this);
    }

    private void init() {
        uiTitle.setText(getString(R.string.touch_we));
        try {
            // Looks up this app's own package. If that lookup throws NameNotFoundException, the
            // stack trace is printed and the text keeps its layout value.
            banben.setText("当前版本："+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch ( PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
     switch (v.getId()){
         case R.id.back:
             finish();
             break;
     }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.banben:
                Toast.makeText(this, URLConfig.BASEURL, Toast.LENGTH_SHORT).show();
                break;
            case R.id.go_tuya:
                startActivity(new Intent(this, tuya.class));
                break;
        }
        // Returning false reports the long press as not consumed, so the framework may still
        // deliver a normal click on release.
        return false;
    }
}
