/*
 * Binds and releases the five view fields of TiXian_Deal, using the same pattern as the other
 * binding class. Construction looks up each required view by id and type; unbind clears the target
 * and then every field, and throws if called a second time.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class TiXian_Deal_ViewBinding implements Unbinder {
  private TiXian_Deal target;

  @UiThread
  public TiXian_Deal_ViewBinding(TiXian_Deal target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXian_Deal_ViewBinding(TiXian_Deal target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.layout_ = Utils.findRequiredViewAsType(source, R.id.layout_, "field 'layout_'", LinearLayout.class);
    // The refresh layout and recycler view must have exactly these types, or the lookup throws and
    // the activity cannot start.
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXian_Deal target = this.target;
    // A repeated unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.uiTitle = null;
    target.layout_ = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
