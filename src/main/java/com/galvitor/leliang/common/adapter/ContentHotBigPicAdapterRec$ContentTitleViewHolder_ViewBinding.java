/*
 * Assigns the five views of the hot-product holder from the inflated item view: the images
 * remai_one, remai_two and biaoqian, and the texts remai_text_one and remai_text_two. It clears
 * them again on unbind. The holder's ButterKnife.bind call reaches this class, so each id must
 * exist in item_main_hot_big_pic with the matching widget type or binding throws.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class ContentHotBigPicAdapterRec$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private ContentHotBigPicAdapterRec.ContentTitleViewHolder target;

  @UiThread
  public ContentHotBigPicAdapterRec$ContentTitleViewHolder_ViewBinding(
      ContentHotBigPicAdapterRec.ContentTitleViewHolder target, View source) {
    this.target = target;

    target.remai_one = Utils.findRequiredViewAsType(source, R.id.remai_one, "field 'remai_one'", ImageView.class);
    target.remai_two = Utils.findRequiredViewAsType(source, R.id.remai_two, "field 'remai_two'", ImageView.class);
    target.biaoqian = Utils.findRequiredViewAsType(source, R.id.biaoqian, "field 'biaoqian'", ImageView.class);
    target.remai_text_one = Utils.findRequiredViewAsType(source, R.id.remai_text_one, "field 'remai_text_one'", TextView.class);
    target.remai_text_two = Utils.findRequiredViewAsType(source, R.id.remai_text_two, "field 'remai_text_two'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentHotBigPicAdapterRec.ContentTitleViewHolder target = this.target;
    // Because target is nulled before the fields, only the first unbind clears them and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remai_one = null;
    target.remai_two = null;
    target.biaoqian = null;
    target.remai_text_one = null;
    target.remai_text_two = null;
  }
}
