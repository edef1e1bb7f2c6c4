/*
 * Shows the cart as a screen of its own, with no title text and no back button, by placing
 * FragmentCartCard, created with argument 1, into the cartlistcontent container.
 */
package com.galvitor.leliang.activity;

import android.os.Bundle;

import com.galvitor.leliang.R;
import com.galvitor.leliang.base.BaseActivity;
import com.galvitor.leliang.fragment.FragmentCartCard;

public class ActivityCartList extends BaseActivity {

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
        return R.layout.layout_activity_cart_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing, not adding, leaves only this one fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.cartlistcontent, FragmentCartCard.NewInstance(1)).commit();
    }
}
