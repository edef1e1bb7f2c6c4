/*
 * Assigns BalanceDetailsActivity's list, refresh layout, empty-state text and empty-state layout
 * from the window's views, and sets all four back to null on unbind. The first constructor needs
 * the layout to be in the window already, and unbind works only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceDetailsActivity_ViewBinding implements Unbinder {
  private BalanceDetailsActivity target;

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target) {
    // The decor view is the root, so nothing is found until the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailsActivity_ViewBinding(BalanceDetailsActivity target, View source) {
    this.target = target;

    target.interestList = Utils.findRequiredViewAsType(source, R.id.interestList, "field 'interestList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // empty_text and empty_view are both required, so a layout that leaves out either one throws
    // here.
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailsActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestList = null;
    target.refreshLayout = null;
    target.emptyText = null;
    target.emptyView = null;
  }
}
