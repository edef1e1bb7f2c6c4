/*
 * Binds the six views of Indent_call by id, from the given root view or, by default, from the
 * window's decor view, into the activity's fields. unbind clears those fields again.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.DeleteItmeList;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Indent_call_ViewBinding implements Unbinder {
  private Indent_call target;

  @UiThread
  public Indent_call_ViewBinding(Indent_call target) {
    // The no-argument form searches the whole window, so the layout must already have been set
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Indent_call_ViewBinding(Indent_call target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.systemList = Utils.findRequiredViewAsType(source, R.id.system_list, "field 'systemList'", DeleteItmeList.class);
    target.noCzb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'noCzb'", LinearLayout.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Indent_call target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.systemList = null;
    target.noCzb = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
