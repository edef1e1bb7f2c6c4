/*
 * Binds the login screen's views by id. The constructor looks up each view in source, checks its
 * type and assigns it to the matching field of the target activity; unbind sets those fields back
 * to null and drops the target.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class user_enter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private user_enter target;

  @UiThread
  public user_enter_ViewBinding(user_enter target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public user_enter_ViewBinding(user_enter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the error
    // names the field.
    target.quick_login = Utils.findRequiredViewAsType(source, R.id.quick_login, "field 'quick_login'", TextView.class);
    target.enter = Utils.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
    target.forget_mm = Utils.findRequiredViewAsType(source, R.id.forget_mm, "field 'forget_mm'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.mm = Utils.findRequiredViewAsType(source, R.id.mm, "field 'mm'", EditText.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", ImageView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    user_enter target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quick_login = null;
    target.enter = null;
    target.forget_mm = null;
    target.phone = null;
    target.mm = null;
    target.qq = null;
    target.wx = null;
  }
}
