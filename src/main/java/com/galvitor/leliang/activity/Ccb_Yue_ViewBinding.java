/*
 * Binds the monthly income screen's views onto the fields of a Ccb_Yue activity and clears them
 * again. Each id is looked up under the window's decor view, or under a given source view, and
 * must be of the stated class. right_tv is looked up as an ImageView, matching the activity's
 * field type. unbind releases the activity reference and nulls every field it set, and it throws
 * if run a second time.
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

public class Ccb_Yue_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private Ccb_Yue target;

  @UiThread
  public Ccb_Yue_ViewBinding(Ccb_Yue target) {
    // Searches the activity's whole window, so setContentView must come first, as it does in
    // Ccb_Yue.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ccb_Yue_ViewBinding(Ccb_Yue target, View source) {
    this.target = target;

    // Any view that is missing or of another class throws, naming the field in the message.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", ImageView.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
    target.ccb_money = Utils.findRequiredViewAsType(source, R.id.ccb_money, "field 'ccb_money'", TextView.class);
    target.indent_no = Utils.findRequiredViewAsType(source, R.id.indent_no, "field 'indent_no'", LinearLayout.class);
    target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the reference before the fields means a repeated call fails at the check instead of
    // nulling the fields twice.
    Ccb_Yue target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uiTitle = null;
    target.back = null;
    target.right_tv = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
    target.ccb_money = null;
    target.indent_no = null;
    target.data_layout = null;
  }
}
