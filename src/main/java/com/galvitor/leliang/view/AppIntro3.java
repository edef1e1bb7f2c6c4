/*
 * Base activity for an intro screen: subclasses call addSlide after super.onCreate, because
 * addSlide needs the pager and indicator that onCreate looks up. Each slide adds a Fragment to the
 * shared list behind the pager adapter and a dot to the indicator. updateViews then colors the dot
 * for the current page, shows skip on every page but the last and shows done only on the last,
 * each subject to its own flag. Page changes and skip and done clicks reach subclasses through the
 * empty hook methods.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.galvitor.leliang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页基类：addSlide 加入的页面放在 ViewPager 里，底部圆点标出当前页，最后一页显示完成按钮。
 */
public abstract class AppIntro3 extends AppCompatActivity {

    /**
     * This list backs the pager adapter directly, so any change must be followed by
     * notifyDataSetChanged.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected ViewPager pager;
    private LinearLayout indicator;
    private View skip, done;
    private boolean skipShown = true, progressButtonEnabled = true, vibrate;
    /**
     * Both indicator colors start at 0, which is fully transparent, until setIndicatorColor is
     * called.
     */
    private int selectedColor, unselectedColor, vibrateIntensity = 20;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_intro3);
        pager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        skip = findViewById(R.id.skip);
        done = findViewById(R.id.done);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Position of the previously selected page; it starts at 0, so the first change
            // reports slide 0 as the old fragment.
            private int last;

            @Override
            public void onPageSelected(int position) {
                updateViews();
                onSlideChanged(fragments.get(last), fragments.get(position));
                last = position;
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate();
                onSkipPressed(fragments.get(pager.getCurrentItem()));
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate();
                onDonePressed(fragments.get(pager.getCurrentItem()));
            }
        });
    }

    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        View dot = new View(this);
        // Each dot is a square R.dimen.intro_dot pixels wide, with half that size as the margin on
        // each side.
        int size = getResources().getDimensionPixelSize(R.dimen.intro_dot);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 2, 0, size / 2, 0);
        indicator.addView(dot, lp);
        // The adapter must learn about the new fragment before getItem can be asked for it.
        pager.getAdapter().notifyDataSetChanged();
        updateViews();
    }

    public void showSkipButton(boolean show) {
        skipShown = show;
        updateViews();
    }

    public void setProgressButtonEnabled(boolean enabled) {
        progressButtonEnabled = enabled;
        updateViews();
    }

    public void setIndicatorColor(int selected, int unselected) {
        selectedColor = selected;
        unselectedColor = unselected;
        updateViews();
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setVibrateIntensity(int intensity) {
        vibrateIntensity = intensity;
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
    }

    private void updateViews() {
        int current = pager.getCurrentItem();
        // With no slides, current is 0 and size - 1 is -1, so last is false and skip is shown.
        boolean last = current == fragments.size() - 1;
        skip.setVisibility(skipShown && !last ? View.VISIBLE : View.GONE);
        done.setVisibility(progressButtonEnabled && last ? View.VISIBLE : View.GONE);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(i == current ? selectedColor : unselectedColor);
        }
    }

    private void vibrate() {
        if (vibrate) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateIntensity);
        }
    }
}
