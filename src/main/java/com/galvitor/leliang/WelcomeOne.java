/*
 * Full-screen three-slide intro pager. Skip, Done and the getStarted button all end in startAct
 * then finish. For any type other than 0 that opens the main screen and clears the "welcome3"
 * flag, so WelcomeActivity skips the intro next time; with type 0 the intro only closes.
 */
package com.galvitor.leliang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galvitor.leliang.utils.PreferencesUtils;
import com.galvitor.leliang.view.AppIntro3;
import com.galvitor.leliang.welcomeslide.FirstSlide;
import com.galvitor.leliang.welcomeslide.SecondSlide;
import com.galvitor.leliang.welcomeslide.ThirdSlide;

public class WelcomeOne extends AppIntro3 {

    public static final String EXTRA_TYPE = "isOneInner";


    /**
     * Read from EXTRA_TYPE; -1 when the extra is missing, so a plain launch counts as a first-run
     * intro.
     */
    private int type = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so both calls come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, -1);

        addSlide(new FirstSlide());
        addSlide(new SecondSlide());
        addSlide(new ThirdSlide());

        // You can skip the current install step clicking a skip button that can be showed with this method
        showSkipButton(false);

        // Show Skip/Done button.
        setProgressButtonEnabled(true);

        // Both indicator colors are transparent, so the page dots cannot be seen.
        setIndicatorColor(
                getResources().getColor(R.color.transparent),
                getResources().getColor(R.color.transparent)
        );

        // Turn vibration on and set intensity
        setVibrate(true);
        setVibrateIntensity(30);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Do something when users tap on Skip button.
        startAct();
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        startAct();
        finish();
        // Do something when users tap on Done button.
    }

    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    public void getStarted(View v){
        startAct();
        finish();
    }

    private void startAct(){
        // Type 0 skips both the main screen and the flag change, so only the intro closes.
        if(type != 0){
            startActivity(new Intent(WelcomeOne.this,MainBottomNavigation.class));
            // Clearing the flag only after the main screen is started means a first run that quits
            // early still shows the intro next time.
            PreferencesUtils.setBooleanPreference(WelcomeOne.this,
                    AppApplication.PREFERENCE_NAME,WelcomeActivity.isoneto,false);
        }
    }
    public void next(View v){
        // Advances one slide unless the pager is on the last one: with three slides on item 2, 2 +
        // 1 equals 3, so nothing moves.
        if(fragments.size() != pager.getCurrentItem() + 1)
            pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

}
