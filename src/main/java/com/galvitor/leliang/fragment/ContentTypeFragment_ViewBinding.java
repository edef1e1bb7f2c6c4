/*
 * Finds the radio group, scroll view, interest list, refresh layout and status view of
 * ContentTypeFragment in the source view and assigns them to its fields; unbind nulls them once
 * and throws on a second call. No listeners are attached, so unbind only clears fields.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContentTypeFragment_ViewBinding implements Unbinder {
  private ContentTypeFragment target;

  @UiThread
  public ContentTypeFragment_ViewBinding(ContentTypeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type, so a layout lacking one
    // of these five fails at bind time rather than later.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.interestList = Utils.findRequiredViewAsType(source, R.id.interestList, "field 'interestList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.typeMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.type_multiplestatusview, "field 'typeMultiplestatusview'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.scrollView = null;
    target.interestList = null;
    target.refreshLayout = null;
    target.typeMultiplestatusview = null;
  }
}
