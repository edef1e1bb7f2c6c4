/*
 * Fills DuiHuan_Succer's title text, back container and confirm text fields from its view tree,
 * and unbind nulls them again so the activity no longer holds those views.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class DuiHuan_Succer_ViewBinding implements Unbinder {
  private DuiHuan_Succer target;

  @UiThread
  public DuiHuan_Succer_ViewBinding(DuiHuan_Succer target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuiHuan_Succer_ViewBinding(DuiHuan_Succer target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.queding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'queding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuiHuan_Succer target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.queding = null;
  }
}
