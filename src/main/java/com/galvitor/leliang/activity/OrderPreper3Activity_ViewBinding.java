/*
 * Connects an OrderPreper3Activity to its views by resource id and sends post-button taps to
 * OnPostBtn, then undoes this in unbind. It binds all of the fields of the second order screen's
 * binding plus extra views: a scroll view, several checkboxes and their text, a title bar, and
 * three plain layout containers. Construction stops with an exception at the first id that is
 * missing or has an unexpected widget type, so the layout and the field types must stay in step.
 * unbind clears each field and the listener, and it may be called only once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class OrderPreper3Activity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views. Non-null from construction until unbind, and a null value
     * means the binding is cleared.
     */
    private OrderPreper3Activity target;
    /**
     * Separate reference to the post button, so its listener can be removed after target.postBtn
     * is nulled.
     */
    private View postBtnView;

    @UiThread
    public OrderPreper3Activity_ViewBinding(OrderPreper3Activity target) {
        // Uses the decor view as the search root, which only works once the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public OrderPreper3Activity_ViewBinding(final OrderPreper3Activity target, View source) {
        this.target = target;
        View view;
        // Fetched as a View so the same object serves both the cast into the field and the
        // listener registration. The description string appears in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.postBtn, "field 'postBtn' and method 'OnPostBtn'");
        target.postBtn = Utils.castView(view, R.id.postBtn, "field 'postBtn'", Button.class);
        postBtnView = view;
        // Debounced so that a tap arriving before the previous one is handled is dropped, and
        // OnPostBtn runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnPostBtn(p0);
            }
        });
        target.preperOrderList = Utils.findRequiredViewAsType(source, R.id.preperOrderList, "field 'preperOrderList'", RecyclerView.class);
        target.countPrice = Utils.findRequiredViewAsType(source, R.id.countPrice, "field 'countPrice'", TextView.class);
        target.bottomcountprice = Utils.findRequiredViewAsType(source, R.id.bottomcountprice, "field 'bottomcountprice'", TextView.class);
        // Plain View binding with no type check, unlike most fields here.
        target.addressUserInfoLayout = Utils.findRequiredView(source, R.id.addressUserInfoLayout, "field 'addressUserInfoLayout'");
        target.nameLable = Utils.findRequiredViewAsType(source, R.id.nameLable, "field 'nameLable'", TextView.class);
        target.phoneLable = Utils.findRequiredViewAsType(source, R.id.phoneLable, "field 'phoneLable'", TextView.class);
        // This layout expects a LinearLayout for addressNameLayout, whereas the second order
        // screen's binding expects a RelativeLayout for the same id. Changing the layout type
        // without changing the field breaks binding.
        target.addressNameLayout = Utils.findRequiredViewAsType(source, R.id.addressNameLayout, "field 'addressNameLayout'", LinearLayout.class);
        target.detailAddressText = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddressText'", TextView.class);
        target.kuaidilable = Utils.findRequiredViewAsType(source, R.id.kuaidilable, "field 'kuaidilable'", TextView.class);
        target.kuaidipricelable = Utils.findRequiredViewAsType(source, R.id.kuaidipricelable, "field 'kuaidipricelable'", TextView.class);
        target.grouthbeiText = Utils.findRequiredViewAsType(source, R.id.grouthbeiText, "field 'grouthbeiText'", TextView.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", AppCompatCheckBox.class);
        // Field and id differ in letter case: the field is scrollview and the resource id is
        // scrollView. Renaming either one needs the matching change here.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollview'", ScrollView.class);
        target.jinkoushui_s = Utils.findRequiredViewAsType(source, R.id.jinkoushui_s, "field 'jinkoushui_s'", TextView.class);
        target.jinkoushui = Utils.findRequiredViewAsType(source, R.id.jinkoushui, "field 'jinkoushui'", RelativeLayout.class);
        target.check_haiwaigou = Utils.findRequiredViewAsType(source, R.id.check_haiwaigou, "field 'check_haiwaigou'", AppCompatCheckBox.class);
        // The field new_goumaixuzhi is bound from the id goumaixuzhi, not from an id of the same
        // name.
        target.new_goumaixuzhi = Utils.findRequiredViewAsType(source, R.id.goumaixuzhi, "field 'new_goumaixuzhi'", TextView.class);
        target.goumaixuzhi_layout = Utils.findRequiredViewAsType(source, R.id.goumaixuzhi_layout, "field 'goumaixuzhi_layout'", RelativeLayout.class);
        target.zhuce_dali_layout = Utils.findRequiredViewAsType(source, R.id.zhuce_dali_layout, "field 'zhuce_dali_layout'", RelativeLayout.class);
        target.check_zhucedali = Utils.findRequiredViewAsType(source, R.id.check_zhucedali, "field 'check_zhucedali'", AppCompatCheckBox.class);
        target.zhucedalixuzhi = Utils.findRequiredViewAsType(source, R.id.zhucedalixuzhi, "field 'zhucedalixuzhi'", TextView.class);
        target.czb = Utils.findRequiredViewAsType(source, R.id.czb, "field 'czb'", RelativeLayout.class);
        target.zhuce_dali_Text = Utils.findRequiredViewAsType(source, R.id.zhuce_dali_Text, "field 'zhuce_dali_Text'", TextView.class);
        // The three layout_* containers are bound as untyped Views, so any widget type in the
        // layout satisfies them.
        target.layout_one = Utils.findRequiredView(source, R.id.layout_one, "field 'layout_one'");
        target.layout_two = Utils.findRequiredView(source, R.id.layout_two, "field 'layout_two'");
        target.layout_three = Utils.findRequiredView(source, R.id.layout_three, "field 'layout_three'");
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.uiTitle = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'uiTitle'", TextView.class);
        // Despite the field's name, it must be an ImageView in the layout, or the type check
        // throws.
        target.moren_layout = Utils.findRequiredViewAsType(source, R.id.moren_layout, "field 'moren_layout'", ImageView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        OrderPreper3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call throw at the check above.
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
        target.scrollview = null;
        target.jinkoushui_s = null;
        target.jinkoushui = null;
        target.check_haiwaigou = null;
        target.new_goumaixuzhi = null;
        target.goumaixuzhi_layout = null;
        target.zhuce_dali_layout = null;
        target.check_zhucedali = null;
        target.zhucedalixuzhi = null;
        target.czb = null;
        target.zhuce_dali_Text = null;
        target.layout_one = null;
        target.layout_two = null;
        target.layout_three = null;
        target.back = null;
        target.uiTitle = null;
        target.moren_layout = null;
        // Detaching the listener releases the anonymous click listener's reference to the activity
        // before the view reference itself is dropped.
        postBtnView.setOnClickListener(null);
        postBtnView = null;
    }
}
