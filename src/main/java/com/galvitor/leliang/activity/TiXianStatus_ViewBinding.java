/*
 * Binds and releases the view fields of TiXianStatus. The constructor looks up each view by id in
 * the given root and writes it into the matching field. unbind clears the target reference first
 * and then nulls every field, so the activity no longer holds those views.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class TiXianStatus_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private TiXianStatus target;

  @UiThread
  public TiXianStatus_ViewBinding(TiXianStatus target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianStatus_ViewBinding(TiXianStatus target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.tixian_money = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixian_money'", TextView.class);
    target.tixian_stutas_layout = Utils.findRequiredViewAsType(source, R.id.tixian_stutas_layout, "field 'tixian_stutas_layout'", LinearLayout.class);
    target.tixian_imger = Utils.findRequiredViewAsType(source, R.id.tixian_imger, "field 'tixian_imger'", ImageView.class);
    target.tixian_Text = Utils.findRequiredViewAsType(source, R.id.tixian_Text, "field 'tixian_Text'", TextView.class);
    target.shengqing_time = Utils.findRequiredViewAsType(source, R.id.shengqing_time, "field 'shengqing_time'", TextView.class);
    target.chuli_time = Utils.findRequiredViewAsType(source, R.id.chuli_time, "field 'chuli_time'", TextView.class);
    target.result_time = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'result_time'", TextView.class);
    target.lianxikefu = Utils.findRequiredViewAsType(source, R.id.lianxikefu, "field 'lianxikefu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianStatus target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    target.back = null;
    target.uiTitle = null;
    target.tixian_money = null;
    target.tixian_stutas_layout = null;
    target.tixian_imger = null;
    target.tixian_Text = null;
    target.shengqing_time = null;
    target.chuli_time = null;
    target.result_time = null;
    target.lianxikefu = null;
  }
}
