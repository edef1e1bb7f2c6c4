/*
 * Binds forget_mm's eight view fields by looking up their ids under a root view, and sets them all
 * back to null when unbind is called. The one-argument constructor uses the activity's decor view
 * as that root.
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

public class forget_mm_ViewBinding implements Unbinder {
  private forget_mm target;

  @UiThread
  public forget_mm_ViewBinding(forget_mm target) {
    // Needs the activity's content view to be set already, because the lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public forget_mm_ViewBinding(forget_mm target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type. The field name
    // in the string is used in that error.
    target.next_wave = Utils.findRequiredViewAsType(source, R.id.next_wave, "field 'next_wave'", TextView.class);
    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tuwenyanzhengma = Utils.findRequiredViewAsType(source, R.id.tuwenyanzhengma, "field 'tuwenyanzhengma'", TextView.class);
    target.tuwenma = Utils.findRequiredViewAsType(source, R.id.tuwenma, "field 'tuwenma'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    forget_mm target = this.target;
    // target is set to null before the fields are cleared, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_wave = null;
    target.ui_title = null;
    target.back = null;
    target.userPhone = null;
    target.authCode = null;
    target.time = null;
    target.tuwenyanzhengma = null;
    target.tuwenma = null;
  }
}
