/*
 * Wires each view field of PingLunAdapterRec.MainViewHolder to its view in an inflated comment
 * row, and clears those fields again on unbind. The constructor runs when ButterKnife.bind is
 * called from the holder's constructor, so the fields are set before any onBindViewHolder reads
 * them.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class PingLunAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private PingLunAdapterRec.MainViewHolder target;

  @UiThread
  public PingLunAdapterRec$MainViewHolder_ViewBinding(PingLunAdapterRec.MainViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent from source or
    // the view is not of the given class, and the quoted field description names the field in that
    // error.
    target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", SimpleDraweeView.class);
    target.shangpin_name = Utils.findRequiredViewAsType(source, R.id.shangpin_name, "field 'shangpin_name'", TextView.class);
    target.shangpin_pinglun = Utils.findRequiredViewAsType(source, R.id.shangpin_pinglun, "field 'shangpin_pinglun'", TextView.class);
    target.shangpin_guige = Utils.findRequiredViewAsType(source, R.id.shangpin_guige, "field 'shangpin_guige'", TextView.class);
    target.shangpin_time = Utils.findRequiredViewAsType(source, R.id.shangpin_time, "field 'shangpin_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.haiwaigou_image = Utils.findRequiredViewAsType(source, R.id.haiwaigou_image, "field 'haiwaigou_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunAdapterRec.MainViewHolder target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind call fails
    // here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_icon = null;
    target.shangpin_name = null;
    target.shangpin_pinglun = null;
    target.shangpin_guige = null;
    target.shangpin_time = null;
    target.recyclerView = null;
    target.contentLayout = null;
    target.haiwaigou_image = null;
  }
}
