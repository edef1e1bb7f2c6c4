/*
 * Binds the horizontal RecyclerView of a TeMaiProductAdapterRec_Shop.ContentTitleViewHolder to its
 * field, and clears it again. The lookup by id happens in the constructor, and unbind nulls the
 * field and may run only once.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class TeMaiProductAdapterRec_Shop$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private TeMaiProductAdapterRec_Shop.ContentTitleViewHolder target;

  @UiThread
  public TeMaiProductAdapterRec_Shop$ContentTitleViewHolder_ViewBinding(TeMaiProductAdapterRec_Shop.ContentTitleViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not a RecyclerView, binding fails here.
    target.recyclerview_horizontal = Utils.findRequiredViewAsType(source, R.id.recyclerview_horizontal, "field 'recyclerview_horizontal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeMaiProductAdapterRec_Shop.ContentTitleViewHolder target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_horizontal = null;
  }
}
