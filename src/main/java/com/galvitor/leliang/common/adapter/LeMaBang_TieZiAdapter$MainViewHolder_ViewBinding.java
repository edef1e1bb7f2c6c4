/*
 * Connects the four RelativeLayout fields of LeMaBang_TieZiAdapter.MainViewHolder to their views
 * by id in the row passed as source. unbind nulls them again, so the holder stops referencing
 * those views.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class LeMaBang_TieZiAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private LeMaBang_TieZiAdapter.MainViewHolder target;

  @UiThread
  public LeMaBang_TieZiAdapter$MainViewHolder_ViewBinding(LeMaBang_TieZiAdapter.MainViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not a
    // RelativeLayout, so the row layout must contain all four.
    target.lemabang_tiezi = Utils.findRequiredViewAsType(source, R.id.lemabang_tiezi, "field 'lemabang_tiezi'", RelativeLayout.class);
    target.lemabang_shouyi = Utils.findRequiredViewAsType(source, R.id.lemabang_shouyi, "field 'lemabang_shouyi'", RelativeLayout.class);
    target.lemabang_guangzhu = Utils.findRequiredViewAsType(source, R.id.lemabang_guangzhu, "field 'lemabang_guangzhu'", RelativeLayout.class);
    target.lemabang_fensi = Utils.findRequiredViewAsType(source, R.id.lemabang_fensi, "field 'lemabang_fensi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeMaBang_TieZiAdapter.MainViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lemabang_tiezi = null;
    target.lemabang_shouyi = null;
    target.lemabang_guangzhu = null;
    target.lemabang_fensi = null;
  }
}
