/*
 * Connects set_pay_mm's annotated fields to views in its layout. The constructor looks up each
 * required view by id in the source view and assigns it to the activity. unbind drops the activity
 * reference and nulls every field, and can run only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class set_pay_mm_ViewBinding implements Unbinder {
  private set_pay_mm target;

  @UiThread
  public set_pay_mm_ViewBinding(set_pay_mm target) {
    // Uses the window's decor view as the source, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public set_pay_mm_ViewBinding(set_pay_mm target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.pelseeYouUsedMm = Utils.findRequiredViewAsType(source, R.id.pelsee_you_used_mm, "field 'pelseeYouUsedMm'", EditText.class);
    target.pelseeYouNewMm = Utils.findRequiredViewAsType(source, R.id.pelsee_you_new_mm, "field 'pelseeYouNewMm'", EditText.class);
    target.pelseeYouAffirmNewMm = Utils.findRequiredViewAsType(source, R.id.pelsee_you_affirm_new_mm, "field 'pelseeYouAffirmNewMm'", EditText.class);
    target.forgetFormerMm = Utils.findRequiredViewAsType(source, R.id.forget_former_mm, "field 'forgetFormerMm'", TextView.class);
    target.affirmSet = Utils.findRequiredViewAsType(source, R.id.affirm_set, "field 'affirmSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    set_pay_mm target = this.target;
    // Because target is nulled below, a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.pelseeYouUsedMm = null;
    target.pelseeYouNewMm = null;
    target.pelseeYouAffirmNewMm = null;
    target.forgetFormerMm = null;
    target.affirmSet = null;
  }
}
