/*
 * Wires ActivityApplyList's five view fields to the views with matching ids: the empty-state
 * layout, refresh layout, title text, back icon and refund list. unbind sets them back to null.
 * The target is held until unbind, which clears it first, so a repeated unbind throws instead of
 * touching the activity again.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityApplyList_ViewBinding implements Unbinder {
  private ActivityApplyList target;

  @UiThread
  public ActivityApplyList_ViewBinding(ActivityApplyList target) {
    // The decor view covers the whole window, so the content view must be set before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyList_ViewBinding(ActivityApplyList target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has a different class.
    // A renamed id therefore fails at bind time rather than later as a null field.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refundList = Utils.findRequiredViewAsType(source, R.id.refundList, "field 'refundList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.refreshLayout = null;
    target.uiTitle = null;
    target.back = null;
    target.refundList = null;
  }
}
