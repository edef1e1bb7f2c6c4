/*
 * Connects the activity Ccj_LeiJi to its layout: the constructor looks up eight views by resource
 * id and assigns them to the activity's fields, and unbind clears those same fields. The binding
 * must be created after the activity's content view is set, because every lookup is required and
 * ButterKnife throws if an id is absent or the view has another type. unbind may run only once per
 * binding.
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

public class Ccj_LeiJi_ViewBinding implements Unbinder {
  private Ccj_LeiJi target;

  @UiThread
  public Ccj_LeiJi_ViewBinding(Ccj_LeiJi target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ccj_LeiJi_ViewBinding(Ccj_LeiJi target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
    target.ccj_money = Utils.findRequiredViewAsType(source, R.id.ccj_money, "field 'ccj_money'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", ImageView.class);
    target.indent_no = Utils.findRequiredViewAsType(source, R.id.indent_no, "field 'indent_no'", LinearLayout.class);
    target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ccj_LeiJi target = this.target;
    // target doubles as the bound flag: clearing it first makes a second unbind fail here instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
    target.ccj_money = null;
    target.right_tv = null;
    target.indent_no = null;
    target.data_layout = null;
  }
}
