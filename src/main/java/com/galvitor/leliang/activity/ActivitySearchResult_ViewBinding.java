/*
 * Wires ActivitySearchResult's annotated fields and click handlers to views found under a root
 * view. The constructor looks up each required view, casts it into the target's field, and keeps
 * each clickable view. It then attaches a debouncing listener that forwards to the matching
 * activity method. unbind undoes all of this, and a second call throws. The one-argument
 * constructor uses the window's decor view as the root.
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
import com.galvitor.leliang.R;

public class ActivitySearchResult_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as already cleared.
   */
  private ActivitySearchResult target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; the back view has no field
   * in the activity, so it is held only here.
   */
  private View view2131297139;

  private View view2131297058;

  private View view2131297250;

  private View view2131296665;

  private View view2131296346;

  @UiThread
  public ActivitySearchResult_ViewBinding(ActivitySearchResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearchResult_ViewBinding(final ActivitySearchResult target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131297139 = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick(clickedView);
      }
    });
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.priceFilter, "field 'priceFilter' and method 'priceFilterClickListener'");
    target.priceFilter = Utils.castView(view, R.id.priceFilter, "field 'priceFilter'", TextView.class);
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.priceFilterClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.stockFilter, "field 'stockFilter' and method 'stockFilterClickListener'");
    target.stockFilter = Utils.castView(view, R.id.stockFilter, "field 'stockFilter'", TextView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.stockFilterClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filter' and method 'filterFilterClickListener'");
    target.filter = Utils.castView(view, R.id.filter, "field 'filter'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filterFilterClickListener(clickedView);
      }
    });
    target.brandMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.brand_multiplestatusview, "field 'brandMultiplestatusview'", MultipleStatusView.class);
    // The back view binds only a click method, so nothing is stored in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearchResult target = this.target;
    // A second unbind fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.productRecycler = null;
    target.priceFilter = null;
    target.stockFilter = null;
    target.filter = null;
    target.brandMultiplestatusview = null;

    // Removing the listeners drops their references to the activity before the view references are
    // cleared.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
