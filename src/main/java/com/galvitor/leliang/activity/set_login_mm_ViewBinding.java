/*
 * Binds set_login_mm's five view fields by id from a source view, which defaults to the window's
 * decor view, and sets them back to null on unbind. A second unbind throws because the target is
 * cleared first.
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

public class set_login_mm_ViewBinding implements Unbinder {
  private set_login_mm target;

  @UiThread
  public set_login_mm_ViewBinding(set_login_mm target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public set_login_mm_ViewBinding(set_login_mm target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.next_wave = Utils.findRequiredViewAsType(source, R.id.next_wave, "field 'next_wave'", TextView.class);
    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.oneMm = Utils.findRequiredViewAsType(source, R.id.one_mm, "field 'oneMm'", EditText.class);
    target.twoMm = Utils.findRequiredViewAsType(source, R.id.two_mm, "field 'twoMm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    set_login_mm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_wave = null;
    target.ui_title = null;
    target.back = null;
    target.oneMm = null;
    target.twoMm = null;
  }
}
