/*
 * Fills BindingMail's eight fields from views with matching ids: title, back icon, auth_code
 * entry, next_wave, sure, tishi, time and user_phone entry. unbind sets them back to null. Every
 * id is required, so the window's layout must contain all eight with these view classes.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Binds the e-mail binding form of BindingMail.
 */
public class BindingMail_ViewBinding implements Unbinder {
  private BindingMail target;

  @UiThread
  public BindingMail_ViewBinding(BindingMail target) {
    // Searches the whole window, so the activity must set its layout first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingMail_ViewBinding(BindingMail target, View source) {
    this.target = target;

    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // EditText lookups fail if the view at that id is another class, even a plain TextView.
    target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
    target.next_wave = Utils.findRequiredViewAsType(source, R.id.next_wave, "field 'next_wave'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingMail target = this.target;
    // A cleared binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the activity keeps no references to its views after unbinding.
    target.ui_title = null;
    target.back = null;
    target.authCode = null;
    target.next_wave = null;
    target.sure = null;
    target.tishi = null;
    target.time = null;
    target.userPhone = null;
  }
}
