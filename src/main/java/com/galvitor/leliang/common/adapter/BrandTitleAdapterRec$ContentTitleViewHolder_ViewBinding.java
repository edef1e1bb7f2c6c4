/*
 * Butter Knife binding for BrandTitleAdapterRec.ContentTitleViewHolder. The constructor finds the
 * required brandParentTitle TextView and assigns it to titleLable. unbind nulls that field and
 * works only once.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class BrandTitleAdapterRec$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private BrandTitleAdapterRec.ContentTitleViewHolder target;

  @UiThread
  public BrandTitleAdapterRec$ContentTitleViewHolder_ViewBinding(
      BrandTitleAdapterRec.ContentTitleViewHolder target, View source) {
    this.target = target;

    target.titleLable = Utils.findRequiredViewAsType(source, R.id.brandParentTitle, "field 'titleLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandTitleAdapterRec.ContentTitleViewHolder target = this.target;
    // Throws on a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLable = null;
  }
}
