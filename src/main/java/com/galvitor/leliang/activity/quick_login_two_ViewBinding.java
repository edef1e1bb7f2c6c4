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

public class quick_login_two_ViewBinding implements Unbinder {
  private quick_login_two target;

  @UiThread
  public quick_login_two_ViewBinding(quick_login_two target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public quick_login_two_ViewBinding(quick_login_two target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
    target.auth_code = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'auth_code'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tuwenyanzhengma = Utils.findRequiredViewAsType(source, R.id.tuwenyanzhengma, "field 'tuwenyanzhengma'", EditText.class);
    target.tuwenma = Utils.findRequiredViewAsType(source, R.id.tuwenma, "field 'tuwenma'", ImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    quick_login_two target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ui_title = null;
    target.user_phone = null;
    target.auth_code = null;
    target.time = null;
    target.tuwenyanzhengma = null;
    target.tuwenma = null;
    target.login = null;
  }
}
