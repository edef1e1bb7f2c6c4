/*
 * Connects ActivityBrand's annotated fields to views found by id in the given root, and wires the
 * three filter labels to its click handlers. The one-argument constructor uses the window's decor
 * view as that root. unbind reverses all of it and may run only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class ActivityBrand_ViewBinding implements Unbinder {
  private ActivityBrand target;

  private View view2131297058;

  private View view2131297250;

  private View view2131296665;

  @UiThread
  public ActivityBrand_ViewBinding(ActivityBrand target) {
    // Looks up views in the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBrand_ViewBinding(final ActivityBrand target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    // This lookup feeds both a field and a click handler, so the view is found once, cast to
    // TextView and kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.priceFilter, "field 'priceFilter' and method 'priceFilterClickListener'");
    target.priceFilter = Utils.castView(view, R.id.priceFilter, "field 'priceFilter'", TextView.class);
    view2131297058 = view;
    // The debouncing listener drops a click that follows another too soon, so one tap cannot open
    // the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceFilterClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockFilter, "field 'stockFilter' and method 'stockFilterClickListener'");
    target.stockFilter = Utils.castView(view, R.id.stockFilter, "field 'stockFilter'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler that starts a sales-sorted reload.
        target.stockFilterClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'filterFilterClickListener'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterFilterClickListener(p0);
      }
    });
    // A missing or wrongly typed view makes the required lookup throw, so a layout without this id
    // fails at bind time.
    target.brandMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.brand_multiplestatusview, "field 'brandMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityBrand target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.productRecycler = null;
    target.priceFilter = null;
    target.stockFilter = null;
    target.filter = null;
    target.brandMultiplestatusview = null;

    // Click listeners are cleared so the views no longer reference the activity's handlers.
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
  }
}
