/*
 * Looks up the fragment's list and status views by id in the inflated layout and assigns them to
 * its fields, failing if either is missing or has the wrong type; unbind sets both fields back to
 * null.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;

public class FragmentRecyclerHome_ViewBinding implements Unbinder {
  private FragmentRecyclerHome target;

  @UiThread
  public FragmentRecyclerHome_ViewBinding(FragmentRecyclerHome target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'recyclerView'", FamiliarRecyclerView.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRecyclerHome target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mainMultiplestatusview = null;
  }
}
