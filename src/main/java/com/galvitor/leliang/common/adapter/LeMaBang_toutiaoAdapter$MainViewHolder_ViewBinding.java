/*
 * Finds the paomadeng MarqueeView in the row and assigns it to
 * LeMaBang_toutiaoAdapter.MainViewHolder, then releases it again on unbind.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class LeMaBang_toutiaoAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private LeMaBang_toutiaoAdapter.MainViewHolder target;

  @UiThread
  public LeMaBang_toutiaoAdapter$MainViewHolder_ViewBinding(LeMaBang_toutiaoAdapter.MainViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row has no paomadeng view or that view is not a MarqueeView.
    target.paomadeng = Utils.findRequiredViewAsType(source, R.id.paomadeng, "field 'paomadeng'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeMaBang_toutiaoAdapter.MainViewHolder target = this.target;
    // A second unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paomadeng = null;
  }
}
