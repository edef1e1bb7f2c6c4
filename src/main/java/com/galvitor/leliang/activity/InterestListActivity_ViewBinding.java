/*
 * Assigns InterestListActivity's interestList and refreshLayout from a given root view or, by
 * default, the window's decor view, and unbind nulls both after checking that it has not already
 * run.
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
 * Binds the circle list and its refresh layout.
 */
public class InterestListActivity_ViewBinding implements Unbinder {
  private InterestListActivity target;

  @UiThread
  public InterestListActivity_ViewBinding(InterestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestListActivity_ViewBinding(final InterestListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an exception naming the field.
    target.interestList = Utils.findRequiredViewAsType(source, R.id.interestList, "field 'interestList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestListActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestList = null;
    target.refreshLayout = null;
  }
}
