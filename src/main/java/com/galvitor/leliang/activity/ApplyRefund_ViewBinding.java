/*
 * Binds the views of ApplyRefund: the constructor looks up each required view by id under a root
 * view and assigns it to the matching field. unbind clears those fields and the stored target, so
 * each binding can be released once. If a view is missing or has the wrong type, the lookup fails
 * while the screen is being created.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;

public class ApplyRefund_ViewBinding implements Unbinder {
  private ApplyRefund target;

  @UiThread
  public ApplyRefund_ViewBinding(ApplyRefund target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefund_ViewBinding(ApplyRefund target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class.
    target.servicename = Utils.findRequiredViewAsType(source, R.id.servicename, "field 'servicename'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.groutbei = Utils.findRequiredViewAsType(source, R.id.groutbei, "field 'groutbei'", TextView.class);
    target.amountMoney = Utils.findRequiredViewAsType(source, R.id.amountMoney, "field 'amountMoney'", TextView.class);
    target.outpayBtn = Utils.findRequiredViewAsType(source, R.id.outpayBtn, "field 'outpayBtn'", RoundTextView.class);
    // refundMoneyLayout is typed as a plain View, so no cast is checked.
    target.refundMoneyLayout = Utils.findRequiredView(source, R.id.refundMoneyLayout, "field 'refundMoneyLayout'");
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.lianxikefu = Utils.findRequiredViewAsType(source, R.id.lianxikefu, "field 'lianxikefu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefund target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicename = null;
    target.money = null;
    target.groutbei = null;
    target.amountMoney = null;
    target.outpayBtn = null;
    target.refundMoneyLayout = null;
    target.back = null;
    target.ui_title = null;
    target.lianxikefu = null;
  }
}
