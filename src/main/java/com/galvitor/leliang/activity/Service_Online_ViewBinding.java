/*
 * Links Service_Online to the same six view ids and types that Service_Online_Question's binding
 * uses. The constructor resolves each required view under a root view and stores it in the
 * activity, and unbind clears all six fields. One unbind per instance is allowed; a second throws.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Service_Online_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, then null.
   */
  private Service_Online target;

  @UiThread
  public Service_Online_ViewBinding(Service_Online target) {
    // Searching from the decor view means the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Service_Online_ViewBinding(Service_Online target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    // A missing id or a view of the wrong class makes these lookups throw, with the quoted field
    // name in the error.
    target.lianxikefu = Utils.findRequiredViewAsType(source, R.id.lianxikefu, "field 'lianxikefu'", Button.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
    target.layout_ = Utils.findRequiredViewAsType(source, R.id.layout_, "field 'layout_'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Service_Online target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.uiTitle = null;
    target.lianxikefu = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
    target.layout_ = null;
  }
}
