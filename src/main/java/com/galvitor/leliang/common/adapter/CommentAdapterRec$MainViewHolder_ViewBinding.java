/*
 * Connects the seven views of a review row to the matching CommentAdapterRec.MainViewHolder
 * fields, and later clears them. The constructor looks up each view by id in the source view and
 * casts it to the field's type. unbind drops the holder reference and nulls every field; it may be
 * called only once per binding.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.view.ColoredRatingBar;

public class CommentAdapterRec$MainViewHolder_ViewBinding implements Unbinder {
  private CommentAdapterRec.MainViewHolder target;

  @UiThread
  public CommentAdapterRec$MainViewHolder_ViewBinding(CommentAdapterRec.MainViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source. The quoted description
    // names the field in that error.
    target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", SimpleDraweeView.class);
    target.comment_name = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'comment_name'", TextView.class);
    target.comment_rating = Utils.findRequiredViewAsType(source, R.id.comment_rating, "field 'comment_rating'", ColoredRatingBar.class);
    target.comment_time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'comment_time'", TextView.class);
    target.comment_attribute = Utils.findRequiredViewAsType(source, R.id.comment_attribute, "field 'comment_attribute'", TextView.class);
    target.comment_content = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment_content'", TextView.class);
    target.comment_pics = Utils.findRequiredViewAsType(source, R.id.comment_pics, "field 'comment_pics'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapterRec.MainViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_icon = null;
    target.comment_name = null;
    target.comment_rating = null;
    target.comment_time = null;
    target.comment_attribute = null;
    target.comment_content = null;
    target.comment_pics = null;
  }
}
