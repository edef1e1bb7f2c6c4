/*
 * Binds New_FragmentTypeCard's views and clicks. The constructor fills typeViewpager and geshu by
 * id, failing if either is missing. It routes messagebox and search clicks through debounced
 * listeners to onMessageClick and onSearchClick. unbind clears the fields and listeners once; a
 * second call throws.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;

public class New_FragmentTypeCard_ViewBinding implements Unbinder {
  private New_FragmentTypeCard target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296922;

  private View view2131297139;

  @UiThread
  public New_FragmentTypeCard_ViewBinding(final New_FragmentTypeCard target, View source) {
    this.target = target;

    View view;
    target.typeViewpager = Utils.findRequiredViewAsType(source, R.id.typeViewpager, "field 'typeViewpager'", ViewPager.class);
    target.geshu = Utils.findRequiredViewAsType(source, R.id.geshu, "field 'geshu'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.messagebox, "method 'onMessageClick'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessageClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    New_FragmentTypeCard target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeViewpager = null;
    target.geshu = null;

    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
