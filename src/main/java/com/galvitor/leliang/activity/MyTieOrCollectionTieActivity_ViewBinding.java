/*
 * Assigns MyTieOrCollectionTieActivity's five view fields from its view tree: besides the list and
 * refresh layout it fills texttie, the RoundTextView gotoBtn and the emptyView container. unbind
 * nulls the same five, and a second unbind throws.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the topic list, its refresh layout and the empty view.
 */
public class MyTieOrCollectionTieActivity_ViewBinding implements Unbinder {
  private MyTieOrCollectionTieActivity target;

  @UiThread
  public MyTieOrCollectionTieActivity_ViewBinding(MyTieOrCollectionTieActivity target) {
    // Roots the lookups at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTieOrCollectionTieActivity_ViewBinding(final MyTieOrCollectionTieActivity target, View source) {
    this.target = target;

    target.coolectionTieRecycler = Utils.findRequiredViewAsType(source, R.id.coolectionTieRecycler, "field 'coolectionTieRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.texttie = Utils.findRequiredViewAsType(source, R.id.texttie, "field 'texttie'", TextView.class);
    // gotoBtn must be a RoundTextView in the layout, or this lookup throws with the field name.
    target.gotoBtn = Utils.findRequiredViewAsType(source, R.id.gotoBtn, "field 'gotoBtn'", RoundTextView.class);
    // emptyView must be a LinearLayout for this type-checked lookup to succeed.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTieOrCollectionTieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state check above fails on any later call.
    this.target = null;

    target.coolectionTieRecycler = null;
    target.refreshLayout = null;
    target.texttie = null;
    target.gotoBtn = null;
    target.emptyView = null;
  }
}
