/*
 * Fills Enchashment's title, back container, balance text, amount input and confirm text from its
 * view tree, and unbind nulls all five so the activity stops holding those views.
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

public class Enchashment_ViewBinding implements Unbinder {
  private Enchashment target;

  @UiThread
  public Enchashment_ViewBinding(Enchashment target) {
    // Rooted at the window's decor view, so it only works once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Enchashment_ViewBinding(Enchashment target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.haveMoney = Utils.findRequiredViewAsType(source, R.id.have_money, "field 'haveMoney'", TextView.class);
    // Throws if R.id.please_tixian_monry is absent or not an EditText, naming this field in the
    // message.
    target.pleaseTixianMonry = Utils.findRequiredViewAsType(source, R.id.please_tixian_monry, "field 'pleaseTixianMonry'", EditText.class);
    target.affirmTixian = Utils.findRequiredViewAsType(source, R.id.affirm_tixian, "field 'affirmTixian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Enchashment target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.haveMoney = null;
    target.pleaseTixianMonry = null;
    target.affirmTixian = null;
  }
}
