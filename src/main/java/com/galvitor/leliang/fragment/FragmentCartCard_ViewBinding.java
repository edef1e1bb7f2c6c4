/*
 * Looks up the 13 views of FragmentCartCard's layout by id, stores them in the fragment's fields,
 * and nulls the fields again in unbind. The fragment keeps the returned Unbinder and calls unbind
 * once when its views go away.
 */
package com.galvitor.leliang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;

public class FragmentCartCard_ViewBinding implements Unbinder {
  private FragmentCartCard target;

  @UiThread
  public FragmentCartCard_ViewBinding(FragmentCartCard target, View source) {
    this.target = target;

    target.cartcardList = Utils.findRequiredViewAsType(source, R.id.cartcard_list, "field 'cartcardList'", RecyclerView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", LinearLayout.class);
    target.clickAll = Utils.findRequiredViewAsType(source, R.id.click_all, "field 'clickAll'", ImageView.class);
    target.userNews = Utils.findRequiredViewAsType(source, R.id.user_news, "field 'userNews'", ImageView.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.go_shop = Utils.findRequiredViewAsType(source, R.id.go_shop, "field 'go_shop'", TextView.class);
    target.go_clearing = Utils.findRequiredViewAsType(source, R.id.go_clearing, "field 'go_clearing'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.clearing = Utils.findRequiredViewAsType(source, R.id.clearing, "field 'clearing'", RelativeLayout.class);
    target.delete_cartcard = Utils.findRequiredViewAsType(source, R.id.delete_cartcard, "field 'delete_cartcard'", TextView.class);
    target.go_back = Utils.findRequiredViewAsType(source, R.id.go_back, "field 'go_back'", ImageView.class);
    target.geshu = Utils.findRequiredViewAsType(source, R.id.geshu, "field 'geshu'", RoundTextView.class);
    target.bianji_ = Utils.findRequiredViewAsType(source, R.id.bianji_, "field 'bianji_'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of passing silently.
    FragmentCartCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartcardList = null;
    target.checkAll = null;
    target.clickAll = null;
    target.userNews = null;
    target.allMoney = null;
    target.go_shop = null;
    target.go_clearing = null;
    target.noData = null;
    target.clearing = null;
    target.delete_cartcard = null;
    target.go_back = null;
    target.geshu = null;
    target.bianji_ = null;
  }
}
