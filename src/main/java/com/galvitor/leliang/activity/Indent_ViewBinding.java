/*
 * Wires the views of Indent and later releases them. Either constructor looks up ten views by id,
 * among them the title, back, the order-state radio buttons and the paged list, and assigns them
 * to Indent's fields. unbind clears the target and then nulls each field, and it can be called
 * once only.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class Indent_ViewBinding implements Unbinder {
  private Indent target;

  /**
   * Searches from the activity's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public Indent_ViewBinding(Indent target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and checks the view's type, so a layout without one of these ids or
   * with a different view class fails right here rather than later.
   */
  @UiThread
  public Indent_ViewBinding(Indent target, View source) {
    this.target = target;

    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    // Here back is looked up as an ImageView, so the layout must give that id to an image view.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.indentNo = Utils.findRequiredViewAsType(source, R.id.indent_no, "field 'indentNo'", LinearLayout.class);
    target.allIndent = Utils.findRequiredViewAsType(source, R.id.all_indent, "field 'allIndent'", RadioButton.class);
    target.waitIndent = Utils.findRequiredViewAsType(source, R.id.wait_indent, "field 'waitIndent'", RadioButton.class);
    target.waitShipments = Utils.findRequiredViewAsType(source, R.id.wait_shipments, "field 'waitShipments'", RadioButton.class);
    target.waitDelivery = Utils.findRequiredViewAsType(source, R.id.wait_delivery, "field 'waitDelivery'", RadioButton.class);
    target.waitEvaluate = Utils.findRequiredViewAsType(source, R.id.wait_evaluate, "field 'waitEvaluate'", RadioButton.class);
    target.fenye_swipe = Utils.findRequiredViewAsType(source, R.id.fenye_swipe, "field 'fenye_swipe'", SwipeRefreshLayout.class);
    target.fenye_recyclerview = Utils.findRequiredViewAsType(source, R.id.fenye_recyclerview, "field 'fenye_recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Indent target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while Indent is still referenced.
    target.uiTitle = null;
    target.back = null;
    target.indentNo = null;
    target.allIndent = null;
    target.waitIndent = null;
    target.waitShipments = null;
    target.waitDelivery = null;
    target.waitEvaluate = null;
    target.fenye_swipe = null;
    target.fenye_recyclerview = null;
  }
}
