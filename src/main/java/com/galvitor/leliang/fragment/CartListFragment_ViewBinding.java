/*
 * Fills CartListFragment's nine view fields by looking up each id in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class CartListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null to mark the binding cleared.
   */
  private CartListFragment target;

  @UiThread
  public CartListFragment_ViewBinding(CartListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up when the fragment is bound.
    target.carActBar = Utils.findRequiredViewAsType(source, R.id.carActBar, "field 'carActBar'", RelativeLayout.class);
    target.shopcartRec = Utils.findRequiredViewAsType(source, R.id.shopcartRec, "field 'shopcartRec'", RecyclerView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
    target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
    target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tvPostPrice, "field 'tvPostPrice'", TextView.class);
    target.btnSettle = Utils.findRequiredViewAsType(source, R.id.btnSettle, "field 'btnSettle'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartListFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding views after its view is
    // destroyed.
    target.carActBar = null;
    target.shopcartRec = null;
    target.ivSelectAll = null;
    target.tvCountMoney = null;
    target.tvPostPrice = null;
    target.btnSettle = null;
    target.rlBottomBar = null;
    target.title = null;
    target.editBtn = null;
  }
}
