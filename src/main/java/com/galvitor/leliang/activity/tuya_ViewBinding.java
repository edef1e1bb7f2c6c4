/*
 * Looks up the huabu ImageView in a root view, the activity's decor view by default, and stores it
 * in tuya.hb; unbind clears that field once and throws if called again.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class tuya_ViewBinding implements Unbinder {
  private tuya target;

  @UiThread
  public tuya_ViewBinding(tuya target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public tuya_ViewBinding(tuya target, View source) {
    this.target = target;

    // Throws if huabu is missing or is not an ImageView.
    target.hb = Utils.findRequiredViewAsType(source, R.id.huabu, "field 'hb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    tuya target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hb = null;
  }
}
