/*
 * Butter Knife binding for BalanceDetailListAdapterRec.MainViewHolder. The constructor looks up
 * four required views by id in the item view and stores them in the holder's fields. unbind clears
 * those same fields and works only once.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.view.NoScrollListView;

public class BalanceDetailListAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private BalanceDetailListAdapterRec.MainViewHolder target;

  @UiThread
  public BalanceDetailListAdapterRec$MainViewHolder_ViewBinding(
      BalanceDetailListAdapterRec.MainViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.plist = Utils.findRequiredViewAsType(source, R.id.plist, "field 'plist'", NoScrollListView.class);
    target.refundlable = Utils.findRequiredViewAsType(source, R.id.refundlable, "field 'refundlable'", TextView.class);
    target.refundInfo = Utils.findRequiredViewAsType(source, R.id.refundInfo, "field 'refundInfo'", TextView.class);
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.infoBtn, "field 'infoBtn'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailListAdapterRec.MainViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plist = null;
    target.refundlable = null;
    target.refundInfo = null;
    target.infoBtn = null;
  }
}
