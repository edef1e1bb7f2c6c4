/*
 * Fills ActivityCommentList's comment RecyclerView and refresh layout from the window's views and
 * clears both on unbind, which may be called only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCommentList_ViewBinding implements Unbinder {
  private ActivityCommentList target;

  @UiThread
  public ActivityCommentList_ViewBinding(ActivityCommentList target) {
    // Needs the content view already set, since the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommentList_ViewBinding(ActivityCommentList target, View source) {
    this.target = target;

    // Throws if comment_list_rec is missing or is not a RecyclerView.
    target.commentListRec = Utils.findRequiredViewAsType(source, R.id.comment_list_rec, "field 'commentListRec'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommentList target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentListRec = null;
    target.refreshLayout = null;
  }
}
