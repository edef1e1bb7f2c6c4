/*
 * Assigns ActivityCollctionList's title, list, MultipleStatusView, back icon and refresh layout
 * from the inflated layout and releases them in unbind. The activity is kept in target from
 * construction until unbind. The one-argument constructor depends on the activity's layout already
 * being in its window.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.galvitor.leliang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityCollctionList_ViewBinding implements Unbinder {
  private ActivityCollctionList target;

  @UiThread
  public ActivityCollctionList_ViewBinding(ActivityCollctionList target) {
    // Uses the decor view as root, which finds nothing until the activity's content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCollctionList_ViewBinding(ActivityCollctionList target, View source) {
    this.target = target;

    target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    target.interestList = Utils.findRequiredViewAsType(source, R.id.interestList, "field 'interestList'", RecyclerView.class);
    // The view must be a MultipleStatusView or a subclass; otherwise the type check throws and
    // names this field.
    target.collctionMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.collctionMultiplestatusview, "field 'collctionMultiplestatusview'", MultipleStatusView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCollctionList target = this.target;
    // A null target means unbind already ran; throwing here stops the activity fields from being
    // cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ui_title = null;
    target.interestList = null;
    target.collctionMultiplestatusview = null;
    target.back = null;
    target.refreshLayout = null;
  }
}
