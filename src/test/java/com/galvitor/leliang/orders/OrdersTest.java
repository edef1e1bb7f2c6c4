/*
 * Robolectric tests of the after-purchase screens for the signed-in demo account: the order list
 * by status, order detail, shipping, refunds and ratings. Each is checked against the orders,
 * refunds and productComments tables of the backend store. Indent is opened with a state extra and
 * read card by card from a recycler that binds only rows near its scroll position, so every card
 * read scrolls and idles first. Tests that need another order in a given status add a copy of a
 * seeded order under a new id. Some tests change the store while a screen is open, to check that
 * the backend's current record decides the outcome.
 */
package com.galvitor.leliang.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivityApplyList;
import com.galvitor.leliang.activity.ActivityApplyResultInfo;
import com.galvitor.leliang.activity.ActivityPingLunList;
import com.galvitor.leliang.activity.ApplyRefund;
import com.galvitor.leliang.activity.Indent;
import com.galvitor.leliang.activity.LogisticsInfoActivity;
import com.galvitor.leliang.activity.OrderInfoActivity;
import com.galvitor.leliang.activity.PostComment;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.view.ColoredRatingBar;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Rec;
import backend.Store;

/** Orders after purchase. Cards of the demo account, newest first: orders 1 2 8 3 5 4 7 6. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Store of the backend started in setUp. The tests' reads and writes hold its lock.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        TestBackend.signIn();
    }

    /**
     * Looks up an order by its numeric orderId while holding the store's lock.
     */
    private Rec order(long id) {
        synchronized (store) {
            return store.find("orders", "orderId", id);
        }
    }

    /** A copy of a seeded order under a new id and number, in the given state. */
    private String copyOrder(long from, long id, int status) {
        // For example, copyOrder(1, 11, 1) adds a copy of order 1 numbered LL2024000011 with
        // status 1, which the unpaid list then shows as one more card.
        synchronized (store) {
            Rec o = order(from).deepCopy().with("orderId", id).with("orderNo", "LL20240000" + id).with("status", status);
            store.table("orders").add(o);
            return o.str("orderNo");
        }
    }

    /** Indent as FragmentMyCard opens it from a badge, once its cards are shown. */
    private Indent openIndent(String state, int cards) {
        // The wait needs both the expected card count and at least one laid-out row, since the
        // adapter can be filled before the recycler has laid anything out.
        Indent a = Robolectric.buildActivity(Indent.class, new Intent().putExtra("state", state)).setup().get();
        TestBackend.idleUntil(() -> cards(a) == cards && list(a).getChildCount() > 0);
        return a;
    }

    private static SwipeMenuRecyclerView list(Activity a) {
        return a.findViewById(R.id.fenye_recyclerview);
    }

    /** The cards the order list holds (the recycler adds a load-more footer). */
    private static int cards(Activity a) {
        return list(a).getOriginAdapter().getItemCount();
    }

    private static View card(Activity a, int i) {
        return row(list(a), i);
    }

    /** The row at that adapter position, scrolled into view. */
    private static View row(RecyclerView rv, int i) {
        // RecyclerView binds holders only for positions near the view, so the list is scrolled to
        // the row and the test idles until its holder exists.
        rv.scrollToPosition(i);
        TestBackend.idleUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds one character per id, in the order given: 1 when that view is visible, 0 otherwise.
     * Cancel and pay shown with the other five hidden gives "1100000".
     */
    private static String buttons(View v, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(shown(v, id) ? "1" : "0");
        return s.toString();
    }

    private OrderInfoActivity openDetail(Intent intent) {
        OrderInfoActivity a = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // The order number label starts with LL only once the detail has loaded.
        TestBackend.idleUntil(() -> text(a, R.id.dingdanbianhao).startsWith("LL"));
        return a;
    }

    private OrderInfoActivity openDetail(long id) {
        // The number goes in extra_orderno, the id as a string in extra_orderid, and comeFrom is
        // "0".
        return openDetail(new Intent().putExtra("extra_orderno", order(id).str("orderNo"))
                .putExtra("extra_orderid", String.valueOf(id)).putExtra("comeFrom", "0"));
    }

    /**
     * Pops the next started intent and checks its target, so it is called once for each
     * navigation.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), it.getComponent().getClassName());
        return it;
    }

    private static void waitToast(String text) {
        // Waits for a toast with exactly this text. An earlier toast with the same text would end
        // the wait at once.
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * State "0" lists all eight demo orders, and the wait_delivery tab reloads to the single
     * shipped order. State "4" opens with the wait_evaluate tab already checked.
     */
    @Test
    public void ordersByStatusFromTheMyPageBadges() {
        Indent a = openIndent("0", 8);
        assertEquals("待付款", text(card(a, 0), R.id.indent_state));
        assertTrue(text(card(a, 0), R.id.all_money).endsWith("258"));
        assertEquals("京东物流发货", text(card(a, 0), R.id.pinpai));
        a.findViewById(R.id.wait_delivery).performClick();
        TestBackend.idleUntil(() -> cards(a) == 1);
        assertEquals("已发货", text(card(a, 0), R.id.indent_state));
        assertTrue(text(card(a, 0), R.id.indentNumber).startsWith("共2"));

        Indent review = openIndent("4", 1);
        assertTrue(((android.widget.RadioButton) review.findViewById(R.id.wait_evaluate)).isChecked());
        assertEquals("待评价", text(card(review, 0), R.id.indent_state));
    }

    @Test
    public void eachOrderStateShowsItsButtons() {
        Indent a = openIndent("0", 8);
        int[] ids = {R.id.cancel_indent, R.id.go_payment, R.id.tuikuan, R.id.look_logistics, R.id.affirm_delivery,
                R.id.affirm_evaluate, R.id.applybtn};
        // Expected visibility for each card in list order (orders 1 2 8 3 5 4 7 6), built over the
        // ids in this order: cancel, pay, refund, logistics, confirm, rate, refund info.
        String[] expected = {"1100000", "0010000", "0000001", "0001100", "1000000", "1001010", "1000000", "1001000"};
        String[] states = {"待付款", "待发货", "退款中", "已发货", "已取消", "待评价", "退款成功", "已完成"};
        for (int i = 0; i < 8; i++) {
            assertEquals(states[i], text(card(a, i), R.id.indent_state));
            assertEquals(states[i], expected[i], buttons(card(a, i), ids));
        }
        // The same button reads as cancel on the unpaid order and as delete on the cancelled one.
        assertEquals("取消订单", text(card(a, 0), R.id.cancel_indent));
        assertEquals("删除订单", text(card(a, 4), R.id.cancel_indent));
    }

    /**
     * Seventeen copies of order 1 (ids 11 to 27) plus order 1 make 18 unpaid orders. The first
     * page holds 15, and scrolling to the end loads the other 3.
     */
    @Test
    public void pagingLoadsFifteenThenAppendsTheNextPage() {
        for (long id = 11; id <= 27; id++) copyOrder(1, id, 1);
        Indent a = openIndent("1", 15);
        assertEquals(View.GONE, a.findViewById(R.id.indent_no).getVisibility());
        list(a).smoothScrollToPosition(15);
        TestBackend.idleFor(2000);
        TestBackend.idleUntil(() -> cards(a) == 18);
        // With 17 unpaid orders left after the cancel, the reload from the first page shows 15
        // cards again.
        card(a, 0).findViewById(R.id.cancel_indent).performClick(); // the list reloads from its first page
        waitToast("处理成功");
        TestBackend.idleUntil(() -> cards(a) == 15);
        // State "2" holds only order 2. Once that order is marked deleted in the store, reloading
        // the tab shows the indent_no empty label.
        Indent none = Robolectric.buildActivity(Indent.class, new Intent().putExtra("state", "2")).setup().get();
        TestBackend.idleUntil(() -> cards(none) == 1);
        synchronized (store) {
            order(2).put("deleted", true);
        }
        none.findViewById(R.id.wait_shipments).performClick();
        TestBackend.idleUntil(() -> none.findViewById(R.id.indent_no).getVisibility() == View.VISIBLE);
    }

    /**
     * The cancelled order (card 4, order 5) is refused with a toast. The finished order (card 5,
     * order 4) opens the detail with its number and id.
     */
    @Test
    public void detailFromTheList() {
        Indent a = openIndent("0", 8);
        card(a, 4).findViewById(R.id.all).performClick();
        assertEquals("取消后的订单无法查看！~", ShadowToast.getTextOfLatestToast());
        card(a, 5).findViewById(R.id.all).performClick();
        Intent it = next(a, OrderInfoActivity.class);
        assertEquals("LL2024000004", it.getStringExtra("extra_orderno"));
        assertEquals("4", it.getStringExtra("extra_orderid"));
        OrderInfoActivity d = openDetail(it);
        assertEquals("已完成", text(d, R.id.orderStatus));
        assertEquals("张小米", text(d, R.id.nameLable));
        assertEquals("删除订单", text(d, R.id.cancelBtn));
        assertTrue(shown(d.getWindow().getDecorView(), R.id.commentbtn));
    }

    @Test
    public void eachDetailStateShowsItsButtons() {
        int[] ids = {R.id.cancelBtn, R.id.paybtn, R.id.outpayBtn, R.id.logisticBtn, R.id.confirmOrderBtn, R.id.commentbtn};
        // Expected visibility for orders 1 to 8 in id order, one character per id: cancel, pay,
        // refund, logistics, confirm, rate.
        String[] expected = {"110000", "001000", "000110", "100101", "100000", "100100", "101000", "001000"};
        String[] states = {"待付款", "待发货", "待收货", "已完成", "已取消", "已完成", "已退款", "退款中"};
        for (int i = 1; i <= 8; i++) {
            OrderInfoActivity d = openDetail(i);
            assertEquals(states[i - 1], text(d, R.id.orderStatus));
            assertEquals(states[i - 1], expected[i - 1], buttons(d.getWindow().getDecorView(), ids));
        }
    }

    /**
     * The list's pay button and the detail's pay button each open a popup, read from the
     * application's shadow. The second popup must be a different object that is showing.
     */
    @Test
    public void payButtonsOpenThePayDialog() {
        Application app = ApplicationProvider.getApplicationContext();
        Indent a = openIndent("0", 8);
        card(a, 0).findViewById(R.id.go_payment).performClick();
        PopupWindow pay = shadowOf(app).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        assertNotNull(pay.getContentView().findViewById(R.id.paybtn));
        pay.dismiss();
        OrderInfoActivity d = openDetail(1);
        d.findViewById(R.id.paybtn).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow() != pay && shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void cancelAnUnpaidOrderFromTheListAndTheDetail() {
        // Opening on state "4" and then switching tabs checks that the button's label follows the
        // order shown: delete on the rated order, cancel on the unpaid one.
        Indent a = openIndent("4", 1);
        assertEquals("删除订单", text(card(a, 0), R.id.cancel_indent));
        a.findViewById(R.id.wait_indent).performClick();
        TestBackend.idleUntil(() -> "待付款".equals(text(card(a, 0), R.id.indent_state)));
        assertEquals("取消订单", text(card(a, 0), R.id.cancel_indent));
        card(a, 0).findViewById(R.id.cancel_indent).performClick();
        waitToast("处理成功");
        TestBackend.idleUntil(() -> a.findViewById(R.id.indent_no).getVisibility() == View.VISIBLE);
        // Cancelling sets status 5 and keeps the order; its deleted flag stays false.
        assertEquals(5, order(1).integer("status"));
        assertFalse(order(1).bool("deleted"));

        copyOrder(1, 11, 1);
        OrderInfoActivity d = openDetail(11);
        d.findViewById(R.id.cancelBtn).performClick();
        TestBackend.idleUntil(d::isFinishing);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(5, order(11).integer("status"));
        // On the reopened order, now cancelled, the same button deletes it.
        d = openDetail(11);
        d.findViewById(R.id.cancelBtn).performClick();
        TestBackend.idleUntil(d::isFinishing);
        assertTrue(order(11).bool("deleted"));
    }

    @Test
    public void deleteOrdersFromTheListAndTheRefundedDetail() {
        // Card 4 is order 5; deleting it removes one card and sets its deleted flag. Order 7,
        // already refunded, is then deleted from its detail.
        Indent a = openIndent("0", 8);
        card(a, 4).findViewById(R.id.cancel_indent).performClick();
        waitToast("处理成功");
        TestBackend.idleUntil(() -> cards(a) == 7);
        assertTrue(order(5).bool("deleted"));
        OrderInfoActivity d = openDetail(7);
        d.findViewById(R.id.cancelBtn).performClick();
        TestBackend.idleUntil(d::isFinishing);
        assertTrue(order(7).bool("deleted"));
        // an order whose state has moved on is refused
        copyOrder(4, 12, 4);
        OrderInfoActivity e = openDetail(12);
        // The stored status is changed after the detail has loaded, so the screen still offers
        // delete; the refusal leaves the screen open and the order kept.
        synchronized (store) {
            order(12).put("status", 3);
        }
        e.findViewById(R.id.cancelBtn).performClick();
        waitToast("订单状态已变更，无法操作");
        assertFalse(e.isFinishing());
        assertFalse(order(12).bool("deleted"));
    }

    @Test
    public void confirmReceiptFromTheListAndTheDetail() {
        // The copy with status 3 gives the shipped tab two cards, with order 3 first. Confirming
        // order 3 through the list's dialog sets status 4 and drops it from the tab.
        copyOrder(3, 13, 3);
        Indent a = openIndent("3", 2);
        card(a, 0).findViewById(R.id.affirm_delivery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订单LL2024000003确认收货", ((TextView) dialog.findViewById(R.id.dingdanhao)).getText().toString());
        dialog.findViewById(R.id.done).performClick();
        waitToast("处理成功");
        TestBackend.idleUntil(() -> cards(a) == 1);
        assertEquals(4, order(3).integer("status"));

        // The card left is the copy. Confirming it from its detail updates the status label in
        // place.
        card(a, 0).findViewById(R.id.all).performClick();
        OrderInfoActivity d = openDetail(next(a, OrderInfoActivity.class));
        d.findViewById(R.id.confirmOrderBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        TestBackend.idleUntil(() -> "已完成".equals(text(d, R.id.orderStatus)));
        assertEquals(4, order(13).integer("status"));
    }

    @Test
    public void trackShippingFromTheListAndTheDetail() {
        // The list's logistics button passes the order number, not the id, in the orderid extra.
        Indent a = openIndent("3", 1);
        card(a, 0).findViewById(R.id.look_logistics).performClick();
        Intent it = next(a, LogisticsInfoActivity.class);
        assertEquals("LL2024000003", it.getStringExtra("orderid"));
        LogisticsInfoActivity l = Robolectric.buildActivity(LogisticsInfoActivity.class, it).setup().get();
        TestBackend.idleUntil(() -> "SF1000000003".equals(text(l, R.id.logisticNo)));
        assertEquals("运输中", text(l, R.id.wuliu_status));
        assertEquals("共2件商品", text(l, R.id.buynum));
        ViewGroup steps = l.findViewById(R.id.stepView);
        assertEquals(3, steps.getChildCount());
        // In each step row, child 1 holds the texts, with the message at child 0.
        ViewGroup first = (ViewGroup) ((ViewGroup) steps.getChildAt(0)).getChildAt(1);
        assertEquals("【北京】快件已到达 朝阳营业点", ((TextView) first.getChildAt(0)).getText().toString());

        OrderInfoActivity d = openDetail(4);
        d.findViewById(R.id.logisticBtn).performClick();
        Intent signed = next(d, LogisticsInfoActivity.class);
        assertEquals("LL2024000004", signed.getStringExtra("orderid"));
        // the courier's number in a step asks, then opens the dialer with it
        LogisticsInfoActivity s = Robolectric.buildActivity(LogisticsInfoActivity.class, signed).setup().get();
        TestBackend.idleUntil(() -> "SF1000000004".equals(text(s, R.id.logisticNo)));
        TextView step = (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) s.findViewById(R.id.stepView)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        Spanned msg = (Spanned) step.getText();
        // The span is found in the step's text and clicked directly. The positive button of the
        // AlertDialog that follows is the one that leads on.
        msg.getSpans(0, msg.length(), ClickableSpan.class)[0].onClick(step);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling for zero time runs the tasks already posted, so the dial intent has been started
        // before it is read.
        TestBackend.idleFor(0);
        Intent dial = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        LogisticsInfoActivity unshipped = Robolectric.buildActivity(LogisticsInfoActivity.class,
                new Intent().putExtra("orderid", "LL2024000002")).setup().get();
        // An order not yet shipped shows layout_s, and an unknown order number ends in the
        // network-error toast.
        TestBackend.idleUntil(() -> unshipped.findViewById(R.id.layout_s).getVisibility() == View.VISIBLE);
        Robolectric.buildActivity(LogisticsInfoActivity.class, new Intent().putExtra("orderid", "LL0")).setup();
        waitToast("网络异常，请稍后再试");
    }

    /**
     * The refund screen counts as loaded once its amount layout is visible.
     */
    private ApplyRefund openRefund(Intent it) {
        ApplyRefund r = Robolectric.buildActivity(ApplyRefund.class, it).setup().get();
        TestBackend.idleUntil(() -> r.findViewById(R.id.refundMoneyLayout).getVisibility() == View.VISIBLE);
        return r;
    }

    /**
     * The amount shown is what order 2 paid, 198. Submitting sets status 8, stores a refund of 198
     * and opens the result screen for that order.
     */
    @Test
    public void applyForARefundOfTheAmountPaid() {
        Indent a = openIndent("2", 1);
        card(a, 0).findViewById(R.id.tuikuan).performClick();
        Intent it = next(a, ApplyRefund.class);
        assertEquals("2", it.getExtras().getString("orderid"));
        ApplyRefund r = openRefund(it);
        assertEquals("￥198.00", text(r, R.id.money));
        r.findViewById(R.id.outpayBtn).performClick();
        TestBackend.idleUntil(r::isFinishing);
        assertEquals("2", next(r, ActivityApplyResultInfo.class).getStringExtra("extraOrderId"));
        assertEquals(8, order(2).integer("status"));
        assertEquals(198, store.find("refunds", "orderId", 2L).integer("refundPrice"));

        copyOrder(2, 14, 2);
        OrderInfoActivity d = openDetail(14);
        d.findViewById(R.id.outpayBtn).performClick();
        ApplyRefund late = openRefund(next(d, ApplyRefund.class));
        // The order is moved to status 3 after the refund screen has loaded, so the backend
        // refuses the request and leaves the status at 3.
        synchronized (store) {
            order(14).put("status", 3);
        }
        late.findViewById(R.id.outpayBtn).performClick();
        waitToast("退款失敗");
        assertFalse(late.isFinishing());
        assertEquals(3, order(14).integer("status"));
    }

    /**
     * The demo account has two refunds, with the pending one (order 8) first. The second account
     * has none and gets the no-data toast.
     */
    @Test
    public void myRefundsFromTheMyPage() {
        ActivityApplyList a = Robolectric.buildActivity(ActivityApplyList.class, new Intent()).setup().get();
        RecyclerView rows = a.findViewById(R.id.refundList);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("退款中", text(row(rows, 0), R.id.refundlable));
        assertEquals("退款金额:￥78.00(拍错了)", text(row(rows, 0), R.id.refundInfo));
        assertEquals("退款成功", text(row(rows, 1), R.id.refundlable));
        row(rows, 0).findViewById(R.id.infoBtn).performClick();
        assertEquals("8", next(a, ActivityApplyResultInfo.class).getStringExtra("extraOrderId"));

        TestBackend.signIn("13900000000", "123456");
        Robolectric.buildActivity(ActivityApplyList.class, new Intent()).setup();
        waitToast("暂时没有数据");
    }

    @Test
    public void aRefundsResultAndTheListRefresh() {
        // The result screen for refunded order 7 shows the refund number, amount and payment type
        // once loaded.
        ActivityApplyResultInfo done = Robolectric.buildActivity(ActivityApplyResultInfo.class,
                new Intent().putExtra("extraOrderId", "7")).setup().get();
        TestBackend.idleUntil(() -> "RF2024000007".equals(text(done, R.id.applyno)));
        assertEquals("   退款成功", text(done, R.id.tixian_Text));
        assertEquals("￥89.00", text(done, R.id.payMoney));
        assertEquals("退回成长贝", text(done, R.id.paytypeLable));

        Indent a = openIndent("0", 8);
        card(a, 2).findViewById(R.id.applybtn).performClick();
        Intent it = next(a, ActivityApplyResultInfo.class);
        assertEquals("8", it.getStringExtra("extraOrderId"));
        ActivityApplyResultInfo pending = Robolectric.buildActivity(ActivityApplyResultInfo.class, it).setup().get();
        // Order 8 is still pending, so its result time begins with the expected-time wording.
        TestBackend.idleUntil(() -> text(pending, R.id.result_time).startsWith("预计"));
        assertEquals("   退款处理中", text(pending, R.id.tixian_Text));
        // The store moves order 8 to status 7 and the result screen is closed; the list then shows
        // the new label on card 2, so returning from that screen refreshes the list.
        synchronized (store) {
            order(8).put("status", 7);
        }
        pending.findViewById(R.id.back).performClick();
        assertTrue(pending.isFinishing());
        TestBackend.idleUntil(() -> "退款成功".equals(text(card(a, 2), R.id.indent_state)));
    }

    private static ColoredRatingBar bar(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Set by openPostComment, so the rating test can hand the same request intent back to the
     * detail through receiveResult.
     */
    private Intent commentIntent;

    /** PostComment as the detail opens it from the list's 评价 button of order 4. */
    private PostComment openPostComment(OrderInfoActivity[] detail) {
        // The list's rate button opens the detail, not the rating screen. The detail's comment
        // button then opens PostComment with ORDERID "4", and the detail is handed back through
        // the one-element array.
        Indent a = openIndent("4", 1);
        card(a, 0).findViewById(R.id.affirm_evaluate).performClick();
        detail[0] = openDetail(next(a, OrderInfoActivity.class));
        detail[0].findViewById(R.id.commentbtn).performClick();
        commentIntent = next(detail[0], PostComment.class);
        assertEquals("4", commentIntent.getStringExtra("ORDERID"));
        return Robolectric.buildActivity(PostComment.class, commentIntent).setup().get();
    }

    @Test
    public void rateAFinishedOrderWithTextAndAPicture() throws Exception {
        // An activity that is created but not set up is enough to reach the external pictures
        // folder.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        File dir = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Writes a small file named baby.png in that folder, so the picker grid has one entry.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "baby.png"))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        OrderInfoActivity[] detail = new OrderInfoActivity[1];
        PostComment p = openPostComment(detail);
        RecyclerView rows = p.findViewById(R.id.comment_recyclerview);
        TestBackend.idleUntil(() -> rows.getChildCount() == 1);
        bar(p, R.id.productComRating).setRating(5);
        bar(p, R.id.logisticRating).setRating(4);
        bar(p, R.id.serviceRating).setRating(3);
        // Each rating label follows its bar's value, so 5 and 3 give different wording.
        assertEquals("非常满意", text(p, R.id.productRatingText));
        assertEquals("一般", text(p, R.id.serviceRatingText));
        ((EditText) rows.getChildAt(0).findViewById(R.id.comment_message)).setText("吸收很好");

        RecyclerView pics = rows.getChildAt(0).findViewById(R.id.recyclerView);
        // Before picking, the picture row has one child. Tapping its image opens a choice dialog,
        // and item 1 of that list starts the image picker.
        TestBackend.idleUntil(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ((ListView) choose.findViewById(R.id.dialog_list)).performItemClick(null, 1, 1);
        Intent pick = next(p, ImageGridActivity.class);
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The picker's root has the top bar at child 0, with the done button at its index 2, and
        // the grid at child 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The picker's result code and intent are delivered back to PostComment; the picture row
        // then shows two children.
        shadowOf(p).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        TestBackend.idleUntil(() -> ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() == 2);

        // Submitting finishes with result code 102, sets status 6 and hasEvaluate, and stores the
        // text with one picture.
        p.findViewById(R.id.right_tv).performClick();
        TestBackend.idleUntil(p::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(102, shadowOf(p).getResultCode());
        assertEquals(6, order(4).integer("status"));
        assertTrue(order(4).bool("hasEvaluate"));
        List<Rec> mine = store.where("productComments", "orderNo", "LL2024000004");
        assertEquals("吸收很好", mine.get(0).str("commentInfo"));
        assertEquals(1, mine.get(0).list("commentInfoPic").size());
        // Handing result 102 to the detail hides its comment button.
        shadowOf(detail[0]).receiveResult(commentIntent, 102, null);
        assertEquals(View.GONE, detail[0].findViewById(R.id.commentbtn).getVisibility());
    }

    @Test
    public void rateEachProductOfATwoProductOrder() {
        // A copy of order 3 in status 4 has two products, so the rating screen shows one row per
        // product.
        copyOrder(3, 15, 4);
        OrderInfoActivity d = openDetail(15);
        d.findViewById(R.id.commentbtn).performClick();
        PostComment p = Robolectric.buildActivity(PostComment.class, next(d, PostComment.class)).setup().get();
        RecyclerView rows = p.findViewById(R.id.comment_recyclerview);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        String[] attrs = {"400ml", "200ml"}, texts = {"洗发很温和", "香味淡"};
        for (int i = 0; i < 2; i++) {
            assertEquals(attrs[i], text(row(rows, i), R.id.info));
            ((EditText) row(rows, i).findViewById(R.id.comment_message)).setText(texts[i]);
        }
        for (int id : new int[]{R.id.productComRating, R.id.logisticRating, R.id.serviceRating}) bar(p, id).setRating(5);
        p.findViewById(R.id.right_tv).performClick();
        TestBackend.idleUntil(p::isFinishing);
        List<Rec> mine = store.where("productComments", "orderNo", "LL2024000015");
        assertEquals(2, mine.size());
        // Each stored comment carries its product attribute id, in the same order as the rows.
        assertEquals("1051 洗发很温和", mine.get(0).str("productAttributeId") + " " + mine.get(0).str("commentInfo"));
        assertEquals("1061 香味淡", mine.get(1).str("productAttributeId") + " " + mine.get(1).str("commentInfo"));
    }

    /**
     * Submit checks the product, logistics and service bars in that order, each unrated bar with
     * its own toast; the text may stay empty. The order keeps status 4 until all three bars are
     * set.
     */
    @Test
    public void ratingNeedsThreeScoresButNoText() {
        PostComment p = openPostComment(new OrderInfoActivity[1]);
        String[] toasts = {"亲，为我们的商品评个分把！", "亲，为我们的物流评个分把！", "亲，为我们的服务评个分把！"};
        int[] bars = {R.id.productComRating, R.id.logisticRating, R.id.serviceRating};
        for (int k = 0; k < 3; k++) {
            p.findViewById(R.id.right_tv).performClick();
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
            bar(p, bars[k]).setRating(1);
        }
        assertEquals(4, order(4).integer("status"));
        p.findViewById(R.id.right_tv).performClick();
        TestBackend.idleUntil(p::isFinishing);

        ActivityPingLunList mine = Robolectric.buildActivity(ActivityPingLunList.class, new Intent()).setup().get();
        RecyclerView rows = mine.findViewById(R.id.pinglunList);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The new review comes first in the user's list and shows the placeholder text for an
        // empty comment.
        assertEquals("此用户没有填写评论", text(row(rows, 0), R.id.shangpin_pinglun));
    }

    /**
     * The demo account has one seeded review with one picture. Tapping it opens ProductDetail with
     * PID 101.
     */
    @Test
    public void myReviewsFromTheMyPage() {
        ActivityPingLunList a = Robolectric.buildActivity(ActivityPingLunList.class, new Intent()).setup().get();
        RecyclerView rows = a.findViewById(R.id.pinglunList);
        TestBackend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("进口婴儿配方奶粉 1段 800g", text(row, R.id.shangpin_name));
        assertEquals("1段 800g", text(row, R.id.shangpin_guige));
        assertEquals("宝宝很爱喝，冲泡没有结块。", text(row, R.id.shangpin_pinglun));
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        row.findViewById(R.id.contentLayout).performClick();
        assertEquals("101", next(a, ProductDetail.class).getStringExtra("PID"));
    }
}
