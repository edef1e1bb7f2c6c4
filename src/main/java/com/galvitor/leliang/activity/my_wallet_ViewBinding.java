/*
 * Connects a my_wallet screen to its layout. The constructor finds each required view by id, casts
 * it, and stores it in the screen's fields. It also puts a debounced click listener on the back
 * view that forwards to OnBackBtnOnClickListener. unbind undoes this by clearing every field and
 * the listener, and it may run only once per binding.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class my_wallet_ViewBinding implements Unbinder {
  private my_wallet target;

  /**
   * Holds the back view so that unbind can detach its click listener. The target has no field for
   * this view.
   */
  private View view2131296348;

  @UiThread
  public my_wallet_ViewBinding(my_wallet target) {
    // Searches from the activity window's decor view, so the content view must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public my_wallet_ViewBinding(final my_wallet target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text names the field in that error message.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", TextView.class);
    target.extract = Utils.findRequiredViewAsType(source, R.id.extract, "field 'extract'", TextView.class);
    target.userAllMoney = Utils.findRequiredViewAsType(source, R.id.user_all_money, "field 'userAllMoney'", TextView.class);
    target.todayMoney = Utils.findRequiredViewAsType(source, R.id.today_money, "field 'todayMoney'", TextView.class);
    target.grouthjin = Utils.findRequiredViewAsType(source, R.id.grouthjin, "field 'grouthjin'", TextView.class);
    target.grouthbei = Utils.findRequiredViewAsType(source, R.id.grouthbei, "field 'grouthbei'", TextView.class);
    target.grouthbeibalance = Utils.findRequiredViewAsType(source, R.id.grouthbeibalance, "field 'grouthbeibalance'", TextView.class);
    target.getDeal = Utils.findRequiredViewAsType(source, R.id.get_deal, "field 'getDeal'", LinearLayout.class);
    target.grouthjinDeal = Utils.findRequiredViewAsType(source, R.id.grouthjin_deal, "field 'grouthjinDeal'", LinearLayout.class);
    target.tixian_deal = Utils.findRequiredViewAsType(source, R.id.tixian_deal, "field 'tixian_deal'", LinearLayout.class);
    target.grantdeal = Utils.findRequiredViewAsType(source, R.id.grantdeal, "field 'grantdeal'", LinearLayout.class);
    target.useBei = Utils.findRequiredViewAsType(source, R.id.use_bei, "field 'useBei'", LinearLayout.class);
    target.inviteFriendDeal = Utils.findRequiredViewAsType(source, R.id.invite_friend_deal, "field 'inviteFriendDeal'", LinearLayout.class);
    target.zcjsImg = Utils.findRequiredViewAsType(source, R.id.zcjs_img, "field 'zcjsImg'", ImageView.class);
    target.czjJs = Utils.findRequiredViewAsType(source, R.id.czj_js, "field 'czjJs'", ImageView.class);
    target.czjjsImg = Utils.findRequiredViewAsType(source, R.id.czjjs_img, "field 'czjjsImg'", ImageView.class);
    target.czbJs = Utils.findRequiredViewAsType(source, R.id.czb_js, "field 'czbJs'", ImageView.class);
    target.czbjsImg = Utils.findRequiredViewAsType(source, R.id.czbjs_img, "field 'czbjsImg'", ImageView.class);
    target.duihuan = Utils.findRequiredViewAsType(source, R.id.duihuan, "field 'duihuan'", TextView.class);
    target.duihuan_deal = Utils.findRequiredViewAsType(source, R.id.duihuan_deal, "field 'duihuan_deal'", LinearLayout.class);
    // The back view is fetched without a cast because only its click matters. The debouncing
    // listener drops repeat clicks that arrive in quick succession, so the back handler is not
    // fired twice by one rapid double tap.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnBackBtnOnClickListener'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackBtnOnClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    my_wallet target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws, so each binding
    // must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views and their hierarchy from the activity, even if the
    // activity object itself stays reachable for longer.
    target.uiTitle = null;
    target.rightTv = null;
    target.recharge = null;
    target.extract = null;
    target.userAllMoney = null;
    target.todayMoney = null;
    target.grouthjin = null;
    target.grouthbei = null;
    target.grouthbeibalance = null;
    target.getDeal = null;
    target.grouthjinDeal = null;
    target.tixian_deal = null;
    target.grantdeal = null;
    target.useBei = null;
    target.inviteFriendDeal = null;
    target.zcjsImg = null;
    target.czjJs = null;
    target.czjjsImg = null;
    target.czbJs = null;
    target.czbjsImg = null;
    target.duihuan = null;
    target.duihuan_deal = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which in turn
    // references the activity.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
