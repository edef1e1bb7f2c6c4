/*
 * Connects MyInterestActivity's annotated fields to the views in its layout and routes taps on the
 * gotoCircleList view to the activity's gotoCircleList method. The one-argument constructor
 * searches the window's decor view. Each lookup fails with an error naming the field if the id is
 * missing or the view has the wrong type. unbind clears the fields and the click listener and may
 * be called only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInterestActivity_ViewBinding implements Unbinder {
  private MyInterestActivity target;

  private View gotoCircleListView;

  @UiThread
  public MyInterestActivity_ViewBinding(MyInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInterestActivity_ViewBinding(final MyInterestActivity target, View source) {
    this.target = target;

    View view;
    target.interestList = Utils.findRequiredViewAsType(source, R.id.interestList, "field 'interestList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.gotoCircleList, "field 'gotoCircleList' and method 'gotoCircleList'");
    target.gotoCircleList = Utils.castView(view, R.id.gotoCircleList, "field 'gotoCircleList'", RoundTextView.class);
    gotoCircleListView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so the circle list
    // isn't opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCircleList(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterestActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interestList = null;
    target.refreshLayout = null;
    target.gotoCircleList = null;
    target.emptyView = null;

    gotoCircleListView.setOnClickListener(null);
    gotoCircleListView = null;
  }
}
