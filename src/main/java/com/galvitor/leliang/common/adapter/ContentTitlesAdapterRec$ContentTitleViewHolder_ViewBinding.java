/*
 * Binds the two TextView fields of ContentTitlesAdapterRec.ContentTitleViewHolder to the views
 * found by id inside the row passed as source, and clears them again on unbind. ButterKnife.bind
 * in the holder's constructor looks this class up by name.
 */
package com.galvitor.leliang.common.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class ContentTitlesAdapterRec$ContentTitleViewHolder_ViewBinding implements Unbinder {
  private ContentTitlesAdapterRec.ContentTitleViewHolder target;

  @UiThread
  public ContentTitlesAdapterRec$ContentTitleViewHolder_ViewBinding(ContentTitlesAdapterRec.ContentTitleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the id or the view is not a TextView.
    target.titleLable = Utils.findRequiredViewAsType(source, R.id.titleLable, "field 'titleLable'", TextView.class);
    target.moreLable = Utils.findRequiredViewAsType(source, R.id.moreLable, "field 'moreLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentTitlesAdapterRec.ContentTitleViewHolder target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLable = null;
    target.moreLable = null;
  }
}
