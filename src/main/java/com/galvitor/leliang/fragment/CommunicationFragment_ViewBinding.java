/*
 * Finds CommunicationFragment's list, status view, refresh layout, search text and collect icon in
 * the source view, stores them in the fragment's fields and attaches click listeners to the last
 * two. unbind may run once: it nulls those fields and detaches both listeners.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the community home views; search and communicationCollction both call onSearchClick.
 */
public class CommunicationFragment_ViewBinding implements Unbinder {
  private CommunicationFragment target;

  /**
   * The clickable views are also kept here so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View viewSearch;

  private View viewCommunicationcollction;

  @UiThread
  public CommunicationFragment_ViewBinding(final CommunicationFragment target, View source) {
    this.target = target;

    View view;
    target.rcvCommunicationlist = Utils.findRequiredViewAsType(source, R.id.rcv_communicationlist, "field 'rcvCommunicationlist'", RecyclerView.class);
    target.communicationMultiview = Utils.findRequiredViewAsType(source, R.id.communication_multiview, "field 'communicationMultiview'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws when the id is missing; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    viewSearch = view;
    // The debouncing listener drops further clicks until the first has been handled on the main
    // thread, so a quick double tap does not run onSearchClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.communicationCollction, "field 'communicationCollction' and method 'onSearchClick'");
    target.communicationCollction = Utils.castView(view, R.id.communicationCollction, "field 'communicationCollction'", ImageView.class);
    viewCommunicationcollction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCommunicationlist = null;
    target.communicationMultiview = null;
    target.refreshLayout = null;
    target.search = null;
    target.communicationCollction = null;

    // Listeners are removed so the views no longer call back into the fragment that was just
    // released.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCommunicationcollction.setOnClickListener(null);
    viewCommunicationcollction = null;
  }
}
