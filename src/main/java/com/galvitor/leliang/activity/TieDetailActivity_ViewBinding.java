/*
 * Binds TieDetailActivity's three view fields to views in its layout and wires the comment view's
 * click to onCommentClick. unbind clears those fields and the listener again.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class TieDetailActivity_ViewBinding implements Unbinder {
  private TieDetailActivity target;

  private View commentTextView;

  @UiThread
  public TieDetailActivity_ViewBinding(TieDetailActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TieDetailActivity_ViewBinding(final TieDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tieDetailRecycler = Utils.findRequiredViewAsType(source, R.id.tieDetailRecycler, "field 'tieDetailRecycler'", RecyclerView.class);
    // The view is also kept in commentTextView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.commentText, "field 'commentText' and method 'onCommentClick'");
    target.commentText = Utils.castView(view, R.id.commentText, "field 'commentText'", TextView.class);
    commentTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onCommentClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    target.topline = Utils.findRequiredView(source, R.id.topline, "field 'topline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TieDetailActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tieDetailRecycler = null;
    target.commentText = null;
    target.topline = null;

    commentTextView.setOnClickListener(null);
    commentTextView = null;
  }
}
