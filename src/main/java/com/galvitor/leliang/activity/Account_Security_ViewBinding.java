/*
 * Binds the views of an Account_Security screen to its fields and later clears them. Either
 * constructor looks up each view by id under a root view: the one-argument form uses the window's
 * decor view, and the two-argument form takes any root. Every lookup is required, so a missing id
 * or a view of another class throws. unbind releases every field once; a second call throws.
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

public class Account_Security_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings were already cleared.
   */
  private Account_Security target;

  @UiThread
  public Account_Security_ViewBinding(Account_Security target) {
    // Uses the decor view as the root, so the activity's content must already be set when this
    // runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Account_Security_ViewBinding(Account_Security target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a TextView; the quoted name is
    // used in that exception's message.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.bindingPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'bindingPhone'", TextView.class);
    target.bindingPhoneLy = Utils.findRequiredViewAsType(source, R.id.binding_phone_ly, "field 'bindingPhoneLy'", LinearLayout.class);
    target.bindingMail = Utils.findRequiredViewAsType(source, R.id.binding_mail, "field 'bindingMail'", TextView.class);
    target.bindingMailLy = Utils.findRequiredViewAsType(source, R.id.binding_mail_ly, "field 'bindingMailLy'", LinearLayout.class);
    target.shimingset = Utils.findRequiredViewAsType(source, R.id.shimingset, "field 'shimingset'", LinearLayout.class);
    target.binding_shimingset = Utils.findRequiredViewAsType(source, R.id.binding_shimingset, "field 'binding_shimingset'", TextView.class);
    target.bindingShejiao = Utils.findRequiredViewAsType(source, R.id.binding_shejiao, "field 'bindingShejiao'", TextView.class);
    target.shejiaobangding = Utils.findRequiredViewAsType(source, R.id.shejiaobangding, "field 'shejiaobangding'", LinearLayout.class);
    target.binding_zhifubao_ly = Utils.findRequiredViewAsType(source, R.id.binding_zhifubao_ly, "field 'binding_zhifubao_ly'", LinearLayout.class);
    target.binding_zhifubao = Utils.findRequiredViewAsType(source, R.id.binding_zhifubao, "field 'binding_zhifubao'", TextView.class);
    target.setMm = Utils.findRequiredViewAsType(source, R.id.set_mm, "field 'setMm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Account_Security target = this.target;
    // Nulling target first makes any later unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be released while the activity object is still
    // alive.
    target.uiTitle = null;
    target.back = null;
    target.bindingPhone = null;
    target.bindingPhoneLy = null;
    target.bindingMail = null;
    target.bindingMailLy = null;
    target.shimingset = null;
    target.binding_shimingset = null;
    target.bindingShejiao = null;
    target.shejiaobangding = null;
    target.binding_zhifubao_ly = null;
    target.binding_zhifubao = null;
    target.setMm = null;
  }
}
