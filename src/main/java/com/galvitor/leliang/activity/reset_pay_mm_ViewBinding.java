/*
 * Binds the views of reset_pay_mm. The constructors look up each view by id in a source view, the
 * window's decor view by default, and store it in the matching activity field. unbind clears those
 * fields and the target, and throws IllegalStateException on a second call.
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

public class reset_pay_mm_ViewBinding implements Unbinder {
  private reset_pay_mm target;

  @UiThread
  public reset_pay_mm_ViewBinding(reset_pay_mm target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public reset_pay_mm_ViewBinding(reset_pay_mm target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time, and the
    // error names the quoted field.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.pleaseYouNewMm = Utils.findRequiredViewAsType(source, R.id.please_you_new_mm, "field 'pleaseYouNewMm'", EditText.class);
    target.twoPayMm = Utils.findRequiredViewAsType(source, R.id.two_pay_mm, "field 'twoPayMm'", EditText.class);
    target.affirmSet = Utils.findRequiredViewAsType(source, R.id.affirm_set, "field 'affirmSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    reset_pay_mm target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.pleaseYouNewMm = null;
    target.twoPayMm = null;
    target.affirmSet = null;
  }
}
