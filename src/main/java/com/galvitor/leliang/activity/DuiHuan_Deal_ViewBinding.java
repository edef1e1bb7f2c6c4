/*
 * Finds the five views of DuiHuan_Deal by id, assigns them to its fields, and clears them again on
 * unbind.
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

public class DuiHuan_Deal_ViewBinding implements Unbinder {
  private DuiHuan_Deal target;

  @UiThread
  public DuiHuan_Deal_ViewBinding(DuiHuan_Deal target) {
    // When no root view is passed, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuiHuan_Deal_ViewBinding(DuiHuan_Deal target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.layout_ = Utils.findRequiredViewAsType(source, R.id.layout_, "field 'layout_'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuiHuan_Deal target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views the activity held.
    target.back = null;
    target.uiTitle = null;
    target.layout_ = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
