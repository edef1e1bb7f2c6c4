/*
 * Butter Knife binding for Set_yunyu: looks up the nine injected views by id, including both
 * panels, and unbind nulls them again.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class Set_yunyu_ViewBinding implements Unbinder {
  private Set_yunyu target;

  @UiThread
  public Set_yunyu_ViewBinding(Set_yunyu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Set_yunyu_ViewBinding(Set_yunyu target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type differs; the quoted text names
    // the field in that error.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ybb = Utils.findRequiredViewAsType(source, R.id.ybb, "field 'ybb'", TextView.class);
    target.hyz = Utils.findRequiredViewAsType(source, R.id.hyz, "field 'hyz'", TextView.class);
    target.byz = Utils.findRequiredViewAsType(source, R.id.byz, "field 'byz'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", RelativeLayout.class);
    target.xgz = Utils.findRequiredViewAsType(source, R.id.xgz, "field 'xgz'", TextView.class);
    target.xwz = Utils.findRequiredViewAsType(source, R.id.xwz, "field 'xwz'", TextView.class);
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Set_yunyu target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.ybb = null;
    target.hyz = null;
    target.byz = null;
    target.one = null;
    target.xgz = null;
    target.xwz = null;
    target.two = null;
  }
}
