/*
 * Wires the views of Grant_Bei_Deal and later releases them. Each constructor looks up eight views
 * by id in the given root and assigns them to the activity's fields. unbind nulls those fields
 * again and can run only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Grant_Bei_Deal_ViewBinding implements Unbinder {
  private Grant_Bei_Deal target;

  /**
   * Uses the activity's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public Grant_Bei_Deal_ViewBinding(Grant_Bei_Deal target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error naming the field if the id is missing or the view has another
   * type.
   */
  @UiThread
  public Grant_Bei_Deal_ViewBinding(Grant_Bei_Deal target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.getCzb = Utils.findRequiredViewAsType(source, R.id.get_czb, "field 'getCzb'", TextView.class);
    target.noCzb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'noCzb'", LinearLayout.class);
    target.hasCzb = Utils.findRequiredViewAsType(source, R.id.has_czb, "field 'hasCzb'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Grant_Bei_Deal target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.uiTitle = null;
    target.rightTv = null;
    target.back = null;
    target.getCzb = null;
    target.noCzb = null;
    target.hasCzb = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
