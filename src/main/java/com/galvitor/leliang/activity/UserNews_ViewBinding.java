/*
 * Binds the eight view fields of UserNews from IDs under a root view, and unbind clears them.
 * Without an explicit root view, the window's decor view is searched.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;

public class UserNews_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already gone.
   */
  private UserNews target;

  @UiThread
  public UserNews_ViewBinding(UserNews target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserNews_ViewBinding(UserNews target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view has a different type.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.sysCall = Utils.findRequiredViewAsType(source, R.id.sys_call, "field 'sysCall'", LinearLayout.class);
    target.indentCall = Utils.findRequiredViewAsType(source, R.id.indent_call, "field 'indentCall'", LinearLayout.class);
    // sys_number, indent_number and circle_number must be RoundTextView instances in the layout,
    // not plain TextViews.
    target.sysNumber = Utils.findRequiredViewAsType(source, R.id.sys_number, "field 'sysNumber'", RoundTextView.class);
    target.indentNumber = Utils.findRequiredViewAsType(source, R.id.indent_number, "field 'indentNumber'", RoundTextView.class);
    target.circleCall = Utils.findRequiredViewAsType(source, R.id.circle_call, "field 'circleCall'", LinearLayout.class);
    target.circleNumber = Utils.findRequiredViewAsType(source, R.id.circle_number, "field 'circleNumber'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNews target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.sysCall = null;
    target.indentCall = null;
    target.sysNumber = null;
    target.indentNumber = null;
    target.circleCall = null;
    target.circleNumber = null;
  }
}
