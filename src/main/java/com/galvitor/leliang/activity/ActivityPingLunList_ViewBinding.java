/*
 * Fills the five @BindView fields of ActivityPingLunList from the window's views and sets them to
 * null in unbind. The activity uses these fields right after binding in onCreate, so every id must
 * exist in the window's layout with the expected class, or binding throws before any listener is
 * set.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityPingLunList_ViewBinding implements Unbinder {
  private ActivityPingLunList target;

  @UiThread
  public ActivityPingLunList_ViewBinding(ActivityPingLunList target) {
    // Starts from the decor view, so the layout must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPingLunList_ViewBinding(ActivityPingLunList target, View source) {
    this.target = target;

    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Throws naming pinglunMultiplestatusview if the view is missing or of another class.
    target.pinglunMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.pinglunMultiplestatusview, "field 'pinglunMultiplestatusview'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.pinglunList = Utils.findRequiredViewAsType(source, R.id.pinglunList, "field 'pinglunList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPingLunList target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ui_title = null;
    target.back = null;
    target.pinglunMultiplestatusview = null;
    target.refreshLayout = null;
    target.pinglunList = null;
  }
}
