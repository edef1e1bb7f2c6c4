/*
 * Looks up the id_gallery LinearLayout in the row and stores it on
 * LeMaBang_quanziAdapter.MainViewHolder, then clears that field on unbind.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class LeMaBang_quanziAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private LeMaBang_quanziAdapter.MainViewHolder target;

  @UiThread
  public LeMaBang_quanziAdapter$MainViewHolder_ViewBinding(LeMaBang_quanziAdapter.MainViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks id_gallery or that view is not a LinearLayout.
    target.id_gallery = Utils.findRequiredViewAsType(source, R.id.id_gallery, "field 'id_gallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeMaBang_quanziAdapter.MainViewHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_gallery = null;
  }
}
