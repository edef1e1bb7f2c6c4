/*
 * Assigns the fourteen view fields of UserCenter from IDs found under a root view, and unbind
 * nulls them again. The constructor without a root view searches the activity window's decor view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class UserCenter_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private UserCenter target;

  @UiThread
  public UserCenter_ViewBinding(UserCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenter_ViewBinding(UserCenter target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its ID is absent or the view cannot be cast to
    // the given class. The quoted label identifies the field in the exception message.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // binding_img is looked up as a SimpleDraweeView, a drawee view from the com.facebook.drawee
    // package, so the layout must declare that type at this ID.
    target.bindingImg = Utils.findRequiredViewAsType(source, R.id.binding_img, "field 'bindingImg'", SimpleDraweeView.class);
    // Several text fields are paired with a LinearLayout found under a separate ID ending in _ly.
    // Both must exist in the layout, or binding fails at the first one missing.
    target.bindingImgLy = Utils.findRequiredViewAsType(source, R.id.binding_img_ly, "field 'bindingImgLy'", LinearLayout.class);
    target.bindingName = Utils.findRequiredViewAsType(source, R.id.binding_name, "field 'bindingName'", TextView.class);
    target.bindingNameLy = Utils.findRequiredViewAsType(source, R.id.binding_name_ly, "field 'bindingNameLy'", LinearLayout.class);
    target.bindingSex = Utils.findRequiredViewAsType(source, R.id.binding_sex, "field 'bindingSex'", TextView.class);
    target.bindingSexLy = Utils.findRequiredViewAsType(source, R.id.binding_sex_ly, "field 'bindingSexLy'", LinearLayout.class);
    target.bindingArea = Utils.findRequiredViewAsType(source, R.id.binding_area, "field 'bindingArea'", TextView.class);
    target.bindingAreaLy = Utils.findRequiredViewAsType(source, R.id.binding_area_ly, "field 'bindingAreaLy'", LinearLayout.class);
    target.bindingPhone = Utils.findRequiredViewAsType(source, R.id.binding_phone, "field 'bindingPhone'", TextView.class);
    target.bindingYunyuset = Utils.findRequiredViewAsType(source, R.id.binding_yunyuset, "field 'bindingYunyuset'", TextView.class);
    target.yunyuset = Utils.findRequiredViewAsType(source, R.id.yunyuset, "field 'yunyuset'", LinearLayout.class);
    // binding_shimingset is a TextView field whose name keeps an underscore, unlike the camel-case
    // fields above. The field in UserCenter must carry exactly this name.
    target.binding_shimingset = Utils.findRequiredViewAsType(source, R.id.binding_shimingset, "field 'binding_shimingset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenter target = this.target;
    // Throws IllegalStateException when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity's views can be released
    // after unbinding.
    target.uiTitle = null;
    target.back = null;
    target.bindingImg = null;
    target.bindingImgLy = null;
    target.bindingName = null;
    target.bindingNameLy = null;
    target.bindingSex = null;
    target.bindingSexLy = null;
    target.bindingArea = null;
    target.bindingAreaLy = null;
    target.bindingPhone = null;
    target.bindingYunyuset = null;
    target.yunyuset = null;
    target.binding_shimingset = null;
  }
}
