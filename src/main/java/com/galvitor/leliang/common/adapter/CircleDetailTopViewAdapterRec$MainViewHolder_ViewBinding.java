/*
 * Butter Knife binding for CircleDetailTopViewAdapterRec.MainViewHolder. The constructor finds
 * four required views by id: the icon, the two count labels and the fav image. It stores them in
 * the holder's fields, and unbind nulls the same fields. unbind works only once.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class CircleDetailTopViewAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private CircleDetailTopViewAdapterRec.MainViewHolder target;

  @UiThread
  public CircleDetailTopViewAdapterRec$MainViewHolder_ViewBinding(
      CircleDetailTopViewAdapterRec.MainViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, naming
    // the quoted field in the error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fansNum, "field 'fansNum'", TextView.class);
    target.tieNum = Utils.findRequiredViewAsType(source, R.id.tieNum, "field 'tieNum'", TextView.class);
    target.fav = Utils.findRequiredViewAsType(source, R.id.fav, "field 'fav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailTopViewAdapterRec.MainViewHolder target = this.target;
    // Calling unbind twice fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.fansNum = null;
    target.tieNum = null;
    target.fav = null;
  }
}
