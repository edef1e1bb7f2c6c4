/*
 * Launcher routing screen: each time it resumes, it reads the "welcome3" preference (default true)
 * and opens the intro slides on first use or the main screen otherwise, then finishes so it does
 * not stay in the back stack.
 */
package com.galvitor.leliang;

import android.content.Intent;

import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.utils.PreferencesUtils;

public class WelcomeActivity extends BaseActivity {

    private boolean isOne;
    /**
     * Preference key shared with WelcomeOne, which sets it to false once the intro is finished.
     */
    public static final String isoneto ="welcome3";

    @Override
    protected String getTitleStr() {
        // No title, no back button and no custom title; the screen only routes.
        return null;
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
        return R.layout.activity_welcome_step1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOne = PreferencesUtils.getBooleanPreference(this,
                AppApplication.PREFERENCE_NAME,isoneto,true);
        if (isOne) {
            startActivity(new Intent(this,WelcomeOne.class));
        } else {
            startActivity(new Intent(this,MainBottomNavigation.class));
        }
        // finish leaves only the chosen screen in the back stack.
        finish();
    }
}
