/*
 * Supplies BaseActivity's four hooks: no title text, the back button shown, no custom title, and
 * activity_shop_producte_list as the layout resource.
 */
package com.galvitor.leliang.activity;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;

public class ShopProductListActivity extends BaseActivity {

    @Override
    protected String getTitleStr() {
        return null;
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected boolean isCustomTitle() {
        return false;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shop_producte_list;
    }
}
