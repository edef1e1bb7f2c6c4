/*
 * Fills LoginDeal's WebView, title text and back image from its view tree, and unbind nulls the
 * three fields so the activity drops those views.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class LoginDeal_ViewBinding implements Unbinder {
  private LoginDeal target;

  @UiThread
  public LoginDeal_ViewBinding(LoginDeal target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDeal_ViewBinding(LoginDeal target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    // Here the back view must be an ImageView, unlike the LinearLayout back used by other screens.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDeal target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.uiTitle = null;
    target.back = null;
  }
}
