/*
 * Connects six view fields of an Invite_friend activity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. Each lookup is required, so construction fails at the
 * first id missing from the root. unbind may run only once per binding.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class Invite_friend_ViewBinding implements Unbinder {
  private Invite_friend target;

  @UiThread
  public Invite_friend_ViewBinding(Invite_friend target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Invite_friend_ViewBinding(Invite_friend target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
    target.invite_number = Utils.findRequiredViewAsType(source, R.id.invite_number, "field 'invite_number'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.immediately = Utils.findRequiredViewAsType(source, R.id.immediately, "field 'immediately'", ImageView.class);
    target.qr_invite_img = Utils.findRequiredViewAsType(source, R.id.qr_invite_img, "field 'qr_invite_img'", ImageView.class);
    target.invite_img = Utils.findRequiredViewAsType(source, R.id.invite_img, "field 'invite_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Invite_friend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind hit the check above and throw
    // instead of silently repeating.
    this.target = null;

    target.uiTitle = null;
    target.invite_number = null;
    target.back = null;
    target.immediately = null;
    target.qr_invite_img = null;
    target.invite_img = null;
  }
}
