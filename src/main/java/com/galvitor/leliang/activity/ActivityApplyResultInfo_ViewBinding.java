/*
 * Connects ActivityApplyResultInfo's view fields to the views under a root view and later clears
 * them. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor resolves each id with findRequiredViewAsType, which throws when a view is missing or
 * has the wrong type and names the field in its message. unbind nulls every field, and because the
 * target is cleared first, a second call fails.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.NoScrollListView;

public class ActivityApplyResultInfo_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity from construction until unbind; null means the bindings are already
     * cleared.
     */
    private ActivityApplyResultInfo target;

    @UiThread
    public ActivityApplyResultInfo_ViewBinding(ActivityApplyResultInfo target) {
        // The decor view contains the whole window content, so every id in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityApplyResultInfo_ViewBinding(ActivityApplyResultInfo target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing or mistyped view aborts construction
        // with an exception.
        target.serviceTimeLable = Utils.findRequiredViewAsType(source, R.id.serviceTimeLable, "field 'serviceTimeLable'", TextView.class);
        target.shengqing_time = Utils.findRequiredViewAsType(source, R.id.shengqing_time, "field 'shengqing_time'", TextView.class);
        target.chuli_time = Utils.findRequiredViewAsType(source, R.id.chuli_time, "field 'chuli_time'", TextView.class);
        target.result_time = Utils.findRequiredViewAsType(source, R.id.result_time, "field 'result_time'", TextView.class);
        target.tixian_Text = Utils.findRequiredViewAsType(source, R.id.tixian_Text, "field 'tixian_Text'", TextView.class);
        target.tixian_imger = Utils.findRequiredViewAsType(source, R.id.tixian_imger, "field 'tixian_imger'", ImageView.class);
        target.applytimeLayout = Utils.findRequiredViewAsType(source, R.id.applytimeLayout, "field 'applytimeLayout'", RelativeLayout.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.amountMoney = Utils.findRequiredViewAsType(source, R.id.amountMoney, "field 'amountMoney'", TextView.class);
        target.paytypeLable = Utils.findRequiredViewAsType(source, R.id.paytypeLable, "field 'paytypeLable'", TextView.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
        target.paytypeLayout = Utils.findRequiredViewAsType(source, R.id.paytypeLayout, "field 'paytypeLayout'", RelativeLayout.class);
        target.groutbeiLayout = Utils.findRequiredViewAsType(source, R.id.groutbeiLayout, "field 'groutbeiLayout'", RelativeLayout.class);
        target.groutbei = Utils.findRequiredViewAsType(source, R.id.groutbei, "field 'groutbei'", TextView.class);
        target.productList = Utils.findRequiredViewAsType(source, R.id.productList, "field 'productList'", NoScrollListView.class);
        target.postTimeLable = Utils.findRequiredViewAsType(source, R.id.postTimeLable, "field 'postTimeLable'", TextView.class);
        target.postTime = Utils.findRequiredViewAsType(source, R.id.postTime, "field 'postTime'", TextView.class);
        target.applynoLable = Utils.findRequiredViewAsType(source, R.id.applynoLable, "field 'applynoLable'", TextView.class);
        target.applyno = Utils.findRequiredViewAsType(source, R.id.applyno, "field 'applyno'", TextView.class);
        target.applyNoLayout = Utils.findRequiredViewAsType(source, R.id.applyNoLayout, "field 'applyNoLayout'", RelativeLayout.class);
        target.lianxikefu = Utils.findRequiredViewAsType(source, R.id.lianxikefu, "field 'lianxikefu'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityApplyResultInfo target = this.target;
        // Failing fast on a repeated unbind shows the double call immediately instead of it
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to the view tree once unbinding is
        // done.
        target.serviceTimeLable = null;
        target.shengqing_time = null;
        target.chuli_time = null;
        target.result_time = null;
        target.tixian_Text = null;
        target.tixian_imger = null;
        target.applytimeLayout = null;
        target.money = null;
        target.amountMoney = null;
        target.paytypeLable = null;
        target.payMoney = null;
        target.paytypeLayout = null;
        target.groutbeiLayout = null;
        target.groutbei = null;
        target.productList = null;
        target.postTimeLable = null;
        target.postTime = null;
        target.applynoLable = null;
        target.applyno = null;
        target.applyNoLayout = null;
        target.lianxikefu = null;
        target.back = null;
        target.ui_title = null;
    }
}
