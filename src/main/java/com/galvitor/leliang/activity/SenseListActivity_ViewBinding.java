/*
 * Links SenseListActivity to its views: the constructor looks up the list and the refresh layout
 * by id under a root view and writes them into the activity, and unbind nulls them. Each instance
 * binds once and may unbind once.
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
 * Binds the life tips list and its refresh layout.
 */
public class SenseListActivity_ViewBinding implements Unbinder {
  private SenseListActivity target;

  @UiThread
  public SenseListActivity_ViewBinding(SenseListActivity target) {
    // Searching from the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenseListActivity_ViewBinding(final SenseListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, with the quoted field name
    // in the message.
    target.senseList = Utils.findRequiredViewAsType(source, R.id.senseList, "field 'senseList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseListActivity target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.senseList = null;
    target.refreshLayout = null;
  }
}
