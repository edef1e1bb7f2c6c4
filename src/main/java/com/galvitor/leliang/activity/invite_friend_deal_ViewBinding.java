/*
 * Looks up the six views that invite_friend_deal marks with @BindView and stores them in its
 * fields, then unbind clears them again. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType fails when an id is missing or its view has another
 * type, and names the field in the error.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class invite_friend_deal_ViewBinding implements Unbinder {
  private invite_friend_deal target;

  @UiThread
  public invite_friend_deal_ViewBinding(invite_friend_deal target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public invite_friend_deal_ViewBinding(invite_friend_deal target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.noCzb = Utils.findRequiredViewAsType(source, R.id.no_czb, "field 'noCzb'", LinearLayout.class);
    target.getCzb = Utils.findRequiredViewAsType(source, R.id.get_czb, "field 'getCzb'", TextView.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  /**
   * this.target is nulled before the fields, so a second call finds it null and throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    invite_friend_deal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.noCzb = null;
    target.getCzb = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
