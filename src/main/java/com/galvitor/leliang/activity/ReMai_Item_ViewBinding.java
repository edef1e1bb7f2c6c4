/*
 * Fills the seven view fields of a ReMai_Item from its layout and clears them again, following
 * ButterKnife's Unbinder contract. No listeners are attached here; the activity sets its own click
 * listeners in init() after binding.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReMai_Item_ViewBinding implements Unbinder {
    private ReMai_Item target;


    @UiThread
    public ReMai_Item_ViewBinding(ReMai_Item target) {
        // Searches the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReMai_Item_ViewBinding(final ReMai_Item target, View source) {
        this.target = target;


        // Each lookup throws IllegalStateException when the id is missing or the view has a
        // different class, naming the field in the message.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
        target.layout_ = Utils.findRequiredViewAsType(source, R.id.layout_, "field 'layout_'", LinearLayout.class);
        target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
        target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.messagebox = Utils.findRequiredViewAsType(source, R.id.messagebox, "field 'messagebox'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ReMai_Item target = this.target;
        // A second unbind() fails here; the fields are nulled only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.uiTitle = null;
        target.layout_ = null;
        target.fenye_swipe = null;
        target.fenye_recyclerview = null;
        target.title = null;
        target.messagebox = null;

    }
}
