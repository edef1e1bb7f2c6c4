/*
 * Links SenseListCollctionActivity to its list, refresh layout and empty view. The constructor
 * resolves each by id beneath a root view and stores it in the activity, and unbind clears them.
 * After one unbind the binding holds nothing, and calling unbind again throws.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the collected life tips list, its refresh layout and the empty view.
 */
public class SenseListCollctionActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind.
   */
  private SenseListCollctionActivity target;

  @UiThread
  public SenseListCollctionActivity_ViewBinding(SenseListCollctionActivity target) {
    // Uses the window's decor view as the root, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenseListCollctionActivity_ViewBinding(final SenseListCollctionActivity target, View source) {
    this.target = target;

    target.senseList = Utils.findRequiredViewAsType(source, R.id.senseList, "field 'senseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // emptyView must be a LinearLayout in the layout, or this typed lookup throws.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseListCollctionActivity target = this.target;
    // Rejects a repeated unbind rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senseList = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
