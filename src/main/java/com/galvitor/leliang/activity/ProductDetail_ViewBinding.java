/*
 * Connects a ProductDetail activity to the views of its layout through ButterKnife's Unbinder
 * contract. The two-argument constructor looks up each view by resource id under a root view,
 * checks it against the expected class and stores it in a field of the activity. It also routes
 * the share icon's clicks to the activity's onShareClick. unbind() reverses this once: it nulls
 * every field the constructor filled, detaches the click listener and forgets the activity, so a
 * second call fails. The intended order is: construct after the layout is set, use the fields,
 * then unbind once.
 */
package com.galvitor.leliang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.roundview.RoundTextView;
import com.galvitor.leliang.R;
import com.galvitor.leliang.view.ColoredRatingBar;
import com.galvitor.leliang.view.NoScrollGridView;
import com.galvitor.leliang.view.ScrollChangedScrollView;
import com.galvitor.leliang.view.banner.New_SimpleImageBanner;

public class ProductDetail_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind(), which is how a repeated
     * unbind() is detected.
     */
    private ProductDetail target;

    /**
     * Holds the share icon so unbind() can remove the listener it received; without this reference
     * the listener would stay attached after unbinding.
     */
    private View view2131297195;

    @UiThread
    public ProductDetail_ViewBinding(ProductDetail target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found; this only works after setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetail_ViewBinding(final ProductDetail target, View source) {
        // Stored first so unbind() has the activity to clear even though the lookups below may
        // throw part way through.
        this.target = target;

        // Scratch reference, reused only for the click-bound view, which needs no typed field.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent under source,
        // using the quoted description in its message, and also fails if the view is not of the
        // given class; a layout change that drops or retypes any id here breaks construction.
        target.ProductGalley = Utils.findRequiredViewAsType(source, R.id.ProductGalley, "field 'ProductGalley'", New_SimpleImageBanner.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.selectTypeLayout = Utils.findRequiredViewAsType(source, R.id.selectTypeLayout, "field 'selectTypeLayout'", RelativeLayout.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.oldprice = Utils.findRequiredViewAsType(source, R.id.oldprice, "field 'oldprice'", TextView.class);
        target.kuaiduprice = Utils.findRequiredViewAsType(source, R.id.kuaiduprice, "field 'kuaiduprice'", TextView.class);
        target.outnumber = Utils.findRequiredViewAsType(source, R.id.outnumber, "field 'outnumber'", TextView.class);
        target.chandi = Utils.findRequiredViewAsType(source, R.id.chandi, "field 'chandi'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.paycart = Utils.findRequiredViewAsType(source, R.id.paycart, "field 'paycart'", TextView.class);
        target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
        target.productDescImg = Utils.findRequiredViewAsType(source, R.id.productDescImg, "field 'productDescImg'", LinearLayout.class);
        // Custom scroll view that serves as the page's scrolling root; it is bound with its own
        // class so scroll callbacks specific to that class stay reachable from the activity.
        target.detailRootview = Utils.findRequiredViewAsType(source, R.id.detailRootview, "field 'detailRootview'", ScrollChangedScrollView.class);
        // Four numbered feature slots, each bound as a text view plus the layout that contains it,
        // so the activity can set the text and hide or show the whole slot independently.
        target.feature1 = Utils.findRequiredViewAsType(source, R.id.feature1, "field 'feature1'", TextView.class);
        target.featureLayout1 = Utils.findRequiredViewAsType(source, R.id.featureLayout1, "field 'featureLayout1'", LinearLayout.class);
        target.feature2 = Utils.findRequiredViewAsType(source, R.id.feature2, "field 'feature2'", TextView.class);
        target.featureLayout2 = Utils.findRequiredViewAsType(source, R.id.featureLayout2, "field 'featureLayout2'", LinearLayout.class);
        target.feature3 = Utils.findRequiredViewAsType(source, R.id.feature3, "field 'feature3'", TextView.class);
        target.featureLayout3 = Utils.findRequiredViewAsType(source, R.id.featureLayout3, "field 'featureLayout3'", LinearLayout.class);
        target.feature4 = Utils.findRequiredViewAsType(source, R.id.feature4, "field 'feature4'", TextView.class);
        target.featureLayout4 = Utils.findRequiredViewAsType(source, R.id.featureLayout4, "field 'featureLayout4'", LinearLayout.class);
        // Start of the comment preview block: the avatar image, label, total count, name, rating
        // bar, header layout, content and attribute text, followed by the button that leads to the
        // full comment list.
        target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", SimpleDraweeView.class);
        target.commentLable = Utils.findRequiredViewAsType(source, R.id.commentLable, "field 'commentLable'", TextView.class);
        target.commentTotalNum = Utils.findRequiredViewAsType(source, R.id.commentTotalNum, "field 'commentTotalNum'", TextView.class);
        target.commentName = Utils.findRequiredViewAsType(source, R.id.commentName, "field 'commentName'", TextView.class);
        target.commentRating = Utils.findRequiredViewAsType(source, R.id.commentRating, "field 'commentRating'", ColoredRatingBar.class);
        target.commentHeadLayout = Utils.findRequiredViewAsType(source, R.id.comment_head_layout, "field 'commentHeadLayout'", LinearLayout.class);
        target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
        target.commentAttribute = Utils.findRequiredViewAsType(source, R.id.comment_attribute, "field 'commentAttribute'", TextView.class);
        target.toCommentActBtn = Utils.findRequiredViewAsType(source, R.id.toCommentActBtn, "field 'toCommentActBtn'", RoundTextView.class);
        target.offlineView = Utils.findRequiredViewAsType(source, R.id.offlineView, "field 'offlineView'", TextView.class);
        // Four tab-like labels follow, each bound as an icon, a text view and the layout that
        // wraps them, in the order baby, comment, detail, recommend.
        target.babyLableIcon = Utils.findRequiredViewAsType(source, R.id.baby_lable_icon, "field 'babyLableIcon'", ImageView.class);
        target.babyLableText = Utils.findRequiredViewAsType(source, R.id.baby_lable_text, "field 'babyLableText'", TextView.class);
        target.babyLable = Utils.findRequiredViewAsType(source, R.id.baby_lable, "field 'babyLable'", LinearLayout.class);
        target.commentLableIcon = Utils.findRequiredViewAsType(source, R.id.comment_lable_icon, "field 'commentLableIcon'", ImageView.class);
        target.commentLableText = Utils.findRequiredViewAsType(source, R.id.comment_lable_text, "field 'commentLableText'", TextView.class);
        target.commentTopLable = Utils.findRequiredViewAsType(source, R.id.comment_lable, "field 'commentTopLable'", LinearLayout.class);
        target.detailLableIcon = Utils.findRequiredViewAsType(source, R.id.detail_lable_icon, "field 'detailLableIcon'", ImageView.class);
        target.detailLableText = Utils.findRequiredViewAsType(source, R.id.detail_lable_text, "field 'detailLableText'", TextView.class);
        target.detailLable = Utils.findRequiredViewAsType(source, R.id.detail_lable, "field 'detailLable'", LinearLayout.class);
        target.recommendLableIcon = Utils.findRequiredViewAsType(source, R.id.recommend_lable_icon, "field 'recommendLableIcon'", ImageView.class);
        target.recommendLableText = Utils.findRequiredViewAsType(source, R.id.recommend_lable_text, "field 'recommendLableText'", TextView.class);
        target.recommendLable = Utils.findRequiredViewAsType(source, R.id.recommend_lable, "field 'recommendLable'", LinearLayout.class);
        // Layouts bound under ids that begin with maodian, plus the non-scrolling grid used for
        // the list of related products.
        target.maodianComment = Utils.findRequiredViewAsType(source, R.id.maodian_comment, "field 'maodianComment'", RelativeLayout.class);
        target.maodianDetail = Utils.findRequiredViewAsType(source, R.id.maodian_detail, "field 'maodianDetail'", RelativeLayout.class);
        target.maodian_likeLayout = Utils.findRequiredViewAsType(source, R.id.maodian_likeLayout, "field 'maodian_likeLayout'", RelativeLayout.class);
        target.productLikeList = Utils.findRequiredViewAsType(source, R.id.productLikeList, "field 'productLikeList'", NoScrollGridView.class);
        target.topMenuBar = Utils.findRequiredViewAsType(source, R.id.top_menu_bar, "field 'topMenuBar'", LinearLayout.class);
        // Views whose ids end in an underscore, such as haiwai_ and yunfen_, are separate ids from
        // similarly named ones without the underscore (yunfen is bound separately below), so each
        // needs its own field.
        target.haiwai_s = Utils.findRequiredViewAsType(source, R.id.haiwai_s, "field 'haiwai_s'", LinearLayout.class);
        target.haiwai_ = Utils.findRequiredViewAsType(source, R.id.haiwai_, "field 'haiwai_'", LinearLayout.class);
        target.shuiprice_ = Utils.findRequiredViewAsType(source, R.id.shuiprice_, "field 'shuiprice_'", TextView.class);
        target.cnagkuadd_ = Utils.findRequiredViewAsType(source, R.id.cnagkuadd_, "field 'cnagkuadd_'", TextView.class);
        target.yunfen_ = Utils.findRequiredViewAsType(source, R.id.yunfen_, "field 'yunfen_'", TextView.class);
        target.fan_prices = Utils.findRequiredViewAsType(source, R.id.fan_prices, "field 'fan_prices'", TextView.class);
        // Countdown block: a layout, a CountdownView and price text views that the activity fills
        // with time-limited pricing.
        target.miaosha_layout = Utils.findRequiredViewAsType(source, R.id.miaosha_layout, "field 'miaosha_layout'", LinearLayout.class);
        target.daojishi = Utils.findRequiredViewAsType(source, R.id.daojishi, "field 'daojishi'", CountdownView.class);
        target.miaosha_jiage = Utils.findRequiredViewAsType(source, R.id.miaosha_jiage, "field 'miaosha_jiage'", TextView.class);
        target.price_yuanjia = Utils.findRequiredViewAsType(source, R.id.price_yuanjia, "field 'price_yuanjia'", TextView.class);
        target.shop_num = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shop_num'", TextView.class);
        target.yuanjiaprica_layout = Utils.findRequiredViewAsType(source, R.id.yuanjiaprica_layout, "field 'yuanjiaprica_layout'", LinearLayout.class);
        target.yunfen = Utils.findRequiredViewAsType(source, R.id.yunfen, "field 'yunfen'", TextView.class);
        // Looked up without a type because only a click listener is attached; a missing shareIcon
        // id throws here just as the typed lookups do.
        view = Utils.findRequiredView(source, R.id.shareIcon, "method 'onShareClick'");
        view2131297195 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onShareClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so the icon keeps the activity reachable
                // until unbind() removes the listener.
                target.onShareClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released, while the
        // activity is still reachable through the local.
        ProductDetail target = this.target;
        // A second unbind(), or one after the activity reference was cleared, fails here instead
        // of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops each view reference that the constructor assigned, in the same order; the activity
        // must not touch these fields after unbinding.
        target.ProductGalley = null;
        target.number = null;
        target.selectTypeLayout = null;
        target.productTitle = null;
        target.price = null;
        target.oldprice = null;
        target.kuaiduprice = null;
        target.outnumber = null;
        target.chandi = null;
        target.phone = null;
        target.paycart = null;
        target.pay = null;
        target.productDescImg = null;
        target.detailRootview = null;
        target.feature1 = null;
        target.featureLayout1 = null;
        target.feature2 = null;
        target.featureLayout2 = null;
        target.feature3 = null;
        target.featureLayout3 = null;
        target.feature4 = null;
        target.featureLayout4 = null;
        target.comment_icon = null;
        target.commentLable = null;
        target.commentTotalNum = null;
        target.commentName = null;
        target.commentRating = null;
        target.commentHeadLayout = null;
        target.commentContent = null;
        target.commentAttribute = null;
        target.toCommentActBtn = null;
        target.offlineView = null;
        target.babyLableIcon = null;
        target.babyLableText = null;
        target.babyLable = null;
        target.commentLableIcon = null;
        target.commentLableText = null;
        target.commentTopLable = null;
        target.detailLableIcon = null;
        target.detailLableText = null;
        target.detailLable = null;
        target.recommendLableIcon = null;
        target.recommendLableText = null;
        target.recommendLable = null;
        target.maodianComment = null;
        target.maodianDetail = null;
        target.maodian_likeLayout = null;
        target.productLikeList = null;
        target.topMenuBar = null;
        target.haiwai_s = null;
        target.haiwai_ = null;
        target.shuiprice_ = null;
        target.cnagkuadd_ = null;
        target.yunfen_ = null;
        target.fan_prices = null;
        target.miaosha_layout = null;
        target.daojishi = null;
        target.miaosha_jiage = null;
        target.price_yuanjia = null;
        target.shop_num = null;
        target.yuanjiaprica_layout = null;
        target.yunfen = null;

        // Detaching the listener breaks the icon's path back to the activity that the anonymous
        // listener created; the field is then cleared as well.
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
    }
}
