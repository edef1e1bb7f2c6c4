/*
 * Attaches CommunicationSearchActivity's delete icon, search field and tag flow layout to its
 * fields, and routes clicks on the delete and back views to its onDeleteHistory and onBackClick
 * methods. The clicked views are kept in view2131296569 and view2131296346, so unbind can detach
 * their listeners and drop every reference to the activity. A second unbind throws, because target
 * is cleared on the first.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.flowtag.FlowTagLayout;

public class CommunicationSearchActivity_ViewBinding implements Unbinder {
  private CommunicationSearchActivity target;

  private View view2131296569;

  private View view2131296346;

  @UiThread
  public CommunicationSearchActivity_ViewBinding(CommunicationSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationSearchActivity_ViewBinding(final CommunicationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The delete view is fetched once and serves both as the delete field, checked to be an
    // ImageView, and as the click source.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteHistory'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131296569 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not run the handler repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteHistory(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AppCompatAutoCompleteTextView.class);
    target.searchFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow_layout, "field 'searchFlowLayout'", FlowTagLayout.class);
    // The back view is not stored in a field of the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.search = null;
    target.searchFlowLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, after the fields
    // have already been cleared.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
