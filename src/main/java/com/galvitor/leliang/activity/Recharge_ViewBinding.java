/*
 * Binds Recharge's five @BindView fields. The constructor finds each view by id under a root view,
 * and unbind clears them. The one-argument constructor uses the window's decor view as the root,
 * so it only works after setContentView; Recharge.onCreate calls ButterKnife.bind(this) right
 * after setContentView.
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

public class Recharge_ViewBinding implements Unbinder {
  private Recharge target;

  @UiThread
  public Recharge_ViewBinding(Recharge target) {
    // The decor view holds the whole content hierarchy, so every id in R.layout.recharge can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Recharge_ViewBinding(Recharge target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // field name in the message says which binding broke.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.pleaseRechargeMonry = Utils.findRequiredViewAsType(source, R.id.please_recharge_monry, "field 'pleaseRechargeMonry'", EditText.class);
    target.affirmRecharge = Utils.findRequiredViewAsType(source, R.id.affirm_recharge, "field 'affirmRecharge'", TextView.class);
    target.haveMoney = Utils.findRequiredViewAsType(source, R.id.have_money, "field 'haveMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Recharge target = this.target;
    // A second call to unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.pleaseRechargeMonry = null;
    target.affirmRecharge = null;
    target.haveMoney = null;
  }
}
