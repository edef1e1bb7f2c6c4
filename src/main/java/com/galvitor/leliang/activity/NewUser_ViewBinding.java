/*
 * Fills NewUser's TextViews gl and zc, the SimpleDraweeView userImg, the name text, title text and
 * back container from its view tree; unbind nulls all six so the activity drops those views.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class NewUser_ViewBinding implements Unbinder {
  private NewUser target;

  @UiThread
  public NewUser_ViewBinding(NewUser target) {
    // Defaults the root to the window's decor view, which holds the content once the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUser_ViewBinding(NewUser target, View source) {
    this.target = target;

    target.gl = Utils.findRequiredViewAsType(source, R.id.gl, "field 'gl'", TextView.class);
    target.zc = Utils.findRequiredViewAsType(source, R.id.zc, "field 'zc'", TextView.class);
    // userImg must be a SimpleDraweeView in the layout, or this lookup throws naming the field.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUser target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gl = null;
    target.zc = null;
    target.userImg = null;
    target.userName = null;
    target.uiTitle = null;
    target.back = null;
  }
}
