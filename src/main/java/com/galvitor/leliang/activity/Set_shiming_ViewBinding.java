/*
 * Binds Set_shiming's nine annotated view fields to views found by id, and sets them back to null
 * on unbind.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class Set_shiming_ViewBinding implements Unbinder {
  private Set_shiming target;

  @UiThread
  public Set_shiming_ViewBinding(Set_shiming target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_shiming_ViewBinding(Set_shiming target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted string names
    // the field in the error ButterKnife raises when the view is missing or of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", LinearLayout.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", LinearLayout.class);
    target.user_idcard = Utils.findRequiredViewAsType(source, R.id.user_idcard, "field 'user_idcard'", EditText.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.layout_next_one = Utils.findRequiredViewAsType(source, R.id.layout_next_one, "field 'layout_next_one'", Button.class);
    target.layout_sure = Utils.findRequiredViewAsType(source, R.id.layout_sure, "field 'layout_sure'", Button.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Set_shiming target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds references to its views after
    // unbinding.
    target.back = null;
    target.uiTitle = null;
    target.one = null;
    target.two = null;
    target.user_idcard = null;
    target.user_name = null;
    target.layout_next_one = null;
    target.layout_sure = null;
    target.error_msg = null;
  }
}
