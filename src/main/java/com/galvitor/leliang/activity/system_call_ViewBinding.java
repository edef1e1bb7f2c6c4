/*
 * Fills system_call's five view fields by looking up their ids in a root view and clears them
 * again on unbind. The one-argument constructor uses the activity's decor view as that root.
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

public class system_call_ViewBinding implements Unbinder {
  private system_call target;

  @UiThread
  public system_call_ViewBinding(system_call target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public system_call_ViewBinding(system_call target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is of
    // another class, so the layout must contain all five.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.noCzb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'noCzb'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    system_call target = this.target;
    // unbind works once: it nulls the target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.noCzb = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
