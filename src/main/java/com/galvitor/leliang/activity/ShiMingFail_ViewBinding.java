/*
 * Links ShiMingFail to its views: the constructor looks up back, title and go_renzheng by id under
 * a root view and stores them in the activity, and unbind nulls them again. unbind works once per
 * instance.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Binds the three views of ShiMingFail; back is a LinearLayout here.
 */
public class ShiMingFail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as gone.
   */
  private ShiMingFail target;

  @UiThread
  public ShiMingFail_ViewBinding(ShiMingFail target) {
    // Searching from the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiMingFail_ViewBinding(ShiMingFail target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    // go_renzheng must be a Button in the layout, or the typed lookup throws with the quoted field
    // name.
    target.go_renzheng = Utils.findRequiredViewAsType(source, R.id.go_renzheng, "field 'go_renzheng'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiMingFail target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.uiTitle = null;
    target.go_renzheng = null;
  }
}
