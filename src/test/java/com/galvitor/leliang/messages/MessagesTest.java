/*
 * Drives the message screens under Robolectric against a test backend whose store holds the demo
 * account's messages. Each test checks what a screen shows, which screen each tap starts and what
 * the store records afterwards. setUp starts the backend and signs in. Each test then opens a
 * screen with open and waits with rows or idleUntil before reading views, because list replies
 * arrive after the screen is up. row, tap and swipeDelete reach list rows by adapter position,
 * scrolling first so a view holder exists. msg reads records under the same store lock the tests
 * take when they change records.
 */
package com.galvitor.leliang.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.BalanceDetailsActivity;
import com.galvitor.leliang.activity.Circle_call;
import com.galvitor.leliang.activity.Get_Griytg_Gold;
import com.galvitor.leliang.activity.Indent_call;
import com.galvitor.leliang.activity.Invite_friend;
import com.galvitor.leliang.activity.LogisticsInfoActivity;
import com.galvitor.leliang.activity.Service_Online_Question;
import com.galvitor.leliang.activity.TieDetailActivity;
import com.galvitor.leliang.activity.UserNews;
import com.galvitor.leliang.activity.my_wallet;
import com.galvitor.leliang.activity.system_call;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Rec;
import backend.Store;

/** The message centre and the system, order and circle messages of the demo account. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Backend record store for the current test. Tests change it directly to set up cases and read
     * it to check what the screens wrote, always while holding its lock.
     */
    private Store store;

    @Before
    public void setUp() {
        // Each test begins signed in as the default demo account; tests that need another account
        // or changed user data sign in again themselves.
        store = TestBackend.start().store();
        TestBackend.signIn();
    }

    /**
     * Points the given intent at screen with setClass, which changes and returns the same intent,
     * and runs the activity through setup (create, start, resume). This lets an intent captured
     * from a tap be replayed as a real screen.
     */
    static <T extends Activity> T open(Class<T> screen, Intent it) {
        return Robolectric.buildActivity(screen, it.setClass(ApplicationProvider.getApplicationContext(), screen)).setup().get();
    }

    /**
     * All three message screens use this id for their swipe list, so one lookup serves each of
     * them.
     */
    static SwipeMenuRecyclerView list(Activity a) {
        return a.findViewById(R.id.fenye_recyclerview);
    }

    /**
     * Waits until the list holds n rows and shows the first, and until every list reply has landed: the message
     * screens ask for their list twice on opening (onCreate and onStart or onResume), and a late one would undo a tap.
     */
    static void rows(Activity a, int n) {
        // For n of 0 the row check is skipped, since there is no position 0 to bind. Otherwise the
        // wait also needs the first row bound to a view. The second wait lets the duplicate list
        // request finish too.
        TestBackend.idleUntil(() -> list(a).getOriginAdapter().getItemCount() == n && (n == 0 || row(a, 0) != null));
        TestBackend.idleUntilLanded();
    }

    /**
     * Scrolling and then idling 50 ms lets the list lay out position i. The result is null when no
     * holder is bound yet, which is why rows polls through this.
     */
    static View row(Activity a, int i) {
        list(a).scrollToPosition(i);
        TestBackend.idleFor(50);
        android.support.v7.widget.RecyclerView.ViewHolder h = list(a).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /**
     * Throws if the id is absent from v or is not a TextView, so a wrong id fails the test at
     * once.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps the row the way a finger does: the row's own view under the swipe frame. */
    static void tap(Activity a, int i) {
        // Starts at the row's time label and climbs to the first ancestor with a click listener,
        // which is the row's own clickable view. The loop relies on such an ancestor existing;
        // without one, getParent eventually stops returning a View and the cast fails.
        View v = row(a, i).findViewById(R.id.time);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Swipes the row open and taps its "删除" menu item. */
    static void swipeDelete(Activity a, int i) {
        // The row's item view is itself the swipe frame, so the cast holds for these lists.
        SwipeMenuLayout sml = (SwipeMenuLayout) row(a, i);
        sml.smoothOpenRightMenu(1);
        TestBackend.idleFor(50);
        // Idling and then forcing computeScroll lets the open animation settle, so the menu is
        // laid out before its item is clicked.
        sml.computeScroll();
        SwipeMenuView menu = (SwipeMenuView) sml.findViewById(R.id.swipe_right);
        ((ViewGroup) menu).getChildAt(0).performClick();
    }

    static Intent next(Activity a) {
        // Pops the next started intent, so each call consumes one; returns null when nothing was
        // started since the last call.
        return shadowOf(a).getNextStartedActivity();
    }

    private Rec msg(int id) {
        // Locks the store like the writers in the tests do, so a read never sees a record half
        // updated.
        synchronized (store) {
            return store.find("messages", "id", id);
        }
    }

    /** The My tab of the main screen opens the message centre, the help topics and the invite screen. */
    @Test
    public void a28MessageCentreCountsUnread() {
        // selectTab(3) picks the fourth tab, whose page holds the three entries clicked below; the
        // 200 ms idle lets its fragment appear.
        MainBottomNavigation main = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        TestBackend.idleFor(200);
        int[] entries = {R.id.invite_friend, R.id.service_onlines, R.id.messagebox};
        Class<?>[] opened = {Invite_friend.class, Service_Online_Question.class, UserNews.class};
        Intent go = null;
        // Each entry must start its matching screen. After the loop, go holds the message centre's
        // intent, which is replayed below.
        for (int k = 0; k < 3; k++) {
            main.findViewById(entries[k]).performClick();
            go = next(main);
            assertEquals(opened[k].getName(), go.getComponent().getClassName());
        }
        UserNews a = open(UserNews.class, go);
        // Demo counts are 2 unread system, 1 order and 1 circle messages. The stored newsCall
        // total is their sum, 2 + 1 + 1 = 4.
        TestBackend.idleUntil(() -> "2".equals(((TextView) a.findViewById(R.id.sys_number)).getText().toString()));
        assertEquals("1", ((TextView) a.findViewById(R.id.indent_number)).getText().toString());
        assertEquals("1", ((TextView) a.findViewById(R.id.circle_number)).getText().toString());
        assertEquals("4", a.getSharedPreferences("User", 0).getString("newsCall", ""));
        int[] rows = {R.id.sys_call, R.id.indent_call, R.id.circle_call};
        Class<?>[] screens = {system_call.class, Indent_call.class, Circle_call.class};
        for (int k = 0; k < 3; k++) {
            a.findViewById(rows[k]).performClick();
            assertEquals(screens[k].getName(), next(a).getComponent().getClassName());
        }
    }

    @Test
    public void a29SystemMessagesOpenByTypeAndDelete() {
        // The demo account has three system messages. Row 0 is unread and shows its dot; row 2 is
        // read and has none.
        system_call a = open(system_call.class, new Intent());
        rows(a, 3);
        assertEquals("成长金到账", text(row(a, 0), R.id.title));
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.dian).getVisibility());
        assertEquals(View.GONE, row(a, 2).findViewById(R.id.dian).getVisibility());
        Class<?>[] screens = {Get_Griytg_Gold.class, BalanceDetailsActivity.class, my_wallet.class};
        // Messages 1 to 3 sit at rows 0 to 2, and each opens a different screen. Every tap shows
        // the read toast and sets msg_status to "1" in the store.
        for (int k = 0; k < 3; k++) {
            tap(a, k);
            int i = k;
            TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
            assertEquals("消息已读", ShadowToast.getTextOfLatestToast());
            assertEquals("1", msg(k + 1).str("msg_status"));
        }
        // Deleting row 1 (message 2) flags the record as deleted rather than removing it. The
        // reloaded list has two rows, with the former third row now at position 1.
        swipeDelete(a, 1);
        rows(a, 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(msg(2).bool("deleted"));
        assertEquals("欢迎加入乐粮", text(row(a, 1), R.id.title));
    }

    @Test
    public void a30OrderMessagesOpenLogisticsAndDelete() {
        // Two order messages, with message 4 first; its row shows the order number, carrier and
        // waybill number.
        Indent_call a = open(Indent_call.class, new Intent());
        rows(a, 2);
        View first = row(a, 0);
        assertEquals("您的订单 LL2024000003 已发货。", text(first, R.id.state));
        assertEquals("顺丰速运", text(first, R.id.logistics_company));
        assertEquals("SF1000000003", text(first, R.id.way_bill_no));
        // The tap passes the order number as the orderid extra and marks message 4 read.
        tap(a, 0);
        TestBackend.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent go = next(a);
        assertEquals(LogisticsInfoActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("LL2024000003", go.getStringExtra("orderid"));
        assertEquals("1", msg(4).str("msg_status"));
        // Replays the captured intent as a real logistics screen. The waybill number appears once
        // tracking loads, with three steps in the step view.
        LogisticsInfoActivity track = Robolectric.buildActivity(LogisticsInfoActivity.class, go).setup().get();
        TestBackend.idleUntil(() -> "SF1000000003".equals(((TextView) track.findViewById(R.id.logisticNo)).getText().toString()));
        assertEquals("运输中", ((TextView) track.findViewById(R.id.wuliu_status)).getText().toString());
        assertEquals(3, ((ViewGroup) track.findViewById(R.id.stepView)).getChildCount());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.dian).getVisibility());
        // Row 1 is message 5.
        swipeDelete(a, 1);
        rows(a, 1);
        assertTrue(msg(5).bool("deleted"));
    }

    @Test
    public void a31CircleMessagesOpenTopicAndDelete() {
        // One circle message, message 6. The tap starts the topic screen at once, with topicid
        // "1", but the read flag lands later, hence the wait on the store.
        Circle_call a = open(Circle_call.class, new Intent());
        rows(a, 1);
        assertEquals("孕期第一个月的准备", text(row(a, 0), R.id.circleTitle));
        assertEquals("小禾", text(row(a, 0), R.id.nickname));
        tap(a, 0);
        Intent go = next(a);
        assertEquals(TieDetailActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("1", go.getStringExtra("topicid"));
        TestBackend.idleUntil(() -> msg(6).is("msg_status", "1"));
        // Deleting the only row empties the list, and the empty view no_czb becomes visible.
        swipeDelete(a, 0);
        TestBackend.idleUntil(() -> a.findViewById(R.id.no_czb).getVisibility() == View.VISIBLE);
        assertTrue(msg(6).bool("deleted"));
    }

    @Test
    public void countsFollowReadAndDeleteAndCapAt99() {
        // Worked case: message 1 read and message 2 deleted leave 0 unread system messages, and
        // deleting 6 leaves 0 circle messages, so both badges hide. The one unread order message
        // plus 120 new ones makes 121, shown as "99+", while newsCall stores the full 121.
        synchronized (store) {
            msg(1).put("msg_status", "1");
            msg(2).put("deleted", true);
            msg(6).put("deleted", true);
            for (int k = 0; k < 120; k++) {
                store.insert("messages", "id", Rec.of("userNo", "880001", "noticeType", 2, "msg_status", "0", "createTime", 0L));
            }
        }
        UserNews a = open(UserNews.class, new Intent());
        TestBackend.idleUntil(() -> "99+".equals(((TextView) a.findViewById(R.id.indent_number)).getText().toString()));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.sys_number).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.circle_number).getVisibility());
        assertEquals("121", a.getSharedPreferences("User", 0).getString("newsCall", ""));
    }

    @Test
    public void emptyListsShowTheEmptyView() {
        // The second account has no order or circle messages but one system message. The first two
        // screens must show the empty view and hide the list, and the system screen must not.
        TestBackend.signIn("13900000000", "123456");
        Activity[] screens = {open(Indent_call.class, new Intent()), open(Circle_call.class, new Intent())};
        for (Activity a : screens) {
            TestBackend.idleUntil(() -> a.findViewById(R.id.no_czb).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list(a).getVisibility());
        }
        system_call s = open(system_call.class, new Intent());
        rows(s, 1);
        assertEquals(View.GONE, s.findViewById(R.id.no_czb).getVisibility());
    }

    @Test
    public void memberLevelTapOnlyMarksRead() {
        synchronized (store) {
            // Makes the demo user a member with level 20. Signing in again after the change
            // precedes opening the screen.
            store.user("880001").with("memberType", "1").put("level", 20);
        }
        TestBackend.signIn();
        system_call a = open(system_call.class, new Intent());
        rows(a, 3);
        // For this user, tapping the first system message only clears its dot and sets msg_status,
        // and starts no screen.
        tap(a, 0);
        TestBackend.idleUntil(() -> row(a, 0).findViewById(R.id.dian).getVisibility() == View.GONE);
        assertEquals("1", msg(1).str("msg_status"));
        assertNull(next(a));
    }

    @Test
    public void failureRepliesAreShown() {
        system_call a = open(system_call.class, new Intent());
        rows(a, 3);
        synchronized (store) {
            // Deletes message 1 after the list has loaded, so the row still shows but the read
            // request gets the "消息不存在" reply and nothing starts.
            msg(1).put("deleted", true);
        }
        tap(a, 0);
        TestBackend.idleUntil(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(a));
        // Clearing the stored user number makes the next requests answer "请先登录". Counts then stay
        // empty, and the order list stays empty once its refresh spinner stops.
        a.getSharedPreferences("User", 0).edit().putString("userno", "").commit();
        UserNews n = open(UserNews.class, new Intent());
        TestBackend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) n.findViewById(R.id.sys_number)).getText().toString());
        Indent_call i = open(Indent_call.class, new Intent());
        TestBackend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()) && !((android.support.v4.widget.SwipeRefreshLayout) i.findViewById(R.id.fenye_swipe)).isRefreshing());
        assertFalse(list(i).getOriginAdapter().getItemCount() > 0);
    }
}
