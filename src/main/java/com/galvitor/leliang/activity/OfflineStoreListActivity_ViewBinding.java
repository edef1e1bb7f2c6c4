/*
 * Ties OfflineStoreListActivity to its status view, store list and refresh layout: the constructor
 * looks each one up by id under a root view and stores it in the activity, and unbind clears those
 * fields. Binding and unbinding pair up once per instance.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineStoreListActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards.
   */
  private OfflineStoreListActivity target;

  @UiThread
  public OfflineStoreListActivity_ViewBinding(OfflineStoreListActivity target) {
    // Uses the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineStoreListActivity_ViewBinding(OfflineStoreListActivity target, View source) {
    this.target = target;

    // Views come from the MultipleStatusView and SmartRefreshLayout libraries; the layout must
    // declare these exact classes or the typed lookup throws.
    target.Multiplestatusview = Utils.findRequiredViewAsType(source, R.id.Multiplestatusview, "field 'Multiplestatusview'", MultipleStatusView.class);
    target.storeList = Utils.findRequiredViewAsType(source, R.id.storeList, "field 'storeList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineStoreListActivity target = this.target;
    // Guards against a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Multiplestatusview = null;
    target.storeList = null;
    target.refreshLayout = null;
  }
}
