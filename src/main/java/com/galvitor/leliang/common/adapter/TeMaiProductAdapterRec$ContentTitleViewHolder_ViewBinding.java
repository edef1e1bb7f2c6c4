/*
 * Binds the two views of a TeMaiProductAdapterRec.ContentTitleViewHolder to its fields, the
 * countdown view and its label, and clears them again. The constructor looks each view up by id in
 * the source view. unbind nulls both fields and may be called only once.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.galvitor.leliang.R;

public class TeMaiProductAdapterRec$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private TeMaiProductAdapterRec.ContentTitleViewHolder target;

  @UiThread
  public TeMaiProductAdapterRec$ContentTitleViewHolder_ViewBinding(TeMaiProductAdapterRec.ContentTitleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type.
    target.daojishi = Utils.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", CountdownView.class);
    target.miaoshi_text = Utils.findRequiredViewAsType(source, R.id.miaoshi_text, "field 'miaoshi_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeMaiProductAdapterRec.ContentTitleViewHolder target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daojishi = null;
    target.miaoshi_text = null;
  }
}
