/*
 * Exercises the pay dialog that CheckoutTest.submit opens and the one opened from the
 * unpaid-orders list. The tests use the static payment SDK hooks they read and set
 * (PayTask.lastOrderInfo and testAnswer, WXAPIFactory.lastPayReq) and the password keypad
 * fragment. payAtCheckout fills the fields a, pay and order, so each checkout-based test must call
 * it first. assertDetailOpened then checks that OrderInfoActivity was started for that order and
 * that checkout finished. Order status 1 is unpaid and 2 is paid, and the balances and balance
 * records in the store are checked after each outcome.
 */
package com.galvitor.leliang.cart;

import static com.galvitor.leliang.cart.CheckoutTest.checkout;
import static com.galvitor.leliang.cart.CheckoutTest.lastOrder;
import static com.galvitor.leliang.cart.CheckoutTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alipay.sdk.app.PayTask;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Indent;
import com.galvitor.leliang.activity.OrderInfoActivity;
import com.galvitor.leliang.activity.OrderPreper3Activity;
import com.galvitor.leliang.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Rec;
import backend.Store;

/** The pay dialog: paying the order just made at checkout (Alipay, WeChat Pay, balance), and from the order list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private Store store;
    private OrderPreper3Activity a;
    private View pay;
    private Rec order;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        // Shares CheckoutTest's reset of ButterKnife's static click flag.
        CheckoutTest.openClickGate();
    }

    /** The demo user checks out cart lines 1 and 2; the pay dialog of the new order is open. */
    private void payAtCheckout() {
        TestBackend.signIn();
        a = checkout("1,2");
        pay = submit(a, store);
        // Safe to read at once, because submit has already waited for the new orders row.
        order = lastOrder(store);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) {
        // Polls until the latest toast equals text. A toast left from an earlier step would match
        // at once, so consecutive waits in one test expect different texts.
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertDetailOpened() {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.str("orderNo"), next.getStringExtra("extra_orderno"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaid() {
        payAtCheckout();
        pay.findViewById(R.id.paybtn).performClick();
        // The default answer reports failure. The order info sent holds the order number and the
        // amount 58.20, and the order stays at status 1 with checkout still open.
        toast("付款失败");
        assertTrue(PayTask.lastOrderInfo.contains(order.str("orderNo")));
        assertTrue(PayTask.lastOrderInfo.contains("58.20"));
        assertEquals(1, store.find("orders", "orderId", order.get("orderId")).integer("status"));
        assertFalse(a.isFinishing());

        // The paid answer, as only a test can set it.
        PayTask.testAnswer = info -> {
            Map<String, String> paid = new HashMap<>();
            // 9000 is the resultStatus that Alipay's SDK returns for success; the result text is
            // left empty.
            paid.put("resultStatus", "9000");
            paid.put("result", "");
            return paid;
        };
        pay.findViewById(R.id.paybtn).performClick();
        toast("付款成功");
        assertDetailOpened();
    }

    @Test
    public void wechatPayAnswerIsRelayedToCheckout() {
        payAtCheckout();
        // Selecting the WeChat layout before paybtn switches away from the default method, which
        // the Alipay test uses by tapping paybtn directly.
        pay.findViewById(R.id.wechatlayout).performClick();
        pay.findViewById(R.id.paybtn).performClick();
        TestBackend.idleUntil(() -> WXAPIFactory.lastPayReq != null);
        assertEquals("preperOrder#" + order.str("orderId"), WXAPIFactory.lastPayReq.extData);
        assertTrue(WXAPIFactory.lastPayReq.prepayId.startsWith("wx"));
        // The stand-in answers as WeChat does: it starts WXPayEntryActivity with errCode -2.
        TestBackend.idleUntil(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity() != null);
        Intent answer = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity handles the answer: it finishes itself, and checkout then
        // opens the detail and finishes, while the order stays at status 1.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        TestBackend.idleUntil(() -> a.isFinishing());
        assertDetailOpened();
        assertEquals(1, store.find("orders", "orderId", order.get("orderId")).integer("status"));
    }

    private void type(String digits) {
        type(a, digits);
    }

    private static void type(FragmentActivity a, String digits) {
        // The keypad fragment is looked up by tag on each call, so it must already be shown.
        View keypad = a.getSupportFragmentManager().findFragmentByTag("passwordKeyPad").getView();
        for (char c : digits.toCharArray()) {
            // Each digit is a button found by its text. If one is missing, find returns null and
            // the click throws NullPointerException.
            find((ViewGroup) keypad, String.valueOf(c)).performClick();
        }
    }

    /**
     * Searches the view tree depth-first for the first Button whose text equals text, and returns
     * null when none matches.
     */
    private static Button find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // contentEquals compares against the CharSequence directly, so styled button text
            // still matches.
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
            if (v instanceof ViewGroup) {
                Button b = find((ViewGroup) v, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void balancePayChecksPasswordAndBalance() {
        payAtCheckout();
        pay.findViewById(R.id.yuepaylayout).performClick();
        pay.findViewById(R.id.paybtn).performClick();
        TestBackend.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("passwordKeyPad") != null);
        // 111111 is not the demo user's pay password, while 123456 is, as the later steps show.
        type("111111");
        toast("支付密码错误");
        Rec user = store.user("1001");
        // With the balance at 10.0, below the 58.20 due, the right password fails on funds and the
        // order stays unpaid.
        user.put("money", 10.0);
        type("123456");
        toast("余额不足");
        assertEquals(1, store.find("orders", "orderId", order.get("orderId")).integer("status"));

        user.put("money", 500.0);
        type("123456");
        toast("支付成功");
        TestBackend.idleUntil(() -> a.isFinishing());
        assertDetailOpened();
        Rec paid = store.find("orders", "orderId", order.get("orderId"));
        assertEquals(2, paid.integer("status"));
        // Paying from 500.00 leaves 500.00 − 58.20 = 441.80.
        assertEquals(441.8, user.dbl("money"), 0.001);
        java.util.List<Rec> records = store.table("balanceRecords");
        assertEquals("订单支付 " + order.str("orderNo"), records.get(records.size() - 1).str("remark"));
    }

    @Test
    public void payDialogOfTheOrderListSetsUpAMissingPayPassword() {
        TestBackend.signIn("13900000000", "123456");
        // Copies seeded order 1 as order 20, owned by user 1002, so the list opened with state "1"
        // shows it for that user.
        Rec unpaid = store.find("orders", "orderId", 1).deepCopy().with("orderId", 20).with("orderNo", "LL2024000020").with("userId", 1002);
        store.table("orders").add(unpaid);
        Indent list = Robolectric.buildActivity(Indent.class, new Intent().putExtra("state", "1")).setup().get();
        RecyclerView cards = list.findViewById(R.id.fenye_recyclerview);
        // Waits until the first card is bound and has its pay button.
        TestBackend.idleUntil(() -> cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.go_payment) != null);
        cards.getChildAt(0).findViewById(R.id.go_payment).performClick();
        // The latest popup is the list's pay dialog; after the next tap, the latest popup is the
        // set-up dialog.
        View dialog = CheckoutTest.popup();
        dialog.findViewById(R.id.yuepaylayout).performClick();
        dialog.findViewById(R.id.paybtn).performClick();
        // No pay password yet: the set-up dialog, which now posts setUp_payPassword.html.
        View setUp = CheckoutTest.popup();
        ((EditText) setUp.findViewById(R.id.pass)).setText("246810");
        ((EditText) setUp.findViewById(R.id.confimPass)).setText("246810");
        setUp.findViewById(R.id.done).performClick();
        toast("支付密码设置成功");
        assertEquals(Store.md5("246810"), store.user("1002").str("payPassword"));
        // The same pay dialog now opens the keypad, since a pay password exists.
        dialog.findViewById(R.id.paybtn).performClick();
        TestBackend.idleUntil(() -> list.getSupportFragmentManager().findFragmentByTag("passwordKeyPad") != null);
        // The keypad lives in the list activity's fragment manager. The correct password still
        // ends with the insufficient-balance toast, and order 20 stays unpaid.
        type(list, "246810");
        toast("余额不足");
        assertEquals(1, store.find("orders", "orderId", 20).integer("status"));
    }
}
