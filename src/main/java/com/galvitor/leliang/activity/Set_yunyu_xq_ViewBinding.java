/*
 * Wires the views of the Set_yunyu_xq screen into that screen's fields and clears them again. The
 * two-argument constructor looks up each required view by id under a source view, casts it to the
 * declared widget type and stores it straight into the target's field. The one-argument form uses
 * the window's decor view as that source. unbind drops the target reference first and then nulls
 * every field it set, so the screen must not touch those views after unbinding.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class Set_yunyu_xq_ViewBinding implements Unbinder {
  private Set_yunyu_xq target;

  @UiThread
  public Set_yunyu_xq_ViewBinding(Set_yunyu_xq target) {
    // Searching from the decor view covers the whole window, so this form only works once the
    // target has set its content view; otherwise the required lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_yunyu_xq_ViewBinding(Set_yunyu_xq target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under the source view, or if the view has a different class. A layout change that removes or
    // retypes one of these views therefore fails here at bind time rather than later.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.stateTitle = Utils.findRequiredViewAsType(source, R.id.state_title, "field 'stateTitle'", TextView.class);
    target.setTime = Utils.findRequiredViewAsType(source, R.id.set_time, "field 'setTime'", LinearLayout.class);
    target.byRecompose = Utils.findRequiredViewAsType(source, R.id.by_recompose, "field 'byRecompose'", TextView.class);
    target.setByzTime = Utils.findRequiredViewAsType(source, R.id.set_byz_time, "field 'setByzTime'", LinearLayout.class);
    target.hyRecompose = Utils.findRequiredViewAsType(source, R.id.hy_recompose, "field 'hyRecompose'", TextView.class);
    target.setHyzTime = Utils.findRequiredViewAsType(source, R.id.set_hyz_time, "field 'setHyzTime'", LinearLayout.class);
    target.hyState = Utils.findRequiredViewAsType(source, R.id.hy_state, "field 'hyState'", LinearLayout.class);
    target.setBbName = Utils.findRequiredViewAsType(source, R.id.set_bb_name, "field 'setBbName'", EditText.class);
    target.setShengri = Utils.findRequiredViewAsType(source, R.id.set_shengri, "field 'setShengri'", TextView.class);
    target.setBbWeman = Utils.findRequiredViewAsType(source, R.id.set_bb_weman, "field 'setBbWeman'", RadioButton.class);
    target.setBbMan = Utils.findRequiredViewAsType(source, R.id.set_bb_man, "field 'setBbMan'", RadioButton.class);
    target.setBbTz = Utils.findRequiredViewAsType(source, R.id.set_bb_tz, "field 'setBbTz'", TextView.class);
    target.setBbSg = Utils.findRequiredViewAsType(source, R.id.set_bb_sg, "field 'setBbSg'", TextView.class);
    target.setBbInfo = Utils.findRequiredViewAsType(source, R.id.set_bb_info, "field 'setBbInfo'", LinearLayout.class);
    target.userState = Utils.findRequiredViewAsType(source, R.id.user_state, "field 'userState'", TextView.class);
    target.bbsrRecompose = Utils.findRequiredViewAsType(source, R.id.bbsr_recompose, "field 'bbsrRecompose'", TextView.class);
    target.setYybbTime = Utils.findRequiredViewAsType(source, R.id.set_yybb_time, "field 'setYybbTime'", LinearLayout.class);
    target.chakanYuchanqi = Utils.findRequiredViewAsType(source, R.id.chakan_yuchanqi, "field 'chakanYuchanqi'", TextView.class);
    target.chakanBbShengri = Utils.findRequiredViewAsType(source, R.id.chakan_bb_shengri, "field 'chakanBbShengri'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Set_yunyu_xq target = this.target;
    // A second call finds the reference already cleared and throws, so the owner must call unbind
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the screen no longer holds its view tree; any later
    // access to them raises a NullPointerException.
    target.uiTitle = null;
    target.back = null;
    target.rightTv = null;
    target.date = null;
    target.stateTitle = null;
    target.setTime = null;
    target.byRecompose = null;
    target.setByzTime = null;
    target.hyRecompose = null;
    target.setHyzTime = null;
    target.hyState = null;
    target.setBbName = null;
    target.setShengri = null;
    target.setBbWeman = null;
    target.setBbMan = null;
    target.setBbTz = null;
    target.setBbSg = null;
    target.setBbInfo = null;
    target.userState = null;
    target.bbsrRecompose = null;
    target.setYybbTime = null;
    target.chakanYuchanqi = null;
    target.chakanBbShengri = null;
  }
}
