/*
 * Binds the views of a fragment's layout to that fragment's fields and routes two clicks to its
 * handler methods, using Butter Knife. The constructor looks up each view by id under the given
 * root, stores it on the fragment and attaches debounced click listeners. unbind reverses this: it
 * clears every bound field and detaches both listeners. The two must pair one-to-one, since a
 * second unbind throws.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.view.NoScrollListView;

/**
 * One instance serves one fragment view; call unbind when that view goes away, as the Unbinder
 * contract expects.
 */
public class FragmentMyCard_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so unbind also uses it as its already-cleared
   * flag.
   */
  private FragmentMyCard target;

  /**
   * Keeps the for_refund view so unbind can remove the listener set on it.
   */
  private View view2131296688;

  /**
   * Keeps the messagebox view, which has no fragment field, only so unbind can detach its
   * listener.
   */
  private View view2131296922;

  /**
   * Must run on the UI thread with the inflated layout root as source. Each required lookup throws
   * if the id is absent or the view is not the expected type, and the quoted description names the
   * offending field in the message.
   */
  @UiThread
  public FragmentMyCard_ViewBinding(final FragmentMyCard target, View source) {
    this.target = target;

    View view;
    target.head_portrait = Utils.findRequiredViewAsType(source, R.id.head_portrait, "field 'head_portrait'", ImageView.class);
    target.inviteFriend = Utils.findRequiredViewAsType(source, R.id.invite_friend, "field 'inviteFriend'", LinearLayout.class);
    target.indent = Utils.findRequiredViewAsType(source, R.id.indent, "field 'indent'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", LinearLayout.class);
    target.shipments = Utils.findRequiredViewAsType(source, R.id.shipments, "field 'shipments'", LinearLayout.class);
    target.forReceiving = Utils.findRequiredViewAsType(source, R.id.for_receiving, "field 'forReceiving'", LinearLayout.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.usertype = Utils.findRequiredViewAsType(source, R.id.usertype, "field 'usertype'", TextView.class);
    target.payment1 = Utils.findRequiredViewAsType(source, R.id.payment1, "field 'payment1'", RoundTextView.class);
    target.shipments2 = Utils.findRequiredViewAsType(source, R.id.shipments2, "field 'shipments2'", RoundTextView.class);
    target.forReceiving3 = Utils.findRequiredViewAsType(source, R.id.for_receiving3, "field 'forReceiving3'", RoundTextView.class);
    target.forEvaluate4 = Utils.findRequiredViewAsType(source, R.id.for_evaluate4, "field 'forEvaluate4'", RoundTextView.class);
    target.goMyCollect = Utils.findRequiredViewAsType(source, R.id.go_my_collect, "field 'goMyCollect'", LinearLayout.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", TextView.class);
    // The description mentions both the field and the handler, because one missing view breaks
    // both bindings.
    view = Utils.findRequiredView(source, R.id.for_refund, "field 'forRefund' and method 'onRefundClick'");
    // The view is looked up once and then type-checked, so the same instance serves as the field
    // and as the click source.
    target.forRefund = Utils.castView(view, R.id.for_refund, "field 'forRefund'", LinearLayout.class);
    view2131296688 = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first has
    // finished dispatching. A fast double tap therefore calls onRefundClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundClick(p0);
      }
    });
    target.geshu = Utils.findRequiredViewAsType(source, R.id.geshu, "field 'geshu'", ImageView.class);
    target.hyjs = Utils.findRequiredViewAsType(source, R.id.hyjs, "field 'hyjs'", ImageView.class);
    target.go_my_pingjia = Utils.findRequiredViewAsType(source, R.id.go_my_pingjia, "field 'go_my_pingjia'", LinearLayout.class);
    target.service_onlines = Utils.findRequiredViewAsType(source, R.id.service_onlines, "field 'service_onlines'", LinearLayout.class);
    target.liebiao = Utils.findRequiredViewAsType(source, R.id.liebiao, "field 'liebiao'", NoScrollListView.class);
    target.shezhi = Utils.findRequiredViewAsType(source, R.id.shezhi, "field 'shezhi'", ImageView.class);
    target.ccb_price = Utils.findRequiredViewAsType(source, R.id.ccb_price, "field 'ccb_price'", TextView.class);
    target.ccj_price = Utils.findRequiredViewAsType(source, R.id.ccj_price, "field 'ccj_price'", TextView.class);
    target.ccb_layout_ly = Utils.findRequiredViewAsType(source, R.id.ccb_layout_ly, "field 'ccb_layout_ly'", LinearLayout.class);
    target.ccj_layout_ly = Utils.findRequiredViewAsType(source, R.id.ccj_layout_ly, "field 'ccj_layout_ly'", LinearLayout.class);
    // Only the click handler is bound here, so no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.messagebox, "method 'onMessageClick'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyCard target = this.target;
    // The instance is cleared before the fields, so a repeated call fails right here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a destroyed layout.
    target.head_portrait = null;
    target.inviteFriend = null;
    target.indent = null;
    target.payment = null;
    target.shipments = null;
    target.forReceiving = null;
    target.evaluate = null;
    target.name = null;
    target.textView = null;
    target.usertype = null;
    target.payment1 = null;
    target.shipments2 = null;
    target.forReceiving3 = null;
    target.forEvaluate4 = null;
    target.goMyCollect = null;
    target.refund = null;
    target.forRefund = null;
    target.geshu = null;
    target.hyjs = null;
    target.go_my_pingjia = null;
    target.service_onlines = null;
    target.liebiao = null;
    target.shezhi = null;
    target.ccb_price = null;
    target.ccj_price = null;
    target.ccb_layout_ly = null;
    target.ccj_layout_ly = null;

    // The anonymous listeners capture the fragment. Removing them breaks the link from the views
    // back to it.
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
