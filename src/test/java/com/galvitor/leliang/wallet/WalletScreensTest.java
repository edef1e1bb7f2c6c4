/*
 * Robolectric tests that open the wallet overview, the two balance wallets and the rebate tier
 * screen, then check the shown texts, started Intents, toasts, EventBus posts and the values the
 * backend stored. Each test builds its activity through WalletTest's open, waits with
 * TestBackend.idleUntil until the reply has reached the views, and only then clicks. next takes
 * each started Intent off the queue, so a loop of clicks checks one Intent per click. posted and
 * popup add EventBus capture and popup lookup to the helpers shared with WalletTest.
 */
package com.galvitor.leliang.wallet;

import static com.galvitor.leliang.wallet.WalletTest.click;
import static com.galvitor.leliang.wallet.WalletTest.next;
import static com.galvitor.leliang.wallet.WalletTest.open;
import static com.galvitor.leliang.wallet.WalletTest.shows;
import static com.galvitor.leliang.wallet.WalletTest.texts;
import static com.galvitor.leliang.wallet.WalletTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.BalanceDetailsActivity;
import com.galvitor.leliang.activity.Ccb_Wallet;
import com.galvitor.leliang.activity.Ccj_Wallet;
import com.galvitor.leliang.activity.DangQian_BiLie;
import com.galvitor.leliang.activity.DuiHuan;
import com.galvitor.leliang.activity.DuiHuan_Deal;
import com.galvitor.leliang.activity.Enchashment;
import com.galvitor.leliang.activity.Get_Griytg_Gold;
import com.galvitor.leliang.activity.Get_deal;
import com.galvitor.leliang.activity.Grant_Bei_Deal;
import com.galvitor.leliang.activity.Recharge;
import com.galvitor.leliang.activity.TiXian_Deal;
import com.galvitor.leliang.activity.Use_Bei_Deal;
import com.galvitor.leliang.activity.my_wallet;
import com.galvitor.leliang.event.EventMssage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Rec;

/**
 * Issues 13 and 14: the screens that start invite_friend_deal (my_wallet, Ccj_Wallet, and through them Ccb_Wallet and
 * DangQian_BiLie). Kept off the test compile (pom testExcludes) while those screens are on the compile excludes.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {
    /**
     * Started again in setUp for each test; tests read its store to see what a screen's request
     * wrote.
     */
    BackendServer server;
    /**
     * The signed-in user's stored record; its balances are read after a claim to see the change
     * the backend made.
     */
    Rec demo;

    /**
     * Runs before every test: the backend is started first, then the user is signed in, so every
     * screen opened afterwards sends the signed-in user's number.
     */
    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn();
        demo = server.store().user("880001");
    }

    /** Collects what the screens post on EventBus. */
    public static class Events {
        /**
         * Actions in the order they were delivered.
         */
        final List<String> actions = new ArrayList<>();

        /**
         * Accepts an EventMssage with any payload type and keeps only its action string.
         */
        @Subscribe
        public void on(EventMssage<?> e) { actions.add(e.getAction()); }
    }

    /**
     * EventBus delivers to a subscriber in its default thread mode on the posting thread before
     * post returns, so whatever the action posts is already recorded when run returns;
     * unregistering afterwards keeps this collector from seeing later posts.
     */
    static List<String> posted(Runnable action) {
        Events events = new Events();
        EventBus.getDefault().register(events);
        action.run();
        EventBus.getDefault().unregister(events);
        return events.actions;
    }

    /**
     * The latest PopupWindow Robolectric saw shown in this test, or null when none was shown,
     * which unreachedTierCannotBeClaimed relies on.
     */
    static PopupWindow popup() { return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow(); }

    @Test
    public void myWalletShowsBalancesAndOpensItsScreens() {
        my_wallet a = open(my_wallet.class);
        // Waits for a label filled from the reply before reading the other balances, which arrive
        // with it.
        TestBackend.idleUntil(() -> shows(a, "累计成长金：120.50"));
        assertTrue(texts(a).containsAll(List.of("可用成长金：268.50", "账户总额：500.00", "累计成长贝：88.80", "成长贝余额：66.60")));
        // The saved "money" matches the 120.50 shown above; myWalletFallsBackToTheSavedBalance
        // reads the same key back.
        assertEquals("120.50", a.getSharedPreferences("User", 0).getString("money", ""));
        // Pairs of clicked view id and the activity class the resulting Intent must name.
        Object[][] links = {{R.id.right_tv, BalanceDetailsActivity.class}, {R.id.recharge, Recharge.class},
            {R.id.extract, Enchashment.class}, {R.id.duihuan, DuiHuan.class}, {R.id.tixian_deal, TiXian_Deal.class},
            {R.id.duihuan_deal, DuiHuan_Deal.class}, {R.id.grouthjin_deal, Get_Griytg_Gold.class}, {R.id.get_deal, Get_deal.class},
            {R.id.grantdeal, Grant_Bei_Deal.class}, {R.id.use_bei, Use_Bei_Deal.class}};
        for (Object[] link : links) {
            click(a, (Integer) link[0]);
            // next removes the Intent it returns, so each pass sees only the Intent its own click
            // started.
            Intent go = next(a);
            assertEquals(((Class<?>) link[1]).getName(), go.getComponent().getClassName());
            // Only these three screens get the amount, as the "money" extra.
            if (link[1] == Recharge.class || link[1] == Enchashment.class || link[1] == DuiHuan.class) {
                assertEquals("120.50", go.getStringExtra("money"));
            }
        }
        // back closes the screen instead of starting another.
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void myWalletFallsBackToTheSavedBalance() {
        // userno "0" is refused by the backend as an unknown user, and "money" 99 is what the
        // screen must fall back to; commit writes synchronously, before the activity starts.
        ApplicationProvider.getApplicationContext().getSharedPreferences("User", 0).edit().putString("userno", "0").putString("money", "99").commit();
        my_wallet a = open(my_wallet.class);
        // The refusal surfaces as the network error toast.
        TestBackend.idleUntil(() -> "网络错误".equals(toast()));
        // With no reply, the available amount comes from the saved 99 and the cumulative amount
        // shows 0.
        assertTrue(texts(a).containsAll(List.of("可用成长金：99", "累计成长金：0")));
    }

    @Test
    public void shellWalletAndGoUse() {
        Ccb_Wallet a = open(Ccb_Wallet.class);
        // Waits for the label filled from the reply; 88.8 and 5% are read only after it.
        TestBackend.idleUntil(() -> shows(a, "可用收益 66"));
        assertTrue(shows(a, "88.8") && shows(a, "5%"));
        // Tapping qushiyong posts exactly one event with this action and then finishes the screen.
        assertEquals(List.of("MyDangQianEvent%%%%%"), posted(() -> click(a, R.id.qushiyong)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void moneyWalletOpensWithdrawal() {
        Ccj_Wallet a = open(Ccj_Wallet.class);
        // The amount shows as a whole 120 here, and the extract click passes that same "120" on as
        // "money".
        TestBackend.idleUntil(() -> shows(a, "可用收益 120"));
        assertTrue(shows(a, "268.5"));
        click(a, R.id.extract);
        Intent go = next(a);
        assertEquals(Enchashment.class.getName(), go.getComponent().getClassName());
        assertEquals("120", go.getStringExtra("money"));
    }

    /** Without the wallet's reply (here refused: unknown user) there is no amount, and 提现 stays put. */
    @Test
    public void withdrawalWaitsForTheWallet() {
        // An unknown user number, so the wallet request is refused.
        ApplicationProvider.getApplicationContext().getSharedPreferences("User", 0).edit().putString("userno", "0").commit();
        Ccj_Wallet a = open(Ccj_Wallet.class);
        // Waits until the refused reply has been handled, so the click below cannot race it.
        TestBackend.idleUntilLanded();
        click(a, R.id.extract);
        // No amount came back, so the click starts nothing and next gives null.
        assertNull(next(a));
    }

    @Test
    public void claimReachedRebateTier() {
        DangQian_BiLie a = open(DangQian_BiLie.class);
        // 707 is the reached total. The two remaining amounts follow from it: 1000 - 707 = 293 and
        // 2000 - 707 = 1293.
        TestBackend.idleUntil(() -> shows(a, "707"));
        assertTrue(shows(a, "0.05") && shows(a, "还差293元") && shows(a, "还差1293元"));
        click(a, R.id.lingqu_one);
        // The first tier is reached, so its click opens a popup; the popup's back view then
        // confirms the claim that the toast and balance below check.
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.back).performClick();
        TestBackend.idleUntil(() -> shows(a, "恭喜您已领取"));
        assertEquals("领取成功，10元成长贝已到账", toast());
        // The 66.6 shell balance plus the 10 from the claim gives 76.6.
        assertEquals(76.6, demo.dbl("grouthBeiBlance"), 0.001);

        // Once the tier is claimed, the same button posts the event and closes the screen instead
        // of claiming again.
        assertEquals(List.of("MyDangQianEvent%%%%%"), posted(() -> click(a, R.id.lingqu_one)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void unreachedTierCannotBeClaimed() {
        DangQian_BiLie a = open(DangQian_BiLie.class);
        TestBackend.idleUntil(() -> shows(a, "还差293元"));
        // Neither unreached tier opens a popup or writes a rebate packet.
        click(a, R.id.lingqu_two);
        click(a, R.id.lingqu_three);
        assertNull(popup());
        assertTrue(server.store().table("rebatePackets").isEmpty());
        // The rules view does open a popup, so the null above comes from the screen and not from
        // popup().
        click(a, R.id.guize);
        assertTrue(popup().isShowing());
    }
}
