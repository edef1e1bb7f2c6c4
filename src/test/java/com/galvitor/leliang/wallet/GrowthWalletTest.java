/*
 * Tests the growth wallet income screens, meaning the Ccb and Ccj pairs for this month and
 * cumulative, together with the bound Alipay account screen and the SMS-checked unbinding. Every
 * test runs as demo user 880001, signed in before each test. The income helper computes expected
 * counts and totals from the backend store, and each test idles until the screen's row count
 * matches before comparing the shown total. Month filters are chosen through the date dialog with
 * pickMonth, and a pull-to-refresh is fired by calling the listener read through reflection.
 */
package com.galvitor.leliang.wallet;

import static com.galvitor.leliang.wallet.WalletTest.click;
import static com.galvitor.leliang.wallet.WalletTest.next;
import static com.galvitor.leliang.wallet.WalletTest.open;
import static com.galvitor.leliang.wallet.WalletTest.rows;
import static com.galvitor.leliang.wallet.WalletTest.shows;
import static com.galvitor.leliang.wallet.WalletTest.toast;
import static com.galvitor.leliang.wallet.WalletTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.DatePicker;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.BundingZhiFuBaoSuccer;
import com.galvitor.leliang.activity.Ccb_LeiJi;
import com.galvitor.leliang.activity.Ccb_Yue;
import com.galvitor.leliang.activity.Ccj_LeiJi;
import com.galvitor.leliang.activity.Ccj_Yue;
import com.galvitor.leliang.activity.UnBundingZhiFuBao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendServer;
import backend.Rec;

/** Growth wallets and their income lists, the rebate tiers, the Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class GrowthWalletTest {
    BackendServer server;
    Rec demo;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn();
        // demo is the record held in the store, so later reads of zfbUserAcct see what the backend
        // changed.
        demo = server.store().user("880001");
    }

    /** Count and total of the demo's rows of a table in one month (yyyy-MM; null = all months). */
    double[] income(String table, String timeKey, String amountKey, String month) {
        double n = 0, sum = 0;
        for (Rec x : server.store().where(table, "userNo", "880001")) {
            // The month is compared as the yyyy-MM form of the millisecond field, formatted in the
            // default time zone just as thisMonth does.
            if (month != null && !month.equals(new SimpleDateFormat("yyyy-MM").format(x.lng(timeKey)))) continue;
            n++;
            sum += x.dbl(amountKey);
        }
        // The sum is rounded to two decimals so that Double.toString matches the screen text; for
        // example, 12.345 gives round(1234.5) = 1235, which is 12.35.
        return new double[] {n, Math.round(sum * 100) / 100.0};
    }

    static String total(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String thisMonth() { return new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis()); }

    /** Picks a month in the screen's date dialog (right_tv). */
    static void pickMonth(Activity a, long millis) {
        click(a, R.id.right_tv);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
    }

    static void pullToRefresh(Activity a) throws Exception {
        // Calling the private mListener field directly triggers the same callback that a pull
        // gesture would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.fenye_swipe))).onRefresh();
    }

    @Test
    public void shellIncomeThisMonth() {
        // A row dated now guarantees that this month has at least one record, and the expected
        // count and total are read from the store after the insert.
        server.store().insert("growthBeiRecords", "id", Rec.of("userNo", "880001", "amount", 5.5, "rebateRate", 0.05, "createTime", System.currentTimeMillis()));
        double[] month = income("growthBeiRecords", "createTime", "amount", thisMonth());
        Ccb_Yue a = open(Ccb_Yue.class);
        TestBackend.idleUntil(() -> rows(a) == (int) month[0]);
        assertEquals(Double.toString(month[1]), total(a, R.id.ccb_money));
    }

    @Test
    public void shellIncomeCumulativeWithMonthFilter() throws Exception {
        Ccb_LeiJi a = open(Ccb_LeiJi.class);
        TestBackend.idleUntil(() -> rows(a) == 3);
        // The cumulative screen shows all three rows and their total.
        assertEquals("88.8", total(a, R.id.ccb_money));

        long old = server.store().find("growthBeiRecords", "id", 3).lng("createTime");
        // The expected row count for the month of record 3 is computed before the filter is
        // applied.
        int inMonth = (int) income("growthBeiRecords", "createTime", "amount", new SimpleDateFormat("yyyy-MM").format(old))[0];
        pickMonth(a, old);
        TestBackend.idleUntil(() -> rows(a) == inMonth);
        pullToRefresh(a);
        TestBackend.idleFor(500);
        TestBackend.idleUntil(() -> !((SwipeRefreshLayout) a.findViewById(R.id.fenye_swipe)).isRefreshing());
        assertEquals(inMonth, rows(a));
        // The total stays 88.8 under the month filter, so the total is the all-time sum and not
        // the sum of the filtered rows.
        assertEquals("88.8", total(a, R.id.ccb_money));
    }

    @Test
    public void moneyIncomeThisMonthAndCumulative() {
        server.store().insert("growthJinRecords", "id", Rec.of("userNo", "880001", "reward", 12.0, "rebateRate", 0.1, "addTime", System.currentTimeMillis()));
        double[] month = income("growthJinRecords", "addTime", "reward", thisMonth());
        Ccj_Yue yue = open(Ccj_Yue.class);
        TestBackend.idleUntil(() -> rows(yue) == (int) month[0]);
        assertEquals(Double.toString(month[1]), total(yue, R.id.ccj_money));

        Ccj_LeiJi all = open(Ccj_LeiJi.class);
        // The count 4 and the total 280.5 are fixed expectations for the cumulative screen, unlike
        // the month values, which are computed from the store.
        TestBackend.idleUntil(() -> rows(all) == 4);
        assertEquals("280.5", total(all, R.id.ccj_money));
        long old = server.store().find("growthJinRecords", "id", 3).lng("addTime");
        int inMonth = (int) income("growthJinRecords", "addTime", "reward", new SimpleDateFormat("yyyy-MM").format(old))[0];
        pickMonth(all, old);
        TestBackend.idleUntil(() -> rows(all) == inMonth);
    }

    @Test
    public void boundAlipayAccount() {
        // Name, account and avatar arrive as intent extras, and the avatar is passed empty.
        BundingZhiFuBaoSuccer a = open(BundingZhiFuBaoSuccer.class, "name", "张小米", "zhanghao", "13800000000", "touxiang", "");
        assertTrue(shows(a, "张小米") && shows(a, "13800000000"));
        click(a, R.id.unbinding);
        // Unbinding hands over to UnBundingZhiFuBao and closes this screen.
        assertEquals(UnBundingZhiFuBao.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unbindAlipayWithSmsCode() {
        UnBundingZhiFuBao a = open(UnBundingZhiFuBao.class);
        // A seven-digit number is rejected on the screen itself with a toast.
        type(a, R.id.zhifubao_, "1380000");
        click(a, R.id.huoqu_yanzhengma);
        assertEquals("请输入正确手机号!~", toast());

        type(a, R.id.zhifubao_, "13800000000");
        click(a, R.id.huoqu_yanzhengma);
        TestBackend.idleUntil(() -> "验证码已发送".equals(toast()));
        String code = server.lastSmsCode("13800000000");

        // This types a code that surely differs from the one sent: 1111 when the sent code is
        // 0000, otherwise 0000.
        type(a, R.id.yanzhengma, code.equals("0000") ? "1111" : "0000");
        click(a, R.id.unbinding);
        TestBackend.idleUntil(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the account bound in the store.
        assertEquals("demo@alipay.example", demo.str("zfbUserAcct"));

        type(a, R.id.yanzhengma, code);
        click(a, R.id.unbinding);
        TestBackend.idleUntil(a::isFinishing);
        assertEquals("", demo.str("zfbUserAcct"));

        // Once unbound, the same phone has no account to unbind, so the request for a code is
        // refused.
        UnBundingZhiFuBao again = open(UnBundingZhiFuBao.class);
        type(again, R.id.zhifubao_, "13800000000");
        click(again, R.id.huoqu_yanzhengma);
        TestBackend.idleUntil(() -> "该手机号没有绑定支付宝的账户".equals(toast()));
    }
}
