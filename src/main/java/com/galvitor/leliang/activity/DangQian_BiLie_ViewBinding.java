/*
 * Binds and releases the views of DangQian_BiLie: a constructor looks up each view by id under a
 * root view and assigns it to the matching activity field, and unbind sets every one of those
 * fields back to null. Binding must happen after the activity's content view is set, and unbind
 * may run only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

/**
 * Holds the activity only between binding and unbind, so a null target marks a binding that has
 * already been cleared.
 */
public class DangQian_BiLie_ViewBinding implements Unbinder {
  private DangQian_BiLie target;

  @UiThread
  public DangQian_BiLie_ViewBinding(DangQian_BiLie target) {
    // Uses the window's decor view as the search root, which contains the layout installed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DangQian_BiLie_ViewBinding(DangQian_BiLie target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only labels that error.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.guize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'guize'", TextView.class);
    target.layout_ = Utils.findRequiredViewAsType(source, R.id.layout_, "field 'layout_'", LinearLayout.class);
    target.lingqu_one = Utils.findRequiredViewAsType(source, R.id.lingqu_one, "field 'lingqu_one'", Button.class);
    target.lingqu_two = Utils.findRequiredViewAsType(source, R.id.lingqu_two, "field 'lingqu_two'", Button.class);
    target.lingqu_three = Utils.findRequiredViewAsType(source, R.id.lingqu_three, "field 'lingqu_three'", Button.class);
    target.xiaofei_money = Utils.findRequiredViewAsType(source, R.id.xiaofei_money, "field 'xiaofei_money'", TextView.class);
    target.huode_money = Utils.findRequiredViewAsType(source, R.id.huode_money, "field 'huode_money'", TextView.class);
    target.money_one = Utils.findRequiredViewAsType(source, R.id.money_one, "field 'money_one'", TextView.class);
    target.money_two = Utils.findRequiredViewAsType(source, R.id.money_two, "field 'money_two'", TextView.class);
    target.money_three = Utils.findRequiredViewAsType(source, R.id.money_three, "field 'money_three'", TextView.class);
    target.cha_money_one = Utils.findRequiredViewAsType(source, R.id.cha_money_one, "field 'cha_money_one'", TextView.class);
    target.cha_money_two = Utils.findRequiredViewAsType(source, R.id.cha_money_two, "field 'cha_money_two'", TextView.class);
    target.cha_money_three = Utils.findRequiredViewAsType(source, R.id.cha_money_three, "field 'cha_money_three'", TextView.class);
    target.hongbao_one_layout = Utils.findRequiredViewAsType(source, R.id.hongbao_one_layout, "field 'hongbao_one_layout'", LinearLayout.class);
    target.hongbao_two_layout = Utils.findRequiredViewAsType(source, R.id.hongbao_two_layout, "field 'hongbao_two_layout'", LinearLayout.class);
    target.hongbao_three_layout = Utils.findRequiredViewAsType(source, R.id.hongbao_three_layout, "field 'hongbao_three_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangQian_BiLie target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, which would
    // otherwise outlive the binding.
    target.uiTitle = null;
    target.back = null;
    target.guize = null;
    target.layout_ = null;
    target.lingqu_one = null;
    target.lingqu_two = null;
    target.lingqu_three = null;
    target.xiaofei_money = null;
    target.huode_money = null;
    target.money_one = null;
    target.money_two = null;
    target.money_three = null;
    target.cha_money_one = null;
    target.cha_money_two = null;
    target.cha_money_three = null;
    target.hongbao_one_layout = null;
    target.hongbao_two_layout = null;
    target.hongbao_three_layout = null;
  }
}
