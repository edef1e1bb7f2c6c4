/*
 * Looks up the five views of the address screen by id, assigns them to the activity's fields, and
 * clears them again on unbind.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class Delivery_address_ViewBinding implements Unbinder {
  private Delivery_address target;

  @UiThread
  public Delivery_address_ViewBinding(Delivery_address target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Delivery_address_ViewBinding(Delivery_address target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when a view is missing or has
    // another type.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", ListView.class);
    target.newAddress = Utils.findRequiredViewAsType(source, R.id.new_address, "field 'newAddress'", TextView.class);
    target.noDefaultAddress = Utils.findRequiredViewAsType(source, R.id.no_default_address, "field 'noDefaultAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Delivery_address target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.address = null;
    target.newAddress = null;
    target.noDefaultAddress = null;
  }
}
