/*
 * Connects FilterMultPopup's annotated view fields to views found inside a given source view, and
 * later clears them again. The constructor fills all five fields at once, and unbind nulls those
 * same fields and drops the target.
 */
package com.galvitor.leliang.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class FilterMultPopup_ViewBinding implements Unbinder {
  private FilterMultPopup target;

  @UiThread
  public FilterMultPopup_ViewBinding(FilterMultPopup target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view has
    // a different type, and names the field in its message.
    target.isnewProductCheck = Utils.findRequiredViewAsType(source, R.id.isnewProductCheck, "field 'isnewProductCheck'", CheckBox.class);
    target.lowPrice = Utils.findRequiredViewAsType(source, R.id.lowPrice, "field 'lowPrice'", EditText.class);
    target.hightPrice = Utils.findRequiredViewAsType(source, R.id.hightPrice, "field 'hightPrice'", EditText.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", Button.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterMultPopup target = this.target;
    // unbind works once per binding; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isnewProductCheck = null;
    target.lowPrice = null;
    target.hightPrice = null;
    target.reset = null;
    target.done = null;
  }
}
