/*
 * Binds ZhuCeDaLi's five view fields by looking up their ids under a root view, and sets them back
 * to null when unbind is called.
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

public class ZhuCeDaLi_ViewBinding implements Unbinder {
  private ZhuCeDaLi target;

  @UiThread
  public ZhuCeDaLi_ViewBinding(ZhuCeDaLi target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuCeDaLi_ViewBinding(ZhuCeDaLi target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The string names
    // the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.layout_ = Utils.findRequiredViewAsType(source, R.id.layout_, "field 'layout_'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuCeDaLi target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.uiTitle = null;
    target.layout_ = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
