/*
 * Connects eleven view fields of LogisticsInfoActivity to views found by id under a root view, and
 * nulls them on unbind. The single-argument constructor uses the activity's decor view as the
 * root. Every lookup is required and type-checked, so a missing id or wrong view class fails at
 * bind time instead of leaving a null field. unbind may be called once; a second call throws.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;
import com.github.qing.stepviewlib.StepView;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
  private LogisticsInfoActivity target;

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target) {
    // The decor view holds the content set during the activity's super.onCreate, which is why
    // binding there happens after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target, View source) {
    this.target = target;

    // Each call throws if the id is not under source or the found view is not the stated class;
    // the quoted field name is used in that message.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
    target.logisticproductImg = Utils.findRequiredViewAsType(source, R.id.logisticproductImg, "field 'logisticproductImg'", SimpleDraweeView.class);
    target.logisticNo = Utils.findRequiredViewAsType(source, R.id.logisticNo, "field 'logisticNo'", TextView.class);
    target.logisticname = Utils.findRequiredViewAsType(source, R.id.logisticname, "field 'logisticname'", TextView.class);
    target.logisticSendTime = Utils.findRequiredViewAsType(source, R.id.logisticSendTime, "field 'logisticSendTime'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.layout_s = Utils.findRequiredViewAsType(source, R.id.layout_s, "field 'layout_s'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.wuliu_status = Utils.findRequiredViewAsType(source, R.id.wuliu_status, "field 'wuliu_status'", TextView.class);
    // After this constructor returns, the activity's getDatas and initView can safely touch these
    // fields on the main thread.
    target.buynum = Utils.findRequiredViewAsType(source, R.id.buynum, "field 'buynum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first turns a repeated unbind into an IllegalStateException rather
    // than a second pass over already-cleared fields.
    this.target = null;

    target.stepView = null;
    target.logisticproductImg = null;
    target.logisticNo = null;
    target.logisticname = null;
    target.logisticSendTime = null;
    target.layout = null;
    target.layout_s = null;
    target.back = null;
    target.uiTitle = null;
    target.wuliu_status = null;
    target.buynum = null;
  }
}
