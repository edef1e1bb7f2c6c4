/*
 * Robolectric tests that drive the product detail screen and the screens it opens, against a
 * backend started again before every test. Each test first edits records in the backend's store,
 * then opens a screen, clicks views and uses idleUntil to wait for the asynchronous reply to show
 * up as view text, a toast, a popup or a started intent. The helpers open the detail with one
 * extra, read text by view id, fetch the latest showing popup, and look up product and attribute
 * records by id. Tests that act as a user call TestBackend.signIn before the click that needs it,
 * and guest cases leave it out.
 */
package com.galvitor.leliang.product;

import static com.galvitor.leliang.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivityCollctionList;
import com.galvitor.leliang.activity.ActivityCommentList;
import com.galvitor.leliang.activity.OrderPreper3Activity;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.activity.ShowImageActivity;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.view.PhotoViewPagerOnline;
import com.galvitor.leliang.view.SampleVideo;
import com.galvitor.leliang.view.banner.PageInfo;
import com.galvitor.leliang.view.photodraweeview.PhotoDraweeView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.Rec;

/** The product page: detail, spec popup, cart and buy now, favourites, share, reviews, pictures. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    /**
     * Reassigned in setUp for each test; static helpers take it as a parameter rather than reading
     * this field.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Tests change records in this store before opening the screen that shows them, so the
        // changes are made before the screen loads.
        server = TestBackend.start();
    }

    /** Opens the detail as a list does (extra PID) or as the cart does (extra shop_id), and waits for the reply. */
    private ProductDetail open(String key, String id) {
        // The key is "PID" or "shop_id", and the same id string is sent under either key.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ProductDetail.class).putExtra(key, id);
        // setup() takes the activity through create, start and resume. The variable is final
        // because the wait lambda below captures it.
        final ProductDetail a = Robolectric.buildActivity(ProductDetail.class, it).setup().get();
        // The wait also ends on any toast, so error cases such as a missing or deleted product
        // return too, possibly with an activity that is finishing. A toast left over from an
        // earlier open would end the wait at once, which is why callers reset toasts between
        // opens.
        idleUntil(() -> text(a, R.id.product_title).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Asserts the most recent popup is still showing, so a popup that was closed again fails
        // the test instead of returning stale content.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The popup's spec tags and the "+" of its quantity view. */
    private static ViewGroup tags(View popup) {
        return (ViewGroup) popup.findViewById(R.id.size_flow_layout);
    }

    private static View plus(View popup) {
        // The amount view's children are used by index: 0 is the minus button, 1 is the count text
        // and 2 is the plus button.
        return ((ViewGroup) popup.findViewById(R.id.amount_view)).getChildAt(2);
    }

    private static Rec product(BackendServer s, String id) {
        return s.store().find("products", "id", id);
    }

    private static Rec attr(BackendServer s, String product, String attrId) {
        // Linear scan of the product's productAttributesList, matching on the attribute id;
        // returns null when nothing matches.
        for (Rec a : product(s, product).recs("productAttributesList")) if (a.is("id", attrId)) return a;
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // first wait until position 1 is bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(Activity a) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next started activity, and null means none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheProduct() {
        ProductDetail a = open("PID", "101");
        assertEquals("进口婴儿配方奶粉 1段 800g", text(a, R.id.product_title));
        // The price shows as a range, 248~258, built from the spec prices, while the flash-sale
        // price 199.00 has its own view.
        assertEquals(a.getString(R.string.rmb2) + "248~258", text(a, R.id.price));
        assertEquals("199.00", text(a, R.id.miaosha_jiage));
        assertEquals(View.VISIBLE, a.findViewById(R.id.miaosha_layout).getVisibility());
        assertEquals("广州保税仓", text(a, R.id.cnagkuadd_));
        assertEquals("(2)", text(a, R.id.commentTotalNum));
        assertEquals("小禾", text(a, R.id.commentName));
        // The picture counter reads as current/total, here the first of two pages.
        assertEquals("1/2", text(a, R.id.number));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.productDescImg)).getChildCount());
        assertEquals("收藏", text(a, R.id.collctionText));
    }

    @Test
    public void detailStatesAndMissingProduct() {
        // State "3" is set before opening, so the detail shows the deleted toast and finishes
        // itself.
        product(server, "104").put("state", "3");
        ProductDetail deleted = open("PID", "104");
        assertEquals("该商品已被商家删除，请选择其他商品", ShadowToast.getTextOfLatestToast());
        assertTrue(deleted.isFinishing());

        // State "2" shows the offline view instead, and tapping pay then opens no spec popup.
        product(server, "105").put("state", "2");
        // Cleared so that open's wait does not end on the previous toast.
        ShadowToast.reset();
        ProductDetail offline = open("PID", "105");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.offlineView).getVisibility());
        offline.findViewById(R.id.pay).performClick();
        // No popup has been shown at any point in this test, so null proves the pay tap did
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        ShadowToast.reset();
        open("PID", "999");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void specPopupPricesTheFlashSaleByQuantity() {
        // With soldNum at 19 the popup reports one flash-sale unit left. At quantity 1 the price
        // is ￥199.00; at 2 the order exceeds that stock, so all of it is priced at the original
        // ￥258.00 and the flash-sale row hides.
        server.store().find("specials", "id", 1).recs("productSpecialList").get(0).put("soldNum", 19);
        ProductDetail a = open("PID", "101");
        a.findViewById(R.id.selectTypeLayout).performClick();
        View p = popup();
        assertTrue(text(p, R.id.selectLable).contains("1段 800g"));
        assertEquals("(秒杀库存剩余1件，超出全部按原价)", text(p, R.id.miaosha_Num));
        idleUntil(() -> text(p, R.id.price).equals("￥199.00"));
        plus(p).performClick();
        idleUntil(() -> p.findViewById(R.id.miaosha_jiage_layout).getVisibility() == View.GONE);
        assertEquals("￥258.00", text(p, R.id.price));
        ((ViewGroup) p.findViewById(R.id.amount_view)).getChildAt(0).performClick();
        assertEquals("秒杀商品数量不足，继续增加？", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> text(p, R.id.price).equals("￥199.00"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.miaosha_jiage_layout).getVisibility());

        // The second spec has no flash-sale quantity line, so that label hides.
        tags(p).getChildAt(1).performClick();
        assertTrue(text(p, R.id.selectLable).contains("2段 800g"));
        assertEquals(View.GONE, p.findViewById(R.id.miaosha_Num).getVisibility());
    }

    @Test
    public void specPopupRules() {
        TestBackend.signIn();
        // With stockNum 3, four plus taps leave the count at 3, so the quantity is capped at the
        // spec's stock.
        attr(server, "102", "1021").put("stockNum", 3);
        ProductDetail a = open("PID", "102");
        a.findViewById(R.id.paycart).performClick();
        View p = popup();
        for (int k = 0; k < 4; k++) plus(p).performClick();
        assertEquals("3", ((TextView) ((ViewGroup) p.findViewById(R.id.amount_view)).getChildAt(1)).getText().toString());

        // Tapping the selected tag again clears the choice, and pay then asks for a spec.
        tags(p).getChildAt(0).performClick();
        assertEquals("未选择商品分类", text(p, R.id.selectLable));
        p.findViewById(R.id.pay).performClick();
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());

        tags(p).getChildAt(1).performClick();
        // The second spec's stock is too low, so adding to the cart only toasts, and no activity
        // starts.
        p.findViewById(R.id.payCart).performClick();
        assertEquals("该分类库存不足，请选择其他分类", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    @Test
    public void addToCart() {
        TestBackend.signIn();
        ProductDetail a = open("PID", "104");
        a.findViewById(R.id.paycart).performClick();
        View p = popup();
        plus(p).performClick();
        p.findViewById(R.id.payCart).performClick();
        idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // A single cart line with number 2: the starting quantity 1 plus one tap. temporaryStatus
        // "0" marks an ordinary cart line, and userId is the signed-in user's.
        List<Rec> lines = server.store().where("carts", "goodsAttrId", "1041");
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).integer("number"));
        assertEquals("0", lines.get(0).str("temporaryStatus"));
        assertEquals(1001, lines.get(0).integer("userId"));
    }

    @Test
    public void buyNowOpensCheckout() {
        TestBackend.signIn();
        ProductDetail a = open("PID", "101");
        a.findViewById(R.id.pay).performClick();
        popup().findViewById(R.id.pay).performClick();
        // peek leaves the intent in place so that next(a) below still returns it.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent it = next(a);
        assertEquals(OrderPreper3Activity.class.getName(), it.getComponent().getClassName());
        // Buy now also writes a cart line, with temporaryStatus "1". Its id is passed to checkout
        // as shop_id, together with the flags asserted below.
        Rec line = server.store().where("carts", "temporaryStatus", "1").get(0);
        assertEquals(line.str("id"), it.getStringExtra("shop_id"));
        assertEquals("1011", line.str("goodsAttrId"));
        assertEquals("1", it.getStringExtra("fromflag"));
        assertEquals("1", it.getStringExtra("isOverseas"));
        assertEquals("2", it.getStringExtra("qufenbiaoshi"));
        assertEquals("1", it.getStringExtra("qufen_id"));
    }

    @Test
    public void cartGateAndFailureReply() {
        ProductDetail a = open("PID", "104");
        a.findViewById(R.id.pay).performClick();
        // As a guest, confirming from the popup opens the login screen, and the popup stays
        // showing.
        popup().findViewById(R.id.pay).performClick();
        assertEquals(user_enter.class.getName(), next(a).getComponent().getClassName());

        TestBackend.signIn();
        // With stockNum 0 the backend refuses the cart request. The screen reports it as a network
        // error, and no cart line is stored.
        attr(server, "104", "1041").put("stockNum", 0);
        popup().findViewById(R.id.payCart).performClick();
        idleUntil(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().where("carts", "goodsAttrId", "1041").isEmpty());
    }

    @Test
    public void favouriteAndUnfavourite() {
        ProductDetail guest = open("PID", "101");
        guest.findViewById(R.id.collctionImg).performClick();
        // A guest gets a login toast and is sent to the login screen.
        assertEquals("用户未登录，请登录后操作", ShadowToast.getTextOfLatestToast());
        assertEquals(user_enter.class.getName(), next(guest).getComponent().getClassName());

        TestBackend.signIn();
        ProductDetail a = open("shop_id", "102");
        idleUntil(() -> text(a, R.id.product_title).length() > 0); // opened by shop_id, the product is known from the reply
        a.findViewById(R.id.collctionImg).performClick();
        // showedToast checks every toast shown, not only the latest one, so a later toast cannot
        // hide this one.
        idleUntil(() -> ShadowToast.showedToast("收藏成功"));
        idleUntil(() -> "已收藏".equals(text(a, R.id.collctionText)));
        // The user already has two favourites in the store, so adding one makes three and removing
        // it returns to two.
        assertEquals(3, server.store().where("collections", "userNo", "880001").size());
        a.findViewById(R.id.collctionImg).performClick();
        idleUntil(() -> ShadowToast.showedToast("已取消收藏"));
        idleUntil(() -> "收藏".equals(text(a, R.id.collctionText)));
        assertEquals(2, server.store().where("collections", "userNo", "880001").size());
    }

    @Test
    public void favouritesListOpensProducts() {
        TestBackend.signIn();
        ActivityCollctionList a = Robolectric.buildActivity(ActivityCollctionList.class).setup().get();
        RecyclerView list = a.findViewById(R.id.interestList);
        // Waiting for position 1 makes sure at least two rows are bound before row 0 is read.
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("孕妇DHA软胶囊 60粒", text(row(list, 0), R.id.title));
        row(list, 0).performClick();
        Intent it = next(a);
        assertEquals(ProductDetail.class.getName(), it.getComponent().getClassName());
        // Tapping a favourite opens the detail with the product id as the "PID" extra.
        assertEquals("107", it.getStringExtra("PID"));
    }

    @Test
    public void favouritesListFailsWithoutUser() {
        ActivityCollctionList a = Robolectric.buildActivity(ActivityCollctionList.class).setup().get();
        ViewGroup status = a.findViewById(R.id.collctionMultiplestatusview);
        // Without a signed-in user the load fails. The refresh layout hides, and the status view's
        // last child holds the retry message.
        idleUntil(() -> a.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals("加载失败，点击重试", ((TextView) status.getChildAt(status.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void shareToQqAndWeChat() {
        TestBackend.signIn();
        ProductDetail a = open("PID", "101");
        a.findViewById(R.id.shareIcon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.qq).performClick();
        // Each QQ share is recorded as a bundle. The target URL carries the product id and the
        // signed-in user's number.
        assertEquals(1, Tencent.sharedBundles.size());
        assertEquals("【乐粮乐成长】进口婴儿配方奶粉 1段 800g", Tencent.sharedBundles.get(0).getString("title"));
        assertEquals(server.url() + "share/product.html?productRelationId=101&userNo=880001",
                Tencent.sharedBundles.get(0).getString("targetUrl"));
        assertEquals(server.url() + "img/p101_t.png", Tencent.sharedBundles.get(0).getString("imageUrl"));

        sheet.findViewById(R.id.wx).performClick();
        // WeChat sends complete asynchronously, hence the waits; the messages are stored in click
        // order, friend chat first and timeline second.
        idleUntil(() -> WXAPIFactory.sentMessages.size() == 1);
        sheet.findViewById(R.id.wxpyq).performClick();
        idleUntil(() -> WXAPIFactory.sentMessages.size() == 2);
        SendMessageToWX.Req friend = WXAPIFactory.sentMessages.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.sentMessages.get(1).scene);
        assertEquals(server.url() + "share/product.html?productRelationId=101&userNo=880001",
                ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        sheet.findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void reviewsFromTheDetail() {
        ProductDetail d = open("PID", "101");
        d.findViewById(R.id.toCommentActBtn).performClick();
        Intent it = next(d);
        // The product id travels as "EXTRID", and the same intent is then used to build the
        // comment list screen.
        assertEquals("101", it.getStringExtra("EXTRID"));
        ActivityCommentList a = Robolectric.buildActivity(ActivityCommentList.class, it).setup().get();
        RecyclerView list = a.findViewById(R.id.comment_list_rec);
        idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("小禾", text(row(list, 0), R.id.comment_name));
        assertEquals("宝宝很爱喝，冲泡没有结块。", text(row(list, 1), R.id.comment_content));
        assertEquals(1, ((ViewGroup) row(list, 1).findViewById(R.id.comment_pics)).getChildCount());
    }

    @Test
    public void picturesAndVideoFullScreen() {
        // Setting a video URL adds a video page ahead of the two photos, so the counter reads 1/3
        // and the pager has three pages with the video first.
        product(server, "102").put("videoUrl", server.url() + "img/v102.mp4");
        ProductDetail d = open("PID", "102");
        assertEquals("1/3", text(d, R.id.number));
        d.findViewById(R.id.videoplayBtn).performClick();
        Intent it = next(d);
        assertEquals(PhotoViewPagerOnline.class.getName(), it.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<PageInfo> pages = (List<PageInfo>) it.getSerializableExtra("photoList");
        assertEquals("video", pages.get(0).getType());
        PhotoViewPagerOnline v = Robolectric.buildActivity(PhotoViewPagerOnline.class, it).setup().get();
        ViewPager pager = v.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof SampleVideo);
        assertTrue(pager.getChildAt(1) instanceof PhotoDraweeView);

        ((ViewGroup) d.findViewById(R.id.productDescImg)).getChildAt(0).performClick();
        Intent img = next(d);
        assertEquals(ShowImageActivity.class.getName(), img.getComponent().getClassName());
        assertEquals(server.url() + "img/p102_d1.png", img.getStringExtra(ShowImageActivity.EXTRA_IMAGE));
        ShowImageActivity s = Robolectric.buildActivity(ShowImageActivity.class, img).setup().get();
        assertTrue(((FrameLayout) s.findViewById(R.id.image_layout)).getChildAt(0) instanceof PhotoDraweeView);

        d.findViewById(R.id.selectTypeLayout).performClick();
        // The popup's product icon opens the product's first logo photo.
        popup().findViewById(R.id.productIcon).performClick();
        assertEquals(server.url() + "img/p102_1.png", next(d).getStringExtra(ShowImageActivity.EXTRA_IMAGE));

        // A video with no photos is the one page.
        product(server, "103").with("videoUrl", server.url() + "img/v103.mp4").remove("logoPhotos");
        // With the photos removed and only a video left, the counter reads 1/1.
        assertEquals("1/1", text(open("PID", "103"), R.id.number));
    }
}
