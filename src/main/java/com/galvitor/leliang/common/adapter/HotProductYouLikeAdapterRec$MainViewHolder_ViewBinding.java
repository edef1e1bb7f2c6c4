package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class HotProductYouLikeAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private HotProductYouLikeAdapterRec.MainViewHolder target;

  @UiThread
  public HotProductYouLikeAdapterRec$MainViewHolder_ViewBinding(HotProductYouLikeAdapterRec.MainViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.haiwaigou_image = Utils.findRequiredViewAsType(source, R.id.haiwaigou_image, "field 'haiwaigou_image'", ImageView.class);
    target.new_prices = Utils.findRequiredViewAsType(source, R.id.new_prices, "field 'new_prices'", TextView.class);
    target.new_fanczb_layout = Utils.findRequiredViewAsType(source, R.id.new_fanczb_layout, "field 'new_fanczb_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotProductYouLikeAdapterRec.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.price = null;
    target.haiwaigou_image = null;
    target.new_prices = null;
    target.new_fanczb_layout = null;
  }
}
