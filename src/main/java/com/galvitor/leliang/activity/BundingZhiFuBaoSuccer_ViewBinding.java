/*
 * Connects a BundingZhiFuBaoSuccer's view fields to its layout and later clears them. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup throws if the id is absent or the view is not of the stated
 * type. unbind drops every reference along with the stored target, so a second call throws
 * IllegalStateException.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvitor.leliang.R;

public class BundingZhiFuBaoSuccer_ViewBinding implements Unbinder {
    private BundingZhiFuBaoSuccer target;

    @UiThread
    public BundingZhiFuBaoSuccer_ViewBinding(BundingZhiFuBaoSuccer target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BundingZhiFuBaoSuccer_ViewBinding(BundingZhiFuBaoSuccer target, View source) {
        this.target = target;

        target.name_ = Utils.findRequiredViewAsType(source, R.id.name_, "field 'name_'", TextView.class);
        target.zhifubao_ = Utils.findRequiredViewAsType(source, R.id.zhifubao_, "field 'zhifubao_'", TextView.class);
        target.unbinding = Utils.findRequiredViewAsType(source, R.id.unbinding, "field 'unbinding'", Button.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
        target.binding_img = Utils.findRequiredViewAsType(source, R.id.binding_img, "field 'binding_img'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BundingZhiFuBaoSuccer target = this.target;
        // Reading target into a local first lets the method detect a repeated unbind before it
        // clears the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name_ = null;
        target.zhifubao_ = null;
        target.unbinding = null;
        target.back = null;
        target.uiTitle = null;
        target.binding_img = null;
    }
}
