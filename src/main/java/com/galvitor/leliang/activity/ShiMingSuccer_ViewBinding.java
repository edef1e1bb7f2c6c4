/*
 * Binds the five views of the verification-success screen to its fields and releases them. The
 * constructors resolve each view by id under the decor view or a given source, throwing if a
 * required one is missing or of the wrong type. unbind clears the target reference and the fields,
 * and throws if called a second time.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class ShiMingSuccer_ViewBinding implements Unbinder {
  private ShiMingSuccer target;

  @UiThread
  public ShiMingSuccer_ViewBinding(ShiMingSuccer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMingSuccer_ViewBinding(ShiMingSuccer target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.name_ = Utils.findRequiredViewAsType(source, R.id.name_, "field 'name_'", TextView.class);
    // The layout must declare binding_img as a SimpleDraweeView, or this cast fails at bind time.
    target.binding_img = Utils.findRequiredViewAsType(source, R.id.binding_img, "field 'binding_img'", SimpleDraweeView.class);
    target.shenfenzheng_ = Utils.findRequiredViewAsType(source, R.id.shenfenzheng_, "field 'shenfenzheng_'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMingSuccer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.name_ = null;
    target.binding_img = null;
    target.shenfenzheng_ = null;
  }
}
