/*
 * Checks the My tab of the main screen under Robolectric against the test backend. It covers the
 * summary shown for the demo account, the screen each entry starts, and how the same page view
 * redraws after a sign-out and a sign-in as the second account. openMyTab finds the tab by its
 * label, clicks its clickable ancestor and waits for the FragmentMyCard view with a filled
 * balance. tap clicks an entry and pops the intent it started. Expected order counts are read from
 * the backend store, so they follow its seed data.
 */
package com.galvitor.leliang.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivityApplyList;
import com.galvitor.leliang.activity.ActivityCollctionList;
import com.galvitor.leliang.activity.ActivityPingLunList;
import com.galvitor.leliang.activity.Ccb_Wallet;
import com.galvitor.leliang.activity.Ccj_Wallet;
import com.galvitor.leliang.activity.Indent;
import com.galvitor.leliang.activity.Invite_friend;
import com.galvitor.leliang.activity.Service_Online_Question;
import com.galvitor.leliang.activity.SheZhi;
import com.galvitor.leliang.activity.UserCenter;
import com.galvitor.leliang.activity.UserNews;
import com.galvitor.leliang.activity.ZhuCeDaLi;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.fragment.FragmentMyCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Rec;

/** The My tab's summary and entries (FragmentMyCard), its refresh after a login (MyCardEvent). */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * Kept so tests can read and change user records in the backend store.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** Taps the "我的" tab of the main screen; returns the My page once its balances have loaded. */
    private static View openMyTab(MainBottomNavigation m) {
        // The label itself has no listener; the loop climbs to the first ancestor that has one,
        // and fails if none exists.
        View tab = Ui.withText(m.getWindow().getDecorView(), "我的");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The fragment view appears before its balances arrive, so both a view and a non-empty
        // ccb_price are needed before returning.
        TestBackend.idleUntil(() -> myPage(m) != null && !"".equals(text(myPage(m), R.id.ccb_price)));
        return myPage(m);
    }

    private static View myPage(MainBottomNavigation m) {
        // Returns the view of the first FragmentMyCard that has one, or null while the tab's
        // fragment has no view yet.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMyCard && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent tap(MainBottomNavigation m, View page, int id) {
        page.findViewById(id).performClick();
        // A one-ms idle runs work posted by the click. Popping the intent means each call sees
        // only what its own tap started.
        TestBackend.idleFor(1);
        return shadowOf(m).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void myTabShowsTheSummaryAndOpensItsEntries() {
        TestBackend.signIn();
        Rec demo = server.store().user("880001");
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        View page = openMyTab(m);
        // Order counts and the registration-gift row load separately from the balances, so the
        // page is waited on again before any assertion.
        TestBackend.idleUntil(() -> page.findViewById(R.id.payment1).getVisibility() == View.VISIBLE && !text(page, R.id.payment1).isEmpty()
                && page.findViewById(R.id.geshu).getVisibility() == View.VISIBLE && page.findViewById(R.id.zhuce_dali) != null);
        assertEquals("乐粮小米", text(page, R.id.name));
        assertEquals("分享会员", text(page, R.id.usertype));
        assertEquals("66.6", text(page, R.id.ccb_price));
        assertEquals("120.5", text(page, R.id.ccj_price));
        assertEquals(String.valueOf(server.store().orderCount(demo, 1)), text(page, R.id.payment1));
        assertEquals(String.valueOf(server.store().orderCount(demo, 2)), text(page, R.id.shipments2));
        assertEquals(String.valueOf(server.store().orderCount(demo, 3)), text(page, R.id.for_receiving3));
        assertEquals(String.valueOf(server.store().waitCommentCount(demo)), text(page, R.id.for_evaluate4));
        assertEquals("注册大礼", text(page, R.id.title));

        int[] orderRows = {R.id.indent, R.id.payment, R.id.shipments, R.id.for_receiving, R.id.evaluate};
        // The five order rows all open Indent and pass their position, 0 to 4 in this order, as
        // the state extra string.
        for (int state = 0; state < orderRows.length; state++) {
            Intent orders = tap(m, page, orderRows[state]);
            assertOpens(Indent.class, orders);
            assertEquals(String.valueOf(state), orders.getStringExtra("state"));
        }
        Intent settings = tap(m, page, R.id.shezhi);
        assertOpens(SheZhi.class, settings);
        assertEquals("乐粮小米", settings.getStringExtra("name"));
        assertOpens(UserCenter.class, tap(m, page, R.id.head_portrait));
        assertOpens(Invite_friend.class, tap(m, page, R.id.invite_friend));
        assertOpens(Service_Online_Question.class, tap(m, page, R.id.service_onlines));
        assertOpens(ActivityCollctionList.class, tap(m, page, R.id.go_my_collect));
        assertOpens(ActivityPingLunList.class, tap(m, page, R.id.go_my_pingjia));
        assertOpens(Ccb_Wallet.class, tap(m, page, R.id.ccb_layout_ly));
        assertOpens(Ccj_Wallet.class, tap(m, page, R.id.ccj_layout_ly));
        assertOpens(UserNews.class, tap(m, page, R.id.messagebox));
        assertOpens(ActivityApplyList.class, tap(m, page, R.id.for_refund));
        assertOpens(ZhuCeDaLi.class, tap(m, page, R.id.zhuce_dali));
        // Tapping the member type shows the member introduction view hyjs.
        page.findViewById(R.id.usertype).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.hyjs).getVisibility());
    }

    @Test
    public void myTabRefreshesItsModuleRowAfterALogin() {
        TestBackend.signIn();
        // With the ritual marked received, the demo account's module row liebiao is hidden on the
        // page.
        server.store().user("880001").put("ritualReceived", true);
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        View page = openMyTab(m);
        TestBackend.idleUntil(() -> page.findViewById(R.id.liebiao).getVisibility() == View.GONE);

        SheZhi settings = Robolectric.buildActivity(SheZhi.class, tap(m, page, R.id.shezhi)).setup().get();
        Ui.click(settings, R.id.exit_button);
        // queding confirms the exit dialog; signing out then starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertOpens(user_enter.class, login);
        assertOpens(user_enter.class, tap(m, page, R.id.messagebox)); // signed out, the message box asks for a login too
        user_enter enter = Robolectric.buildActivity(user_enter.class, login).setup().get();
        Ui.type(enter, R.id.phone, "13900000000");
        Ui.type(enter, R.id.mm, "123456");
        Ui.click(enter, R.id.enter);
        // Waits for the login screen to close before checking that the page already open redraws
        // for the second account, with liebiao back and the registration-gift row shown.
        TestBackend.idleUntil(enter::isFinishing);
        TestBackend.idleUntil(() -> page.findViewById(R.id.liebiao).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.zhuce_dali) != null);
        assertEquals("注册大礼", text(page, R.id.title));
    }
}
