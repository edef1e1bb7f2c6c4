/*
 * Binds the order screen's views to the fields of an OrderPreper2Activity and routes taps on the
 * post button to its OnPostBtn method; unbind later reverses both. The constructor looks up each
 * view by resource id under one root view, and fails at once if an id is missing or points at the
 * wrong widget type. unbind nulls every bound field on the activity and removes the click
 * listener. It can run only once per binding, because a second call finds target already cleared
 * and throws.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class OrderPreper2Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set in the constructor and cleared in unbind, so a null value
     * means this binding has already been unbound.
     */
    private OrderPreper2Activity target;
    /**
     * Kept apart from target.postBtn so that unbind can still detach the listener after the
     * activity's field has been nulled.
     */
    private View postBtnView;

    @UiThread
    public OrderPreper2Activity_ViewBinding(OrderPreper2Activity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public OrderPreper2Activity_ViewBinding(final OrderPreper2Activity target, View source) {
        this.target = target;
        View view;
        // Looked up as a plain View first so that one reference can both be cast into the field
        // and receive the listener. The quoted text is what the failure message names if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.postBtn, "field 'postBtn' and method 'OnPostBtn'");
        target.postBtn = Utils.castView(view, R.id.postBtn, "field 'postBtn'", Button.class);
        postBtnView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap does not call OnPostBtn twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnPostBtn(p0);
            }
        });
        target.preperOrderList = Utils.findRequiredViewAsType(source, R.id.preperOrderList, "field 'preperOrderList'", RecyclerView.class);
        target.countPrice = Utils.findRequiredViewAsType(source, R.id.countPrice, "field 'countPrice'", TextView.class);
        target.bottomcountprice = Utils.findRequiredViewAsType(source, R.id.bottomcountprice, "field 'bottomcountprice'", TextView.class);
        // Bound with no type check, so the layout may use any widget type for this id.
        target.addressUserInfoLayout = Utils.findRequiredView(source, R.id.addressUserInfoLayout, "field 'addressUserInfoLayout'");
        target.nameLable = Utils.findRequiredViewAsType(source, R.id.nameLable, "field 'nameLable'", TextView.class);
        target.phoneLable = Utils.findRequiredViewAsType(source, R.id.phoneLable, "field 'phoneLable'", TextView.class);
        // The layout element must be a RelativeLayout, or the cast check throws while binding.
        target.addressNameLayout = Utils.findRequiredViewAsType(source, R.id.addressNameLayout, "field 'addressNameLayout'", RelativeLayout.class);
        target.detailAddressText = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddressText'", TextView.class);
        target.kuaidilable = Utils.findRequiredViewAsType(source, R.id.kuaidilable, "field 'kuaidilable'", TextView.class);
        target.kuaidipricelable = Utils.findRequiredViewAsType(source, R.id.kuaidipricelable, "field 'kuaidipricelable'", TextView.class);
        target.grouthbeiText = Utils.findRequiredViewAsType(source, R.id.grouthbeiText, "field 'grouthbeiText'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", AppCompatCheckBox.class);
        target.jinkoushui_s = Utils.findRequiredViewAsType(source, R.id.jinkoushui_s, "field 'jinkoushui_s'", TextView.class);
        target.jinkoushui = Utils.findRequiredViewAsType(source, R.id.jinkoushui, "field 'jinkoushui'", RelativeLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        OrderPreper2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind trips the null check above
        // instead of running again.
        this.target = null;
        target.postBtn = null;
        target.preperOrderList = null;
        target.countPrice = null;
        target.bottomcountprice = null;
        target.addressUserInfoLayout = null;
        target.nameLable = null;
        target.phoneLable = null;
        target.addressNameLayout = null;
        target.detailAddressText = null;
        target.kuaidilable = null;
        target.kuaidipricelable = null;
        target.grouthbeiText = null;
        target.check = null;
        target.jinkoushui_s = null;
        target.jinkoushui = null;
        // Removing the listener drops the anonymous listener's hold on the activity.
        postBtnView.setOnClickListener(null);
        postBtnView = null;
    }
}
