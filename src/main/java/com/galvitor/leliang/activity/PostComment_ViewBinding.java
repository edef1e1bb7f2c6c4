/*
 * Connects PostComment's view fields to its layout and releases them. The constructor looks up
 * each required view by id in the given root, or in the window's decor view, and stores it on the
 * target. unbind clears the same fields again.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;
import com.galvitor.leliang.view.ColoredRatingBar;

public class PostComment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which also marks the binding as used up.
     */
    private PostComment target;

    @UiThread
    public PostComment_ViewBinding(PostComment target) {
        // With no root given, views are looked up in the activity's window decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostComment_ViewBinding(PostComment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or has the wrong type; the field description is
        // used in the error message.
        target.productComRating = Utils.findRequiredViewAsType(source, R.id.productComRating, "field 'productComRating'", ColoredRatingBar.class);
        target.productRatingText = Utils.findRequiredViewAsType(source, R.id.productRatingText, "field 'productRatingText'", TextView.class);
        target.logisticRating = Utils.findRequiredViewAsType(source, R.id.logisticRating, "field 'logisticRating'", ColoredRatingBar.class);
        target.LogisticRatingText = Utils.findRequiredViewAsType(source, R.id.LogisticRatingText, "field 'LogisticRatingText'", TextView.class);
        target.serviceRating = Utils.findRequiredViewAsType(source, R.id.serviceRating, "field 'serviceRating'", ColoredRatingBar.class);
        target.serviceRatingText = Utils.findRequiredViewAsType(source, R.id.serviceRatingText, "field 'serviceRatingText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.ui_title = Utils.findRequiredViewAsType(source, R.id.ui_title, "field 'ui_title'", TextView.class);
        target.right_tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostComment target = this.target;
        // A second unbind call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbind.
        target.productComRating = null;
        target.productRatingText = null;
        target.logisticRating = null;
        target.LogisticRatingText = null;
        target.serviceRating = null;
        target.serviceRatingText = null;
        target.recyclerView = null;
        target.back = null;
        target.ui_title = null;
        target.right_tv = null;
    }
}
