/*
 * Butter Knife binding for Set_social: the constructor finds each injected view by id in a root
 * view and stores it in the activity's field, and unbind sets those fields back to null.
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

public class Set_social_ViewBinding implements Unbinder {
  private Set_social target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run, as
   * onCreate does before ButterKnife.bind.
   */
  @UiThread
  public Set_social_ViewBinding(Set_social target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_social_ViewBinding(Set_social target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name identifies the failing field in that error.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.weixinState = Utils.findRequiredViewAsType(source, R.id.weixin_state, "field 'weixinState'", TextView.class);
    target.qqState = Utils.findRequiredViewAsType(source, R.id.qq_state, "field 'qqState'", TextView.class);
    target.data = Utils.findRequiredViewAsType(source, R.id.data, "field 'data'", TextView.class);
    target.q = Utils.findRequiredViewAsType(source, R.id.q, "field 'q'", TextView.class);
    target.j = Utils.findRequiredViewAsType(source, R.id.j, "field 'j'", TextView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", LinearLayout.class);
    target.setWeixin = Utils.findRequiredViewAsType(source, R.id.set_weixin, "field 'setWeixin'", LinearLayout.class);
    target.setQq = Utils.findRequiredViewAsType(source, R.id.set_qq, "field 'setQq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Set_social target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.weixinState = null;
    target.qqState = null;
    target.data = null;
    target.q = null;
    target.j = null;
    target.set = null;
    target.setWeixin = null;
    target.setQq = null;
  }
}
