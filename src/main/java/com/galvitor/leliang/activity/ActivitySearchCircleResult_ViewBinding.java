/*
 * Binds ActivitySearchCircleResult's back and search views both as fields and as click sources,
 * plus its result list and top bar. Back and search are looked up once and then cast, so the same
 * view object serves the field and the listener. Each is also kept here for unbind, which clears
 * the fields, detaches both listeners and can be called a single time.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Binds the search result views and the search and back clicks.
 */
public class ActivitySearchCircleResult_ViewBinding implements Unbinder {
  private ActivitySearchCircleResult target;

  private View viewBack;

  private View viewSearch;

  @UiThread
  public ActivitySearchCircleResult_ViewBinding(ActivitySearchCircleResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySearchCircleResult_ViewBinding(final ActivitySearchCircleResult target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
    // castView throws if the view at this id is not an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Taps go to onBackClick through a debounced listener that ignores a tap following too closely
    // on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    // Plain field lookups with a type check; these views get no listener.
    target.searchCircleList = Utils.findRequiredViewAsType(source, R.id.search_circle_list, "field 'searchCircleList'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySearchCircleResult target = this.target;
    // A repeated unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.searchCircleList = null;
    target.topbar = null;

    // Detaches the handlers so later taps no longer reach onBackClick or onSearchClick on the
    // released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
