/*
 * Binds the wallet screen's views onto the fields of a Ccb_Wallet activity and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches the given source view. Each id is looked up in that view, checked against the
 * stated widget class and written into the matching field. unbind drops the activity reference and
 * nulls every field it set, and it may run only once per binding object.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class Ccb_Wallet_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private Ccb_Wallet target;

  @UiThread
  public Ccb_Wallet_ViewBinding(Ccb_Wallet target) {
    // Uses the whole window as the search root, so the layout must already be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ccb_Wallet_ViewBinding(Ccb_Wallet target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source, or it throws with the quoted
    // field name in the message. One missing or mistyped view in the layout stops the whole
    // binding.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.getDeal = Utils.findRequiredViewAsType(source, R.id.get_deal, "field 'getDeal'", LinearLayout.class);
    target.useBei = Utils.findRequiredViewAsType(source, R.id.use_bei, "field 'useBei'", LinearLayout.class);
    target.zuotian_shouyi = Utils.findRequiredViewAsType(source, R.id.zuotian_shouyi, "field 'zuotian_shouyi'", TextView.class);
    target.keyong_shouyi = Utils.findRequiredViewAsType(source, R.id.keyong_shouyi, "field 'keyong_shouyi'", TextView.class);
    target.leiji_shouyi = Utils.findRequiredViewAsType(source, R.id.leiji_shouyi, "field 'leiji_shouyi'", TextView.class);
    target.benyue_shouyi = Utils.findRequiredViewAsType(source, R.id.benyue_shouyi, "field 'benyue_shouyi'", TextView.class);
    target.dangqian_bilie = Utils.findRequiredViewAsType(source, R.id.dangqian_bilie, "field 'dangqian_bilie'", TextView.class);
    target.leiji_shouyi_layout = Utils.findRequiredViewAsType(source, R.id.leiji_shouyi_layout, "field 'leiji_shouyi_layout'", LinearLayout.class);
    target.benyue_shouyi_layout = Utils.findRequiredViewAsType(source, R.id.benyue_shouyi_layout, "field 'benyue_shouyi_layout'", LinearLayout.class);
    target.dangqian_bilie_ly = Utils.findRequiredViewAsType(source, R.id.dangqian_bilie_ly, "field 'dangqian_bilie_ly'", LinearLayout.class);
    target.qushiyong = Utils.findRequiredViewAsType(source, R.id.qushiyong, "field 'qushiyong'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and cleared first, so any later unbind call fails fast at the null
    // check.
    Ccb_Wallet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its hold on the views once they are released.
    target.uiTitle = null;
    target.back = null;
    target.right_tv = null;
    target.getDeal = null;
    target.useBei = null;
    target.zuotian_shouyi = null;
    target.keyong_shouyi = null;
    target.leiji_shouyi = null;
    target.benyue_shouyi = null;
    target.dangqian_bilie = null;
    target.leiji_shouyi_layout = null;
    target.benyue_shouyi_layout = null;
    target.dangqian_bilie_ly = null;
    target.qushiyong = null;
  }
}
