/*
 * Fills DuiHuan's six view fields, the amount EditText, four TextViews and the back LinearLayout,
 * from its view tree; unbind clears the same six so the activity drops its view references.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class DuiHuan_ViewBinding implements Unbinder {
  private DuiHuan target;

  @UiThread
  public DuiHuan_ViewBinding(DuiHuan target) {
    // The decor view root means these lookups only succeed after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuiHuan_ViewBinding(DuiHuan target, View source) {
    this.target = target;

    target.affirmRecharge = Utils.findRequiredViewAsType(source, R.id.affirm_recharge, "field 'affirmRecharge'", TextView.class);
    // Each lookup throws if the id is missing or its view is not of the given class; the quoted
    // string names the field in that error.
    target.pleaseduihuanMonry = Utils.findRequiredViewAsType(source, R.id.please_duihuan_monry, "field 'pleaseduihuanMonry'", EditText.class);
    target.haveMoney = Utils.findRequiredViewAsType(source, R.id.have_money, "field 'haveMoney'", TextView.class);
    target.huode_money = Utils.findRequiredViewAsType(source, R.id.huode_money, "field 'huode_money'", TextView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuiHuan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.affirmRecharge = null;
    target.pleaseduihuanMonry = null;
    target.haveMoney = null;
    target.huode_money = null;
    target.uiTitle = null;
    target.back = null;
  }
}
