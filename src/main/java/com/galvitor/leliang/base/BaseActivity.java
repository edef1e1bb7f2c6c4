package com.galvitor.leliang.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galvitor.leliang.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Sets the layout from getLayoutResource, then installs the toolbar with id toolbar as the action
 * bar, with getTitleStr as its title and a back arrow that finishes when isShowBackButton.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    public Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResource() != 0) {
            setContentView(getLayoutResource());
        }
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle(getTitleStr());
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(!isCustomTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(isShowBackButton());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected abstract int getLayoutResource();

    protected abstract String getTitleStr();

    protected abstract boolean isShowBackButton();

    protected abstract boolean isCustomTitle();
}
