/*
 * Wires the widgets of an order-details screen to the matching fields of OrderInfoActivity and
 * later clears them. A constructor looks up each view by its resource id under a root view and
 * stores it in the activity's field, so every field is set once construction succeeds. unbind()
 * then sets each of those fields back to null and drops this object's hold on the activity, and it
 * may run only once. The activity's code can use its view fields between these two calls, but not
 * before construction or after unbind().
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and cleared; it is non-null from construction until
   * unbind(), and unbind() uses a null value to detect a second call.
   */
  private OrderInfoActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole content of the
   * activity; call it only after the activity's layout has been set, or the lookups find nothing
   * and fail.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains every id below can serve as the root. Lookups run in order, and the
   * first missing or wrongly typed view stops construction with an exception, leaving the fields
   * before it set and the rest untouched.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // Each description string is what ButterKnife puts in its error message when the id is absent
    // or the view has another class, so it should name the field being set.
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'orderStatus'", TextView.class);
    target.nameLable = Utils.findRequiredViewAsType(source, R.id.nameLable, "field 'nameLable'", TextView.class);
    target.phoneLable = Utils.findRequiredViewAsType(source, R.id.phoneLable, "field 'phoneLable'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.shangpingzongjia = Utils.findRequiredViewAsType(source, R.id.shangpingzongjia, "field 'shangpingzongjia'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.dingdanzongjia = Utils.findRequiredViewAsType(source, R.id.dingdanzongjia, "field 'dingdanzongjia'", TextView.class);
    target.chengzhangbei = Utils.findRequiredViewAsType(source, R.id.chengzhangbei, "field 'chengzhangbei'", TextView.class);
    target.shifukuan = Utils.findRequiredViewAsType(source, R.id.shifukuan, "field 'shifukuan'", TextView.class);
    target.dingdanbianhao = Utils.findRequiredViewAsType(source, R.id.dingdanbianhao, "field 'dingdanbianhao'", TextView.class);
    target.chuangjianshijian = Utils.findRequiredViewAsType(source, R.id.chuangjianshijian, "field 'chuangjianshijian'", TextView.class);
    target.fukuanshijian = Utils.findRequiredViewAsType(source, R.id.fukuanshijian, "field 'fukuanshijian'", TextView.class);
    target.fahuoshijian = Utils.findRequiredViewAsType(source, R.id.fahuoshijian, "field 'fahuoshijian'", TextView.class);
    target.shouhuoshijian = Utils.findRequiredViewAsType(source, R.id.shouhuoshijian, "field 'shouhuoshijian'", TextView.class);
    target.orderStatusHint = Utils.findRequiredViewAsType(source, R.id.order_status_hint, "field 'orderStatusHint'", TextView.class);
    target.fanchengzhangb = Utils.findRequiredViewAsType(source, R.id.fanchengzhangb, "field 'fanchengzhangb'", TextView.class);
    target.actPayText = Utils.findRequiredViewAsType(source, R.id.actPayText, "field 'actPayText'", TextView.class);
    // The product list is bound as a RecyclerView; its adapter and layout manager are not set here
    // and must come from the activity.
    target.productList = Utils.findRequiredViewAsType(source, R.id.productList, "field 'productList'", RecyclerView.class);
    // These LinearLayout rows are bound as containers, so the activity can show or hide a whole
    // row rather than single text views.
    target.paytimeLayout = Utils.findRequiredViewAsType(source, R.id.paytimeLayout, "field 'paytimeLayout'", LinearLayout.class);
    target.sendProductLayout = Utils.findRequiredViewAsType(source, R.id.sendProductLayout, "field 'sendProductLayout'", LinearLayout.class);
    target.shouhuoLayout = Utils.findRequiredViewAsType(source, R.id.shouhuoLayout, "field 'shouhuoLayout'", LinearLayout.class);
    // Buttons here use RoundTextView from the flyco library, so the layout must declare that
    // class, or the type check fails.
    target.paybtn = Utils.findRequiredViewAsType(source, R.id.paybtn, "field 'paybtn'", RoundTextView.class);
    target.logisticBtn = Utils.findRequiredViewAsType(source, R.id.logisticBtn, "field 'logisticBtn'", RoundTextView.class);
    target.confirmOrderBtn = Utils.findRequiredViewAsType(source, R.id.confirmOrderBtn, "field 'confirmOrderBtn'", RoundTextView.class);
    target.outpayBtn = Utils.findRequiredViewAsType(source, R.id.outpayBtn, "field 'outpayBtn'", RoundTextView.class);
    // zhuangtai_tu and back below are the only ImageView fields bound.
    target.zhuangtai_tu = Utils.findRequiredViewAsType(source, R.id.zhuangtai_tu, "field 'zhuangtai_tu'", ImageView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", RoundTextView.class);
    target.phontbtn = Utils.findRequiredViewAsType(source, R.id.phontbtn, "field 'phontbtn'", TextView.class);
    target.commentbtn = Utils.findRequiredViewAsType(source, R.id.commentbtn, "field 'commentbtn'", RoundTextView.class);
    target.jinkoushui = Utils.findRequiredViewAsType(source, R.id.jinkoushui, "field 'jinkoushui'", LinearLayout.class);
    target.jingkoushui_s = Utils.findRequiredViewAsType(source, R.id.jingkoushui_s, "field 'jingkoushui_s'", TextView.class);
    target.czb = Utils.findRequiredViewAsType(source, R.id.czb, "field 'czb'", LinearLayout.class);
    target.zhucedali_moneys = Utils.findRequiredViewAsType(source, R.id.zhucedali_moneys, "field 'zhucedali_moneys'", TextView.class);
    target.zhucedali = Utils.findRequiredViewAsType(source, R.id.zhucedali, "field 'zhucedali'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.fan_ccb = Utils.findRequiredViewAsType(source, R.id.fan_ccb, "field 'fan_ccb'", TextView.class);
  }

  /**
   * Releases every view reference the constructor set so the activity no longer holds widgets
   * after its views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind() finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that even if a later line failed, this object would
    // still count as unbound.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added there must also be added to
    // this list, or it keeps its view after unbinding.
    target.orderStatus = null;
    target.nameLable = null;
    target.phoneLable = null;
    target.address = null;
    target.shangpingzongjia = null;
    target.yunfei = null;
    target.dingdanzongjia = null;
    target.chengzhangbei = null;
    target.shifukuan = null;
    target.dingdanbianhao = null;
    target.chuangjianshijian = null;
    target.fukuanshijian = null;
    target.fahuoshijian = null;
    target.shouhuoshijian = null;
    target.orderStatusHint = null;
    target.fanchengzhangb = null;
    target.actPayText = null;
    target.productList = null;
    target.paytimeLayout = null;
    target.sendProductLayout = null;
    target.shouhuoLayout = null;
    target.paybtn = null;
    target.logisticBtn = null;
    target.confirmOrderBtn = null;
    target.outpayBtn = null;
    target.zhuangtai_tu = null;
    target.cancelBtn = null;
    target.phontbtn = null;
    target.commentbtn = null;
    target.jinkoushui = null;
    target.jingkoushui_s = null;
    target.czb = null;
    target.zhucedali_moneys = null;
    target.zhucedali = null;
    target.back = null;
    target.uiTitle = null;
    target.fan_ccb = null;
  }
}
