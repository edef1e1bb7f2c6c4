/*
 * Binds Set_phone's eight annotated view fields to views found by id, and sets them back to null
 * on unbind.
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

public class Set_phone_ViewBinding implements Unbinder {
  private Set_phone target;

  @UiThread
  public Set_phone_ViewBinding(Set_phone target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_phone_ViewBinding(Set_phone target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted string names
    // the field in the error ButterKnife raises when the view is missing or of another type.
    target.next_wave = Utils.findRequiredViewAsType(source, R.id.next_wave, "field 'next_wave'", TextView.class);
    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", EditText.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'authCode'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tuwenyanzhengma = Utils.findRequiredViewAsType(source, R.id.tuwenyanzhengma, "field 'tuwenyanzhengma'", EditText.class);
    target.tuwenma = Utils.findRequiredViewAsType(source, R.id.tuwenma, "field 'tuwenma'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Set_phone target = this.target;
    // A second unbind throws, because the first one clears the target reference; the fields are
    // nulled so the activity no longer holds its views.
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
