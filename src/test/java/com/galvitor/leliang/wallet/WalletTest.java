/*
 * Robolectric tests for the balance details, recharge, withdrawal, exchange and growth record
 * screens, plus the view and navigation helpers that WalletScreensTest imports. setUp starts the
 * backend, signs in and keeps the demo user's record, so tests can compare balances before and
 * after a screen acts. Each test opens a screen with the extras its caller would send and idles
 * until the backend's reply shows. It then types, clicks or taps the pay keypad and checks toasts,
 * the next started Intent and the rows the backend stored. The text helpers read only shown
 * TextViews, so text hidden by visibility never counts.
 */
package com.galvitor.leliang.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alipay.sdk.app.PayTask;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.BalanceDetailsActivity;
import com.galvitor.leliang.activity.Binding;
import com.galvitor.leliang.activity.DuiHuan;
import com.galvitor.leliang.activity.DuiHuan_Deal;
import com.galvitor.leliang.activity.DuiHuan_Succer;
import com.galvitor.leliang.activity.Enchashment;
import com.galvitor.leliang.activity.Get_Griytg_Gold;
import com.galvitor.leliang.activity.Get_deal;
import com.galvitor.leliang.activity.Grant_Bei_Deal;
import com.galvitor.leliang.activity.Recharge;
import com.galvitor.leliang.activity.TiXianStatus;
import com.galvitor.leliang.activity.TiXian_Deal;
import com.galvitor.leliang.activity.Touch_we;
import com.galvitor.leliang.activity.Use_Bei_Deal;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.mock.alipay.PasswordKeypad;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import backend.Rec;

/** The wallet, recharge, withdrawal, exchange and growth record screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * 24 * 3600 is done in int and then widened by 1000L, giving 86,400,000 ms; products such as 5
     * * DAY stay in long.
     */
    static final long DAY = 24 * 3600 * 1000L;
    BackendServer server;
    Rec demo;

    @Before
    public void setUp() {
        // Same order as WalletScreensTest: start the backend, then sign in, so opened screens send
        // the signed-in user.
        server = TestBackend.start();
        TestBackend.signIn();
        demo = server.store().user("880001");
    }

    // ---- helpers ----

    static List<String> texts(View v, List<String> out) {
        // Depth first in layout order. isShown is false when the view or any ancestor is not
        // visible. Button and EditText extend TextView, so their labels and typed input count too.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> texts(Activity a) { return texts(a.getWindow().getDecorView(), new ArrayList<>()); }

    /**
     * Matches a whole text exactly, not a substring, so "66" does not match "66.60".
     */
    static boolean shows(Activity a, String text) { return texts(a).contains(text); }

    /** Opens the screen with the Intent its caller sends (extras as key, value pairs). */
    static <T extends Activity> T open(Class<T> c, String... extras) {
        // An explicit Intent for c, like the one a calling screen would send.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), c);
        // Extras are taken as key and value pairs; an odd trailing key has no value and the i + 1
        // bound skips it.
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup drives create, start and resume and makes the activity visible, so requests made
        // on creation have already been sent when open returns.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Removes and returns the oldest started Intent not yet taken, or null, so two calls check two
     * successive starts.
     */
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    /**
     * performClick runs the listener at once; a request it sends still needs idling before its
     * result shows.
     */
    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    /** Taps the digits on the pay password keypad the screen has shown. */
    static void keypad(PasswordKeypad keypad, String digits) {
        // The keypad's view exists only once it has been shown, which can come after the click
        // returns, hence the wait.
        TestBackend.idleUntil(() -> keypad.getView() != null);
        // Each digit is tapped by its label, in the order given.
        for (char c : digits.toCharArray()) tapButton(keypad.getView(), String.valueOf(c));
    }

    static void tapButton(View v, String text) {
        // Taps every Button with that label anywhere in the tree, not only the first one.
        if (v instanceof Button && ((Button) v).getText().toString().equals(text)) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapButton(((ViewGroup) v).getChildAt(i), text);
    }

    /**
     * The latest toast of the test, so after a click that shows no toast this still returns the
     * previous one.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /** Rows of the screen's list (the list's own adapter, without the load-more footer). */
    static int rows(Activity a) { return ((SwipeMenuRecyclerView) a.findViewById(R.id.fenye_recyclerview)).getOriginAdapter().getItemCount(); }

    @Test
    public void balanceDetailsAreGroupedByMonth() {
        BalanceDetailsActivity a = open(BalanceDetailsActivity.class);
        // Idles a full second first, then polls until the order row shows.
        TestBackend.idleFor(1000);
        TestBackend.idleUntil(() -> shows(a, "订单支付 LL2024000008"));
        // The header expected is the month five days before now, in the screen's header format;
        // near the start of a month that is the previous month.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date(System.currentTimeMillis() - 5 * DAY));
        assertTrue(texts(a).containsAll(List.of(month, "-74.00", "余额：￥500.00")));
        // The empty view stays hidden because rows arrived.
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void rechargeGoesToAlipayAndStaysUnpaid() {
        Recharge a = open(Recharge.class, "money", "120.50");
        assertTrue(shows(a, "可用余额：120.50元"));
        click(a, R.id.affirm_recharge);
        // An empty field is refused before any request is sent.
        assertEquals("充值金额不能为空", toast());
        type(a, R.id.please_recharge_monry, ".");
        click(a, R.id.affirm_recharge);
        // A lone "." gets a different message than an empty field.
        assertEquals("请输入正确的充值金额", toast());

        type(a, R.id.please_recharge_monry, "100");
        click(a, R.id.affirm_recharge);
        // With no testAnswer set, PayTask answers "6001" (cancelled), so the screen reports a
        // failed recharge.
        TestBackend.idleUntil(() -> "充值失败".equals(toast()));
        // The typed 100 reaches the order info with two decimals, as 100.00.
        assertTrue(PayTask.lastOrderInfo.contains("total_amount=100.00"));
        // Nothing was paid: the balance stays 500, the recharge row at index 1 keeps status "0"
        // and the screen stays open.
        assertEquals(500.0, demo.dbl("money"), 0);
        assertEquals("0", server.store().table("recharges").get(1).str("status"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void withdrawToAlipay() {
        Enchashment a = open(Enchashment.class, "money", "120.50");
        assertTrue(shows(a, "可提现成长金： ￥120.50"));
        type(a, R.id.please_tixian_monry, "20");
        click(a, R.id.affirm_tixian);
        keypad(a.keypad, "123456");
        TestBackend.idleUntil(a::isFinishing);
        assertEquals(TiXian_Deal.class.getName(), next(a).getComponent().getClassName());
        assertEquals("提现申请已提交，预计2个工作日内到账", toast());
        // 120.50 - 20 = 100.5.
        assertEquals(100.5, demo.dbl("grouthJinBlance"), 0.001);
        List<Rec> w = server.store().table("withdrawals");
        // The newest withdrawal row holds the 20 asked for, with status 2.
        assertEquals(20, w.get(w.size() - 1).integer("amount"));
        assertEquals(2, w.get(w.size() - 1).integer("status"));
    }

    @Test
    public void withdrawRules() {
        Enchashment a = open(Enchashment.class, "money", "120.50");
        click(a, R.id.affirm_tixian);
        assertEquals("提现金额不能为空", toast());
        type(a, R.id.please_tixian_monry, "200");
        click(a, R.id.affirm_tixian);
        assertEquals("提现金额不得大于可提现金额！~", toast());
        // 200 > 120.50 is refused by the screen itself, so the keypad is never added.
        assertFalse(a.keypad.isAdded());

        // a wrong pay password: the keypad says so and nothing moves
        type(a, R.id.please_tixian_monry, "20");
        click(a, R.id.affirm_tixian);
        keypad(a.keypad, "654321");
        // The wrong-password message appears inside the keypad's own view, and the balance does
        // not move.
        TestBackend.idleUntil(() -> texts(a.keypad.getView(), new ArrayList<>()).contains("支付密码错误"));
        assertEquals(120.5, demo.dbl("grouthJinBlance"), 0);

        // more than the stand-in holds (the screen's limit is stale)
        demo.put("grouthJinBlance", 10.0);
        // The keypad from the previous attempt is still shown, so the digits are typed into it
        // again.
        keypad(a.keypad, "123456");
        TestBackend.idleUntil(() -> texts(a.keypad.getView(), new ArrayList<>()).contains("可提现成长金不足"));

        // no Alipay account bound: the binding screen opens
        demo.put("grouthJinBlance", 120.5);
        demo.put("zfbUserAcct", "");
        keypad(a.keypad, "123456");
        // peek leaves the Intent in place, so the next call below can still take it.
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Binding.class.getName(), next(a).getComponent().getClassName());
        // The count after the three refused submissions; any refusal that wrote a row would change
        // it.
        assertEquals(3, server.store().table("withdrawals").size());
    }

    @Test
    public void withdrawalRecordsAndStatus() {
        TiXian_Deal list = open(TiXian_Deal.class);
        TestBackend.idleUntil(() -> shows(list, "提现处理中"));
        assertTrue(texts(list).containsAll(List.of("￥20", "￥10", "￥60", "提现成功")));
        RecyclerView rv = list.findViewById(R.id.fenye_recyclerview);
        // Taps the first row; the Intent it starts must carry that record's id, "3".
        rv.getChildAt(0).findViewById(R.id.layout_tixian_item).performClick();
        Intent status = next(list);
        assertEquals("3", status.getStringExtra("id"));

        // Built from the exact Intent the list sent, not through open.
        TiXianStatus pending = Robolectric.buildActivity(TiXianStatus.class, status).setup().get();
        TestBackend.idleUntil(() -> shows(pending, "￥ 20"));
        assertTrue(shows(pending, "   提现处理中"));
        assertTrue(((TextView) pending.findViewById(R.id.result_time)).getText().toString().startsWith("预计"));

        TiXianStatus failed = open(TiXianStatus.class, "id", "2");
        TestBackend.idleUntil(() -> shows(failed, "   提现失败，已退回成长金"));
        click(failed, R.id.lianxikefu);
        assertEquals(Touch_we.class.getName(), next(failed).getComponent().getClassName());

        // An id with no record gets a toast and a hidden status layout.
        TiXianStatus unknown = open(TiXianStatus.class, "id", "99");
        TestBackend.idleUntil(() -> "提现记录不存在".equals(toast()));
        assertEquals(View.GONE, unknown.findViewById(R.id.tixian_stutas_layout).getVisibility());
    }

    @Test
    public void exchangeGrowthMoneyForShells() {
        DuiHuan a = open(DuiHuan.class, "money", "120.50");
        TestBackend.idleUntil(() -> shows(a, "可兑成长金： ￥120.50"));
        type(a, R.id.please_duihuan_monry, "20");
        // Updates while typing, before any click: 20 of growth money gives 20.0 shells, one to
        // one.
        assertTrue(shows(a, "可得成长贝： ￥20.0"));
        click(a, R.id.affirm_recharge);
        keypad(a.keypad, "123456");
        TestBackend.idleUntil(a::isFinishing);
        assertEquals(DuiHuan_Succer.class.getName(), next(a).getComponent().getClassName());
        // 120.50 - 20 = 100.5 growth money, and 66.6 + 20 = 86.6 shells.
        assertEquals(100.5, demo.dbl("grouthJinBlance"), 0.001);
        assertEquals(86.6, demo.dbl("grouthBeiBlance"), 0.001);

        DuiHuan_Deal deal = open(DuiHuan_Deal.class);
        TestBackend.idleUntil(() -> shows(deal, "兑换成长金:  20"));
        assertTrue(texts(deal).containsAll(List.of("兑换成长贝:  20", "兑换成长金:  68")));
    }

    @Test
    public void exchangeRules() {
        DuiHuan a = open(DuiHuan.class, "money", "120.50");
        // Input and expected toast for each case. "1.5" and "." fail the whole-number check, "0"
        // fails the lower bound, and "121" exceeds 120.50.
        String[][] cases = {{"", "兑换金额不能为空"}, {"1.5", "请输入兑换的金额为正整数！~"}, {".", "请输入兑换的金额为正整数！~"},
            {"0", "兑换金额不得小于0元！~"}, {"121", "兑换金额不得大于可用金额！~"}};
        for (String[] c : cases) {
            type(a, R.id.please_duihuan_monry, c[0]);
            click(a, R.id.affirm_recharge);
            assertEquals(c[1], toast());
        }
        type(a, R.id.please_duihuan_monry, "20");
        click(a, R.id.affirm_recharge);
        keypad(a.keypad, "000000");
        TestBackend.idleUntil(() -> texts(a.keypad.getView(), new ArrayList<>()).contains("支付密码错误"));
        assertEquals(120.5, demo.dbl("grouthJinBlance"), 0);
        // The exchange count after the refused password; a refusal that wrote a row would change
        // it.
        assertEquals(1, server.store().table("exchanges").size());
    }

    @Test
    public void exchangeDoneScreen() {
        TestBackend.signIn();
        DuiHuan_Succer a = open(DuiHuan_Succer.class);
        click(a, R.id.back);
        Intent go = next(a);
        assertEquals(Enchashment.class.getName(), go.getComponent().getClassName());
        // back sends on whatever "money" is saved in the preferences.
        assertEquals(a.getSharedPreferences("User", 0).getString("money", ""), go.getStringExtra("money"));
        // A fresh instance, so queding is checked on its own.
        DuiHuan_Succer b = open(DuiHuan_Succer.class);
        click(b, R.id.queding);
        assertTrue(b.isFinishing());
    }

    @Test
    public void growthMoneyReceived() {
        Get_Griytg_Gold a = open(Get_Griytg_Gold.class);
        TestBackend.idleUntil(() -> shows(a, "100.60"));
        assertTrue(texts(a).containsAll(List.of("小禾", "1006.00", "19.90", "已到账")));
        // Counts the list's own adapter, 3 rows, with no footer.
        assertEquals(3, rows(a));
    }

    @Test
    public void growthShellsReceived() {
        Get_deal a = open(Get_deal.class);
        TestBackend.idleUntil(() -> shows(a, "67.50"));
        assertTrue(texts(a).containsAll(List.of("258.00", "12.90", "8.40")));
    }

    @Test
    public void growthShellsGranted() {
        Grant_Bei_Deal a = open(Grant_Bei_Deal.class);
        TestBackend.idleUntil(() -> shows(a, "12.9"));
        assertTrue(shows(a, "67.5"));
        // 8.4 appears in Get_deal's list but not among the granted records.
        assertFalse(shows(a, "8.4"));
    }

    @Test
    public void growthShellsUsed() {
        Use_Bei_Deal a = open(Use_Bei_Deal.class);
        TestBackend.idleUntil(() -> shows(a, "22.2"));
        assertTrue(texts(a).containsAll(List.of("168.0", "145.8", "68.0")));
    }

    /** The loader also closes when the request fails. */
    @Test
    public void recordListsCloseLoaderOnNetworkError() {
        // URLConfig.BASEURL is static, so every request the screens make now goes to local port 9
        // and fails.
        URLConfig.BASEURL = "http://127.0.0.1:9/mallApp/";
        open(Grant_Bei_Deal.class);
        // The latest dialog is the screen's loader; the wait ends once the failed request has
        // dismissed it.
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        open(Use_Bei_Deal.class);
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
