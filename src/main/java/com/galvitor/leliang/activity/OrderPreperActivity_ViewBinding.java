/*
 * Connects OrderPreperActivity's annotated fields to views in its layout and sends post-button
 * clicks to OnPostBtn. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type; unbind then clears every field and the click listener.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.NoScrollListView;

public class OrderPreperActivity_ViewBinding implements Unbinder {
  private OrderPreperActivity target;

  private View postBtnView;

  @UiThread
  public OrderPreperActivity_ViewBinding(OrderPreperActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPreperActivity_ViewBinding(final OrderPreperActivity target, View source) {
    this.target = target;

    View view;
    // The post button is kept in postBtnView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.postBtn, "field 'postBtn' and method 'OnPostBtn'");
    target.postBtn = Utils.castView(view, R.id.postBtn, "field 'postBtn'", Button.class);
    postBtnView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so rapid taps reach OnPostBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPostBtn(p0);
      }
    });
    target.preperOrderList = Utils.findRequiredViewAsType(source, R.id.preperOrderList, "field 'preperOrderList'", NoScrollListView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.countPrice, "field 'countPrice'", TextView.class);
    target.bottomcountprice = Utils.findRequiredViewAsType(source, R.id.bottomcountprice, "field 'bottomcountprice'", TextView.class);
    target.addressUserInfoLayout = Utils.findRequiredView(source, R.id.addressUserInfoLayout, "field 'addressUserInfoLayout'");
    target.nameLable = Utils.findRequiredViewAsType(source, R.id.nameLable, "field 'nameLable'", TextView.class);
    target.phoneLable = Utils.findRequiredViewAsType(source, R.id.phoneLable, "field 'phoneLable'", TextView.class);
    target.addressNameLayout = Utils.findRequiredViewAsType(source, R.id.addressNameLayout, "field 'addressNameLayout'", RelativeLayout.class);
    target.detailAddressText = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddressText'", TextView.class);
    target.kuaidilable = Utils.findRequiredViewAsType(source, R.id.kuaidilable, "field 'kuaidilable'", TextView.class);
    target.kuaidipricelable = Utils.findRequiredViewAsType(source, R.id.kuaidipricelable, "field 'kuaidipricelable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPreperActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postBtn = null;
    target.preperOrderList = null;
    target.countPrice = null;
    target.bottomcountprice = null;
    target.addressUserInfoLayout = null;
    target.nameLable = null;
    target.phoneLable = null;
    target.addressNameLayout = null;
    target.detailAddressText = null;
    target.kuaidilable = null;
    target.kuaidipricelable = null;

    postBtnView.setOnClickListener(null);
    postBtnView = null;
  }
}
