/*
 * Links Touch_we to its views: the constructor resolves banben, back, title and go_tuya by id
 * under a root view and writes them into the activity, and unbind sets them back to null. Binding
 * and unbinding pair up once per instance.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Binds the four views of Touch_we.
 */
public class Touch_we_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is caught.
   */
  private Touch_we target;

  @UiThread
  public Touch_we_ViewBinding(Touch_we target) {
    // The decor view is the search root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Touch_we_ViewBinding(Touch_we target, View source) {
    this.target = target;

    target.banben = Utils.findRequiredViewAsType(source, R.id.banben, "field 'banben'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    // go_tuya must be an ImageView in the layout, or this lookup throws, naming the field.
    target.go_tuya = Utils.findRequiredViewAsType(source, R.id.go_tuya, "field 'go_tuya'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Touch_we target = this.target;
    // Rejects a second unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banben = null;
    target.back = null;
    target.uiTitle = null;
    target.go_tuya = null;
  }
}
