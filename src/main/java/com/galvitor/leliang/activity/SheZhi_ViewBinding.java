/*
 * Fills the ten bound fields of the settings screen from its view tree and clears them on unbind.
 * The constructor without a source searches the window's decor view, so the content view must
 * already be set, as SheZhi's onCreate does before binding. Each lookup throws with the quoted
 * field name if the id is missing or the view has another type.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class SheZhi_ViewBinding implements Unbinder {
  private SheZhi target;

  @UiThread
  public SheZhi_ViewBinding(SheZhi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheZhi_ViewBinding(SheZhi target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.delivery_address = Utils.findRequiredViewAsType(source, R.id.delivery_address, "field 'delivery_address'", LinearLayout.class);
    target.touch_we = Utils.findRequiredViewAsType(source, R.id.touch_we, "field 'touch_we'", LinearLayout.class);
    target.head_portrait_layout = Utils.findRequiredViewAsType(source, R.id.head_portrait_layout, "field 'head_portrait_layout'", LinearLayout.class);
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'head_portrait'", ImageView.class);
    // ExitButton is bound as a TextView, so the exit_button view may be any TextView subclass;
    // SheZhi only relies on its click listener.
    target.ExitButton = Utils.findRequiredViewAsType(source, R.id.exit_button, "field 'ExitButton'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.usertype = Utils.findRequiredViewAsType(source, R.id.usertype, "field 'usertype'", TextView.class);
    target.account_layout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'account_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheZhi target = this.target;
    // Throws on a second call, so the owner may unbind only once. Clearing the reference first
    // means the nulling below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.delivery_address = null;
    target.touch_we = null;
    target.head_portrait_layout = null;
    target.head_portrait = null;
    target.ExitButton = null;
    target.name = null;
    target.usertype = null;
    target.account_layout = null;
  }
}
