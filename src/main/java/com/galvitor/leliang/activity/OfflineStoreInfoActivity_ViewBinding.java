/*
 * Connects OfflineStoreInfoActivity's annotated view fields to the views in its layout, and later
 * clears them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given source view and assigns the typed result to the
 * matching field. unbind sets those fields and the stored target to null.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.banner.SimpleImageBanner;

public class OfflineStoreInfoActivity_ViewBinding implements Unbinder {
  private OfflineStoreInfoActivity target;

  @UiThread
  public OfflineStoreInfoActivity_ViewBinding(OfflineStoreInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineStoreInfoActivity_ViewBinding(OfflineStoreInfoActivity target, View source) {
    this.target = target;

    target.ProductGalley = Utils.findRequiredViewAsType(source, R.id.ProductGalley, "field 'ProductGalley'", SimpleImageBanner.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.shophone = Utils.findRequiredViewAsType(source, R.id.shophone, "field 'shophone'", TextView.class);
    target.shopaddress = Utils.findRequiredViewAsType(source, R.id.shopaddress, "field 'shopaddress'", TextView.class);
    target.productDescImg = Utils.findRequiredViewAsType(source, R.id.productDescImg, "field 'productDescImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineStoreInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ProductGalley = null;
    target.shopname = null;
    target.shophone = null;
    target.shopaddress = null;
    target.productDescImg = null;
  }
}
