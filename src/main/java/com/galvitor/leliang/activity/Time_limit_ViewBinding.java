/*
 * Assigns the seven view fields of Time_limit from the views with matching ids and clears them
 * again in unbind(). The one-argument constructor searches the activity's window decor view, and
 * the two-argument one searches any given root view.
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

import cn.iwgang.countdownview.CountdownView;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Time_limit_ViewBinding implements Unbinder {
  private Time_limit target;

  @UiThread
  public Time_limit_ViewBinding(Time_limit target) {
    // Uses the window's decor view as root, so the call must come after setContentView, as
    // Time_limit.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Time_limit_ViewBinding(Time_limit target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field name is what the library reports if the id is
    // absent or the view has another type, so layout ids and field types must stay in step.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
    target.no_czb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'no_czb'", LinearLayout.class);
    target.daojishi = Utils.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", CountdownView.class);
    target.miaosha_text = Utils.findRequiredViewAsType(source, R.id.miaosha_text, "field 'miaosha_text'", TextView.class);
    target.messagebox = Utils.findRequiredViewAsType(source, R.id.messagebox, "field 'messagebox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Time_limit target = this.target;
    // Clearing target before nulling the fields makes a second unbind() throw rather than run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
    target.no_czb = null;
    target.daojishi = null;
    target.miaosha_text = null;
    target.messagebox = null;
  }
}
