/*
 * Stores CircleDetailActivity's list and refresh layout from the window's views and clears them in
 * unbind, which works only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the circle screen's list and refresh layout.
 */
public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // The root is the decor view, so binding must follow setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    // circle_detail_list must be a RecyclerView; anything else throws with the field name.
    target.circleDetailList = Utils.findRequiredViewAsType(source, R.id.circle_detail_list, "field 'circleDetailList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleDetailList = null;
    target.refreshLayout = null;
  }
}
