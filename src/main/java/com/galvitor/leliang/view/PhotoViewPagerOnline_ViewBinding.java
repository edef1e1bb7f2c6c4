/*
 * Binds the view_pager and desc views of a PhotoViewPagerOnline to its viewPager and mDescText
 * fields, and clears both in unbind.
 */
package com.galvitor.leliang.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class PhotoViewPagerOnline_ViewBinding implements Unbinder {
  private PhotoViewPagerOnline target;

  @UiThread
  public PhotoViewPagerOnline_ViewBinding(PhotoViewPagerOnline target) {
    // Without an explicit source view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewPagerOnline_ViewBinding(PhotoViewPagerOnline target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MultiTouchViewPager.class);
    target.mDescText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDescText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewPagerOnline target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mDescText = null;
  }
}
