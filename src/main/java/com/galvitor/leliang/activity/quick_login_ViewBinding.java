/*
 * Binds quick_login's eight annotated view fields to views found by id under a root view, failing
 * fast if any is missing or of another type. unbind clears them all and throws if called a second
 * time.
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

public class quick_login_ViewBinding implements Unbinder {
  private quick_login target;

  @UiThread
  public quick_login_ViewBinding(quick_login target) {
    // Searches from the window's decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public quick_login_ViewBinding(quick_login target, View source) {
    this.target = target;

    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.one_mm = Utils.findRequiredViewAsType(source, R.id.one_mm, "field 'one_mm'", EditText.class);
    target.two_mm = Utils.findRequiredViewAsType(source, R.id.two_mm, "field 'two_mm'", EditText.class);
    target.invite_code = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'invite_code'", EditText.class);
    target.next_wave = Utils.findRequiredViewAsType(source, R.id.next_wave, "field 'next_wave'", TextView.class);
    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    quick_login target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the view hierarchy from the activity once unbinding happens.
    target.login_phone = null;
    target.one_mm = null;
    target.two_mm = null;
    target.invite_code = null;
    target.next_wave = null;
    target.ui_title = null;
    target.back = null;
    target.protocol = null;
  }
}
