/*
 * Finds the titleLable and moreLable TextViews of the main title holder in the inflated view,
 * stores them on the holder, and nulls them again in unbind. ButterKnife.bind in the holder's
 * constructor reaches this class.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class ContentTitleAdapterRec$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private ContentTitleAdapterRec.ContentTitleViewHolder target;

  @UiThread
  public ContentTitleAdapterRec$ContentTitleViewHolder_ViewBinding(
      ContentTitleAdapterRec.ContentTitleViewHolder target, View source) {
    this.target = target;

    target.titleLable = Utils.findRequiredViewAsType(source, R.id.titleLable, "field 'titleLable'", TextView.class);
    target.moreLable = Utils.findRequiredViewAsType(source, R.id.moreLable, "field 'moreLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentTitleAdapterRec.ContentTitleViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLable = null;
    target.moreLable = null;
  }
}
