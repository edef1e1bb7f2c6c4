/*
 * Opens the checkout activity with the extras the cart or the registration-gift flow would send,
 * then drives the preview, address choice, pay-password set-up, overseas gates and submit against
 * the test backend's store. Its static helpers are shared with PaymentTest. openClickGate and the
 * looper idling in tearDown and submit keep ButterKnife's debounced clicks usable across taps and
 * tests. open waits for the bottom price before it returns, and submit waits for both a new orders
 * row and the pay popup. The store is seeded with eight orders, so any assertion of 8 means that
 * no order was made.
 */
package com.galvitor.leliang.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Delivery_address;
import com.galvitor.leliang.activity.OrderInfoActivity;
import com.galvitor.leliang.activity.OrderPreper3Activity;
import com.galvitor.leliang.activity.Set_shiming;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.Rec;
import backend.Store;

/** Checkout (OrderPreper3Activity) opened as the cart opens it: preview, address, pay password, submit and its gates. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        // Runs before every test, because the flag is static and an earlier test may have left it
        // false.
        openClickGate();
    }

    /** Opens ButterKnife's static click gate, which a click left pending by an earlier test keeps shut. */
    static void openClickGate() {
        try {
            // Writes the private static field directly; a null receiver works because the field is
            // static.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Rethrows a missing field or denied access as unchecked, so setUp fails at once
            // rather than leaving taps ignored.
            throw new IllegalStateException(e);
        }
    }

    /** Runs ButterKnife's pending re-enable of clicks (a static flag), which later tests rely on. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Intent FragmentCartCard's go_clearing sends. */
    static OrderPreper3Activity checkout(String shopIds) {
        // shopIds is a comma-separated list of cart ids such as "1,2"; isOverseas and qufen_id are
        // always "0" here.
        Intent it = new Intent(ApplicationProvider.getApplicationContext(), OrderPreper3Activity.class)
                .putExtra("shop_id", shopIds).putExtra("fromflag", "1").putExtra("isOverseas", "0").putExtra("qufen_id", "0");
        return open(it);
    }

    static OrderPreper3Activity open(Intent it) {
        OrderPreper3Activity a = Robolectric.buildActivity(OrderPreper3Activity.class, it).setup().get();
        // Under Robolectric's legacy graphics a fading scroll bar never ends, so the looper would never idle.
        a.findViewById(R.id.scrollView).setVerticalScrollBarEnabled(false);
        // A non-empty bottom payable label is taken as the sign that the preview has loaded;
        // callers then read labels without waiting.
        TestBackend.idleUntil(() -> text(a, R.id.bottomcountprice).length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View popup() {
        // Robolectric records the latest PopupWindow shown in the application. This returns its
        // content view, or null before any popup, so callers that poll must allow for null.
        android.widget.PopupWindow p = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    /** Taps submit and waits for the pay dialog of the new order. */
    static View submit(OrderPreper3Activity a, Store store) {
        // Counting orders before the tap lets the wait spot the new row however many orders the
        // test has already made.
        int before = store.table("orders").size();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes a click again only after the looper ran
        a.findViewById(R.id.postBtn).performClick();
        TestBackend.idleUntil(() -> store.table("orders").size() > before);
        // This wait comes second, so it only begins once the order is stored, and it accepts only
        // a popup that holds paybtn.
        TestBackend.idleUntil(() -> popup() != null && popup().findViewById(R.id.paybtn) != null);
        return popup();
    }

    static Rec lastOrder(Store store) {
        List<Rec> orders = store.table("orders");
        // Takes the last element as the newest order; on an empty table, get(-1) throws
        // IndexOutOfBoundsException.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void previewShowsAddressLinesAndAmountLessGrowthShells() {
        TestBackend.signIn();
        OrderPreper3Activity a = checkout("1,2");
        assertEquals("张小米", text(a, R.id.nameLable));
        assertEquals("广东省广州市天河区天河路 1 号 乐粮大厦 8 楼", text(a, R.id.detailAddress));
        assertEquals("¥124.80", text(a, R.id.countPrice));
        assertEquals("-¥66.6", text(a, R.id.grouthbeiText));
        // The preview subtracts the growth-shell amount from the goods total: 124.80 − 66.60 =
        // 58.20, which is also the waitPayPrice that submit stores.
        assertEquals("¥58.20", text(a, R.id.bottomcountprice));
        // jinkoushui stays hidden for these lines; the overseas tests expect it visible.
        assertEquals(View.GONE, a.findViewById(R.id.jinkoushui).getVisibility());
        // Both cart lines give a single preview list item.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.preperOrderList)).getAdapter().getItemCount());
    }

    @Test
    public void addressChosenInThePickerIsUsedForTheOrder() {
        TestBackend.signIn();
        OrderPreper3Activity a = checkout("1,2");
        a.findViewById(R.id.addressUserInfoLayout).performClick();
        // Tapping the address block starts the picker. The test builds that activity from the same
        // Intent, waits for its two rows and taps the second, which must finish it.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Delivery_address.class.getName(), picker.getComponent().getClassName());
        Delivery_address list = Robolectric.buildActivity(Delivery_address.class, picker).setup().get();
        ListView rows = list.findViewById(R.id.address);
        TestBackend.idleUntil(() -> rows.getChildCount() == 2);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(list.isFinishing());
        // Robolectric does not pass a result between activities by itself, so the picker's result
        // code and Intent are handed back to checkout here.
        shadowOf(a).receiveResult(picker, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("北京市北京市朝阳区建国路 88 号", text(a, R.id.detailAddress));
        assertEquals(View.GONE, a.findViewById(R.id.moren_layout).getVisibility());
        submit(a, store);
        // The order must use the chosen address id 2 and its text, not the address first shown in
        // the preview.
        assertEquals(2, lastOrder(store).integer("addressId"));
        assertEquals("北京市北京市朝阳区建国路 88 号", lastOrder(store).str("receiverAddress"));
    }

    @Test
    public void submitTurnsCartLinesIntoAnUnpaidOrder() {
        TestBackend.signIn();
        OrderPreper3Activity a = checkout("1,2");
        View pay = submit(a, store);
        Rec order = lastOrder(store);
        // Status 1 is the unpaid state; a balance payment in PaymentTest moves it to 2.
        assertEquals(1, order.integer("status"));
        assertEquals(58.2, order.dbl("waitPayPrice"), 0.001);
        assertEquals(2, order.recs("lines").size());
        // Submit removes the two ordered cart lines, leaving one cart row for user 1001, and it
        // brings the growth-shell balance down to zero.
        assertEquals(1, store.where("carts", "userId", 1001).size());
        assertEquals(0, store.user("1001").dbl("grouthBeiBlance"), 0.001);
        assertEquals("¥58.20", ((TextView) pay.findViewById(R.id.priceLable)).getText().toString());
        // Closing the pay dialog opens the new order's detail.
        pay.findViewById(R.id.closeBtn).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.str("orderId"), detail.getStringExtra("extra_orderid"));
        assertEquals(order.str("orderNo"), detail.getStringExtra("extra_orderno"));
        // Closing the pay dialog finishes checkout after it starts the order detail.
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPayPasswordOpensSetUpDialogWhichChecksAndSavesIt() {
        TestBackend.signIn("13900000000", "123456");
        // User 1002 has no pay password. The inserted cart row is the one that checkout("4")
        // names.
        store.insert("carts", "id", Rec.of("userId", 1002, "goodsId", 104, "goodsAttrId", 1041, "number", 1, "temporaryStatus", "0"));
        OrderPreper3Activity a = checkout("4");
        a.findViewById(R.id.postBtn).performClick();
        View dialog = popup();
        EditText pass = dialog.findViewById(R.id.pass), confirm = dialog.findViewById(R.id.confimPass);
        View done = dialog.findViewById(R.id.done);
        // Each tap stops at the first rule not met, so the fields are filled one step at a time:
        // empty password, empty confirmation, length under six, mismatch, and then success.
        done.performClick();
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        pass.setText("12345");
        done.performClick();
        assertEquals("请输入确认支付密码", ShadowToast.getTextOfLatestToast());
        confirm.setText("12345");
        done.performClick();
        assertEquals("支付密码长度6位请输入6位数的密码", ShadowToast.getTextOfLatestToast());
        pass.setText("654321");
        confirm.setText("654322");
        done.performClick();
        assertEquals("支付密码与确认密码不匹配", ShadowToast.getTextOfLatestToast());
        confirm.setText("654321");
        done.performClick();
        TestBackend.idleUntil(() -> "支付密码设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store keeps the MD5 of the password, and the activity sets hasPayPassword in the
        // User preferences.
        assertEquals(Store.md5("654321"), store.user("1002").str("payPassword"));
        assertTrue(a.getSharedPreferences("User", 0).getBoolean("hasPayPassword", false));
        // The next submit passes the gate and stops at the missing address.
        a.findViewById(R.id.postBtn).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void overseasOrderNeedsTheNoticeThenTheRealNameCheck() {
        TestBackend.signIn();
        // A cart line for product 101 makes the preview show the notice layout and the jinkoushui
        // row, as the next two assertions check.
        store.insert("carts", "id", Rec.of("userId", 1001, "goodsId", 101, "goodsAttrId", 1011, "number", 1, "temporaryStatus", "0"));
        OrderPreper3Activity a = checkout("4");
        assertEquals(View.VISIBLE, a.findViewById(R.id.goumaixuzhi_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.jinkoushui).getVisibility());
        // The first submit only opens the notice. Agreeing ticks check_haiwaigou but makes no
        // order, so the count stays at eight.
        a.findViewById(R.id.postBtn).performClick();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.findViewById(R.id.go_tongyi).performClick();
        assertTrue(((CompoundButton) a.findViewById(R.id.check_haiwaigou)).isChecked());
        assertEquals(8, store.table("orders").size());

        // The recipient must be the verified real name.
        store.find("addresses", "id", 1).put("name", "李四");
        store.user("1001").put("realNameStatus", 1);
        // A fresh checkout activity is opened after the store changes, and its box is ticked
        // directly so the notice is skipped; activity a stays open for the final submit.
        OrderPreper3Activity other = checkout("4");
        ((CompoundButton) other.findViewById(R.id.check_haiwaigou)).setChecked(true);
        other.findViewById(R.id.postBtn).performClick();
        TestBackend.idleUntil(() -> "收件人姓名必须和实名姓名一致".equals(ShadowToast.getTextOfLatestToast()));
        // Not verified: the prompt opens the real-name screen.
        store.user("1001").put("realNameStatus", 0);
        other.findViewById(R.id.postBtn).performClick();
        // Requiring a dialog other than the notice, one that holds go_renzheng, keeps the wait
        // from matching the earlier notice dialog.
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != notice
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.go_renzheng) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.go_renzheng).performClick();
        Intent realName = shadowOf(other).getNextStartedActivity();
        assertEquals(Set_shiming.class.getName(), realName.getComponent().getClassName());
        assertEquals("1", realName.getStringExtra("state"));
        // Neither failed gate made an order.
        assertEquals(8, store.table("orders").size());

        // Verified and the names match: the order is made.
        store.find("addresses", "id", 1).put("name", "张小米");
        store.user("1001").put("realNameStatus", 1);
        // Activity a, whose box the notice ticked, now passes both checks, and its line is stored
        // with isOverseas 1.
        submit(a, store);
        assertEquals(1, lastOrder(store).recs("lines").get(0).integer("isOverseas"));
    }

    @Test
    public void overseasShopSheetShowsEachProductsTax() {
        TestBackend.signIn();
        store.find("products", "id", 101).put("productTax", 5);
        store.insert("carts", "id", Rec.of("userId", 1001, "goodsId", 101, "goodsAttrId", 1011, "number", 1, "temporaryStatus", "0"));
        // Two cart lines for two attributes of product 101, whose tax is now 5. The shop's more
        // button opens a sheet with a row per product that shows its tax.
        store.insert("carts", "id", Rec.of("userId", 1001, "goodsId", 101, "goodsAttrId", 1012, "number", 2, "temporaryStatus", "0"));
        OrderPreper3Activity a = checkout("4,5");
        // Idling lets the preview list bind its rows, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.preperOrderList)).getChildAt(0).findViewById(R.id.shop_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("￥5", ((TextView) rows.getChildAt(0).findViewById(R.id.jinkoushui)).getText().toString());
    }

    @Test
    public void registrationGiftIsFreeAfterItsNotice() {
        TestBackend.signIn();
        // The Intent ZhuCeDaLi sends for a registration gift.
        OrderPreper3Activity a = open(new Intent(ApplicationProvider.getApplicationContext(), OrderPreper3Activity.class)
                .putExtra("id", "1021").putExtra("fromflag", "2").putExtra("isOverseas", "0")
                .putExtra("qufenbiaoshi", "1").putExtra("number", "1"));
        // With the gift box ticked the payable amount is zero; unticking it shows 39.90 again.
        assertEquals("￥0", text(a, R.id.bottomcountprice));
        ((CompoundButton) a.findViewById(R.id.check_zhucedali)).setChecked(false);
        assertEquals("¥39.90", text(a, R.id.bottomcountprice)); // the payable amount again
        // The first tap only shows the notice; after agreeing, submit's own tap creates the order.
        a.findViewById(R.id.postBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.go_tongyi).performClick();
        View pay = submit(a, store);
        Rec order = lastOrder(store);
        // The stored order is a gift with nothing to pay, and the user is marked as having
        // received it.
        assertEquals("1", order.str("isRitualGoods"));
        assertEquals(0, order.dbl("waitPayPrice"), 0.001);
        assertTrue(store.user("1001").bool("ritualReceived"));
        // A zero price leaves only the balance.
        assertEquals(View.GONE, pay.findViewById(R.id.alipaylayout).getVisibility());
        assertTrue(((CompoundButton) pay.findViewById(R.id.checkyue)).isChecked());
    }

    @Test
    public void submitStopsWithoutAddressOrWhenLinesAreGone() {
        TestBackend.signIn();
        store.table("addresses").clear();
        OrderPreper3Activity a = checkout("1");
        a.findViewById(R.id.postBtn).performClick();
        // The toast is read without idling, so this gate acts on the tap itself.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        store.insert("addresses", "id", Rec.of("userId", 1001, "name", "张小米", "phone", "13800000000", "province", "广东省",
                "city", "广州市", "district", "天河区", "address", "天河路 1 号", "ifDefault", 1));
        OrderPreper3Activity b = checkout("1");
        // The cart line is removed after the preview has loaded. Submit then gets the backend's
        // rejection, no order is added and the activity stays open.
        store.remove("carts", "id", 1);
        b.findViewById(R.id.postBtn).performClick();
        TestBackend.idleUntil(() -> "请选择要结算的商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, store.table("orders").size());
        assertFalse(b.isFinishing());
    }
}
