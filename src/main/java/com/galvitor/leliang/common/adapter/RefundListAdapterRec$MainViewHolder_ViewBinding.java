/*
 * Connects the four view fields of RefundListAdapterRec.MainViewHolder to views in a refund row
 * when ButterKnife.bind runs in the holder's constructor, and nulls them on unbind.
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

public class RefundListAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private RefundListAdapterRec.MainViewHolder target;

  @UiThread
  public RefundListAdapterRec$MainViewHolder_ViewBinding(RefundListAdapterRec.MainViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class makes findRequiredViewAsType throw, with the quoted text
    // naming the field.
    target.plist = Utils.findRequiredViewAsType(source, R.id.plist, "field 'plist'", NoScrollListView.class);
    target.refundlable = Utils.findRequiredViewAsType(source, R.id.refundlable, "field 'refundlable'", TextView.class);
    target.refundInfo = Utils.findRequiredViewAsType(source, R.id.refundInfo, "field 'refundInfo'", TextView.class);
    target.infoBtn = Utils.findRequiredViewAsType(source, R.id.infoBtn, "field 'infoBtn'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListAdapterRec.MainViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plist = null;
    target.refundlable = null;
    target.refundInfo = null;
    target.infoBtn = null;
  }
}
