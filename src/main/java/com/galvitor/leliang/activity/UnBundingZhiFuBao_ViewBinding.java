/*
 * Assigns the six view fields of UnBundingZhiFuBao from the views with matching ids, found either
 * under the activity's decor view or under a given root view. Each lookup is required, and its
 * quoted field name appears in the library's error when an id is missing or the view has another
 * type. unbind() nulls target first, so calling it twice throws IllegalStateException, and then
 * drops every view reference.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class UnBundingZhiFuBao_ViewBinding implements Unbinder {
  private UnBundingZhiFuBao target;

  @UiThread
  public UnBundingZhiFuBao_ViewBinding(UnBundingZhiFuBao target) {
    // The decor view exists only after setContentView, so this constructor depends on the activity
    // having set its layout first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBundingZhiFuBao_ViewBinding(UnBundingZhiFuBao target, View source) {
    this.target = target;

    target.zhifubao_ = Utils.findRequiredViewAsType(source, R.id.zhifubao_, "field 'zhifubao_'", EditText.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    target.huoqu_yanzhengma = Utils.findRequiredViewAsType(source, R.id.huoqu_yanzhengma, "field 'huoqu_yanzhengma'", Button.class);
    target.unbinding = Utils.findRequiredViewAsType(source, R.id.unbinding, "field 'unbinding'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The id ui_title maps to uiTitle, the only field here whose name differs from its id.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBundingZhiFuBao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhifubao_ = null;
    target.yanzhengma = null;
    target.huoqu_yanzhengma = null;
    target.unbinding = null;
    target.back = null;
    target.uiTitle = null;
  }
}
