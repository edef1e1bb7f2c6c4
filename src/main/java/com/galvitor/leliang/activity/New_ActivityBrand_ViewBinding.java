/*
 * Connects New_ActivityBrand's fields to the views in its layout and routes clicks on three of
 * them to the activity's handlers. The constructor looks up each id in the source view, failing
 * with a message that names the field when a view is missing or of the wrong type, and stores the
 * three clickable views so unbind can detach their listeners. unbind nulls the activity's view
 * fields and the listeners, and a second call throws IllegalStateException.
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

public class New_ActivityBrand_ViewBinding implements Unbinder {
  private New_ActivityBrand target;

  private View priceFilterView;
  private View stockFilterView;
  private View filterView;

  @UiThread
  public New_ActivityBrand_ViewBinding(New_ActivityBrand target) {
    // Uses the window's decor view as the root for all lookups, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public New_ActivityBrand_ViewBinding(final New_ActivityBrand target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description string names
    // both.
    view = Utils.findRequiredView(source, R.id.priceFilter, "field 'priceFilter' and method 'priceFilterClickListener'");
    target.priceFilter = Utils.castView(view, R.id.priceFilter, "field 'priceFilter'", TextView.class);
    priceFilterView = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so one quick double tap does not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceFilterClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockFilter, "field 'stockFilter' and method 'stockFilterClickListener'");
    target.stockFilter = Utils.castView(view, R.id.stockFilter, "field 'stockFilter'", TextView.class);
    stockFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stockFilterClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'filterFilterClickListener'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterFilterClickListener(p0);
      }
    });
    target.brandMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.brand_multiplestatusview, "field 'brandMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    New_ActivityBrand target = this.target;
    // target is null only after a previous unbind, so this guard makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.productRecycler = null;
    target.priceFilter = null;
    target.stockFilter = null;
    target.filter = null;
    target.brandMultiplestatusview = null;

    // Listeners are detached so the views no longer point back to the activity through the
    // anonymous click handlers.
    priceFilterView.setOnClickListener(null);
    priceFilterView = null;
    stockFilterView.setOnClickListener(null);
    stockFilterView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
