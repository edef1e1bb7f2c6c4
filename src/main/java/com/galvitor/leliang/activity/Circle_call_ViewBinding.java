/*
 * Connects the three views of Circle_call's layout to its fields by id and clears them again on
 * unbind.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Circle_call_ViewBinding implements Unbinder {
  private Circle_call target;

  @UiThread
  public Circle_call_ViewBinding(Circle_call target) {
    // Views are looked up under the activity window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Circle_call_ViewBinding(Circle_call target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.noCzb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'noCzb'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Circle_call target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCzb = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
