/*
 * Looks up the titleLable and moreLable TextViews of the title holder in the inflated item view,
 * assigns them, and clears both on unbind. The holder's ButterKnife.bind call reaches this class,
 * and a missing or differently typed view fails the binding with an exception naming the field.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class CommunicationTitleAdapterRec$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private CommunicationTitleAdapterRec.ContentTitleViewHolder target;

  @UiThread
  public CommunicationTitleAdapterRec$ContentTitleViewHolder_ViewBinding(
      CommunicationTitleAdapterRec.ContentTitleViewHolder target, View source) {
    this.target = target;

    target.titleLable = Utils.findRequiredViewAsType(source, R.id.titleLable, "field 'titleLable'", TextView.class);
    target.moreLable = Utils.findRequiredViewAsType(source, R.id.moreLable, "field 'moreLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationTitleAdapterRec.ContentTitleViewHolder target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLable = null;
    target.moreLable = null;
  }
}
