/*
 * Binds the Ccj_Wallet activity's thirteen annotated view fields to views in its layout and later
 * clears them. The constructor resolves each field by resource id, checking the view's type
 * against the field's, and unbind nulls the same thirteen fields. A binding is single-use: it must
 * be created after the activity's content view is set and unbound at most once.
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

public class Ccj_Wallet_ViewBinding implements Unbinder {
  private Ccj_Wallet target;

  @UiThread
  public Ccj_Wallet_ViewBinding(Ccj_Wallet target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ccj_Wallet_ViewBinding(Ccj_Wallet target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given class; the
    // quoted field name appears in that exception's message.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    target.grouthjinDeal = Utils.findRequiredViewAsType(source, R.id.grouthjin_deal, "field 'grouthjinDeal'", LinearLayout.class);
    target.tixian_deal = Utils.findRequiredViewAsType(source, R.id.tixian_deal, "field 'tixian_deal'", LinearLayout.class);
    target.inviteFriendDeal = Utils.findRequiredViewAsType(source, R.id.invite_friend_deal, "field 'inviteFriendDeal'", LinearLayout.class);
    target.zuotian_shouyi = Utils.findRequiredViewAsType(source, R.id.zuotian_shouyi, "field 'zuotian_shouyi'", TextView.class);
    target.keyong_shouyi = Utils.findRequiredViewAsType(source, R.id.keyong_shouyi, "field 'keyong_shouyi'", TextView.class);
    target.leiji_shouyi = Utils.findRequiredViewAsType(source, R.id.leiji_shouyi, "field 'leiji_shouyi'", TextView.class);
    target.benyue_shouyi = Utils.findRequiredViewAsType(source, R.id.benyue_shouyi, "field 'benyue_shouyi'", TextView.class);
    target.extract = Utils.findRequiredViewAsType(source, R.id.extract, "field 'extract'", Button.class);
    target.leiji_shouyi_layout = Utils.findRequiredViewAsType(source, R.id.leiji_shouyi_layout, "field 'leiji_shouyi_layout'", LinearLayout.class);
    target.benyue_shouyi_layout = Utils.findRequiredViewAsType(source, R.id.benyue_shouyi_layout, "field 'benyue_shouyi_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ccj_Wallet target = this.target;
    // A cleared target marks the binding as already unbound, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.uiTitle = null;
    target.back = null;
    target.right_tv = null;
    target.grouthjinDeal = null;
    target.tixian_deal = null;
    target.inviteFriendDeal = null;
    target.zuotian_shouyi = null;
    target.keyong_shouyi = null;
    target.leiji_shouyi = null;
    target.benyue_shouyi = null;
    target.extract = null;
    target.leiji_shouyi_layout = null;
    target.benyue_shouyi_layout = null;
  }
}
