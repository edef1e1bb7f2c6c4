/*
 * Finds each @BindView view of Get_deal by id inside a root view and stores it in the matching
 * activity field; unbind sets those fields back to null.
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

public class Get_deal_ViewBinding implements Unbinder {
  private Get_deal target;

  @UiThread
  public Get_deal_ViewBinding(Get_deal target) {
    // Uses the window's decor view as root, so the layout must already be set; onCreate binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Get_deal_ViewBinding(Get_deal target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.noCzb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'noCzb'", LinearLayout.class);
    target.hasCzb = Utils.findRequiredViewAsType(source, R.id.has_czb, "field 'hasCzb'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Get_deal target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, leaving the binding with no reference to the activity.
    this.target = null;

    target.uiTitle = null;
    target.rightTv = null;
    target.back = null;
    target.noCzb = null;
    target.hasCzb = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
