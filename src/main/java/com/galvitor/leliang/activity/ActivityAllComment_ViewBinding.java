/*
 * Looks up ActivityAllComment's RecyclerView and SmartRefreshLayout by id and stores them in its
 * fields; unbind sets them back to null. Construction must follow setting the content view, and
 * unbind can run only once per instance.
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
 * Binds the comment list and its refresh layout.
 */
public class ActivityAllComment_ViewBinding implements Unbinder {
  private ActivityAllComment target;

  @UiThread
  public ActivityAllComment_ViewBinding(ActivityAllComment target) {
    // Searches the window's decor view, so the activity's layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAllComment_ViewBinding(final ActivityAllComment target, View source) {
    this.target = target;

    // Fails with an exception naming commentRecycler if the view is absent or of another type.
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.commentRecycler, "field 'commentRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAllComment target = this.target;
    // Marks the binding as spent, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycler = null;
    target.refreshLayout = null;
  }
}
