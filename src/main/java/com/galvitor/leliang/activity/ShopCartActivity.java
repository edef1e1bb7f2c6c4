/*
 * Supplies BaseActivity's four hooks with no title text, no back button, no custom title and a
 * layout resource id of 0.
 */
package com.galvitor.leliang.activity;

import com.galvitor.leliang.base.BaseActivity;

public class ShopCartActivity extends BaseActivity {

    @Override
    protected String getTitleStr() {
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
        return 0;
    }
}
