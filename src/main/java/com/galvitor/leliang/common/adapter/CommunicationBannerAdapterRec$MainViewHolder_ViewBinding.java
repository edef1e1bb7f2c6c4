/*
 * Fills the banner holder's mainBanner field from the inflated item view and clears it again on
 * unbind. The holder's ButterKnife.bind call reaches this class, so renaming the holder or the
 * field needs the matching change here.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.banner.SimpleImageBanner;

public class CommunicationBannerAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private CommunicationBannerAdapterRec.MainViewHolder target;

  @UiThread
  public CommunicationBannerAdapterRec$MainViewHolder_ViewBinding(CommunicationBannerAdapterRec.MainViewHolder target,
      View source) {
    this.target = target;

    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.mainBanner, "field 'mainBanner'", SimpleImageBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationBannerAdapterRec.MainViewHolder target = this.target;
    // Nulling target before clearing the field makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainBanner = null;
  }
}
