/*
 * Connects a Ccb_LeiJi's eight view fields to its layout and later clears them. Lookups run
 * against the activity's window decor view or a supplied root, and each one throws if the id is
 * missing or the view has a different type, so the layout set in onCreate must contain all eight
 * ids. unbind nulls every field and the stored target, and calling it twice throws
 * IllegalStateException.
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

public class Ccb_LeiJi_ViewBinding implements Unbinder {
  private Ccb_LeiJi target;

  @UiThread
  public Ccb_LeiJi_ViewBinding(Ccb_LeiJi target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ccb_LeiJi_ViewBinding(Ccb_LeiJi target, View source) {
    // The target is kept so that unbind can clear the same fields it filled here.
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", ImageView.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
    target.ccb_money = Utils.findRequiredViewAsType(source, R.id.ccb_money, "field 'ccb_money'", TextView.class);
    target.indent_no = Utils.findRequiredViewAsType(source, R.id.indent_no, "field 'indent_no'", LinearLayout.class);
    target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ccb_LeiJi target = this.target;
    // A null target means unbind already ran, and the check throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.right_tv = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
    target.ccb_money = null;
    target.indent_no = null;
    target.data_layout = null;
  }
}
