/*
 * Exercises the app's start-up and main shell against the test backend under Robolectric. It
 * covers the launcher WelcomeActivity, the three-slide intro in WelcomeOne, the five bottom tabs
 * of MainBottomNavigation and which of them require login, and the exit on a double back press. It
 * also covers the update dialog with its download and the ActionEnter service that logs in from
 * stored credentials. Moves between activities are checked through the started intents Robolectric
 * records, not by running the next activity. tab and shown are public static helpers that locate a
 * tab view and the visible fragment.
 */
package com.galvitor.leliang.start;

import static com.galvitor.leliang.account.PasswordTest.open;
import static com.galvitor.leliang.account.SignInTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.WelcomeActivity;
import com.galvitor.leliang.WelcomeOne;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.fragment.CommunicationFragment;
import com.galvitor.leliang.fragment.FragmentMyCard;
import com.galvitor.leliang.fragment.FragmentRecyclerHome;
import com.galvitor.leliang.fragment.New_FragmentTypeCard;
import com.galvitor.leliang.serve.ActionEnter;
import com.galvitor.leliang.welcomeslide.FirstSlide;
import com.galvitor.leliang.welcomeslide.SecondSlide;
import com.galvitor.leliang.welcomeslide.ThirdSlide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** The shell: launch and intro, bottom tabs with the login gate, back twice, version check, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /**
     * Starts WelcomeActivity with the package's launch intent, the same way the launcher would.
     */
    private WelcomeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(WelcomeActivity.class, launch);
    }

    /**
     * Clicks slide_button on every attached fragment of the given class, leaves fragments of other
     * classes alone, and does nothing if none is attached.
     */
    private static void tapSlide(WelcomeOne one, Class<? extends Fragment> slide) {
        for (Fragment f : one.getSupportFragmentManager().getFragments()) {
            if (slide.isInstance(f)) {
                f.getView().findViewById(R.id.slide_button).performClick();
            }
        }
    }

    @Test
    public void launchThroughIntroThenStraightToMain() {
        WelcomeActivity w = launch();
        // WelcomeActivity finishes at once, and the activity it starts next is the intro.
        assertTrue(w.isFinishing());
        WelcomeOne one = open(WelcomeOne.class, shadowOf(w).getNextStartedActivity());
        ViewPager pager = (ViewPager) one.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        tapSlide(one, FirstSlide.class);
        tapSlide(one, SecondSlide.class);
        // Two taps move the pager from page 0 to page 2, so each slide button advances one page.
        assertEquals(2, pager.getCurrentItem());
        tapSlide(one, ThirdSlide.class);
        assertTrue(one.isFinishing());
        // Tapping the last slide ends the intro and starts the main screen.
        assertEquals(MainBottomNavigation.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());

        // the second start skips the intro
        w = launch();
        // This second launch runs in the same test, so the state left by the finished intro is
        // what sends it straight to the main screen.
        assertEquals(MainBottomNavigation.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The index follows the on-screen order of the bar, the same order as the labels asserted in
     * bottomTabs.
     */
    public static View tab(MainBottomNavigation m, int index) {
        return ((ViewGroup) m.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(index);
    }

    /**
     * Returns the first visible fragment from the support manager, or null when no fragment is
     * visible.
     */
    public static Fragment shown(MainBottomNavigation m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void bottomTabs() {
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            labels.add(((TextView) tab(m, i).findViewById(R.id.fixed_bottom_navigation_title)).getText().toString());
        }
        assertEquals("[商城, 分类, 购物车, 我的, 社区]", labels.toString());
        // The home fragment is shown first, and tabs 1 and 4 switch fragments without any login.
        assertTrue(shown(m) instanceof FragmentRecyclerHome);
        tab(m, 1).performClick();
        TestBackend.idleFor(0);
        assertTrue(shown(m) instanceof New_FragmentTypeCard);
        tab(m, 4).performClick();
        TestBackend.idleFor(0);
        assertTrue(shown(m) instanceof CommunicationFragment);
    }

    @Test
    public void loginGateOnCartAndMy() {
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        // While logged out, tab 3 starts the login screen and the home fragment stays visible.
        tab(m, 3).performClick();
        TestBackend.idleFor(0);
        assertEquals(user_enter.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(m) instanceof FragmentRecyclerHome);
        tab(m, 2).performClick();
        // Tab 2 is gated the same way, and its start is already recorded when the click returns.
        assertEquals(user_enter.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // After signIn, the same tab shows its fragment and starts no activity.
        TestBackend.signIn();
        tab(m, 3).performClick();
        TestBackend.idleFor(0);
        assertNull(shadowOf(m).getNextStartedActivity());
        assertTrue(shown(m) instanceof FragmentMyCard);
    }

    @Test
    public void backTwiceExits() {
        TestBackend.signIn();
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        // Both a down and an up event are sent, like a real key press, and the first press only
        // shows the hint toast without finishing.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        // The second press ends in System.exit, and the stored login state must already be false
        // by then.
        ExitTrap.expectExit(() -> {
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
        assertFalse(user().getBoolean("enter_state", true));
    }

    @Test
    public void versionCheck() {
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        // With the backend's default version, the check logs its success but creates no dialog.
        TestBackend.idleUntil(() -> ShadowLog.getLogsForTag("checkVersion").stream().anyMatch(l -> l.msg.startsWith("请求服务器成功 ")));
        assertNull(m.alertDialog);

        server.setAppVersion("2.0", false);
        MainBottomNavigation n = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        // The newer version makes the check set alertDialog, which is polled until it is no longer
        // null.
        TestBackend.idleUntil(() -> n.alertDialog != null);
        assertTrue(n.alertDialog.isShowing());
        assertEquals("乐粮 2.0：修复已知问题，提升使用体验。", ((TextView) n.alertDialog.findViewById(R.id.message)).getText().toString());
        n.alertDialog.findViewById(R.id.update_btn).performClick();
        assertFalse(n.alertDialog.isShowing());
        DownloadManager dm = (DownloadManager) app.getSystemService(DownloadManager.class);
        // The download id is read back from the downloadplato preferences by taking their first
        // value.
        long id = (Long) app.getSharedPreferences("downloadplato", 0).getAll().values().iterator().next();
        assertEquals(server.url() + "download/leliang-2.0.apk", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
        // The finished download opens the installer with read access, and a later download may start.
        n.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The broadcast is handled on the main looper, so the looper is idled before the installer
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        n.alertDialog.findViewById(R.id.update_btn).performClick();
        // A request count of two means that the click made after completion queued a new request.
        assertEquals(2, shadowOf(dm).getRequestCount());

        // a forced update: cancelling ends the app
        server.setAppVersion("2.1", true);
        MainBottomNavigation f = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        TestBackend.idleUntil(() -> f.alertDialog != null);
        // With the forced flag set to true, cancel ends the app instead of only closing the
        // dialog.
        ExitTrap.expectExit(() -> f.alertDialog.findViewById(R.id.cancel_btn).performClick());
    }

    /**
     * MainBottomNavigation starts ActionEnter during setup. The recorded intent is replayed into a
     * service built by Robolectric, so that the service's command actually runs.
     */
    private void runStartedService(MainBottomNavigation m) {
        Intent service = shadowOf(m).getNextStartedService();
        assertEquals(ActionEnter.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(ActionEnter.class, service).create().startCommand(0, 1);
    }

    @Test
    public void autoLoginAtStart() {
        // a previous login left the phone and password; the session state is gone
        user().edit().putString("phone", TestBackend.DEMO_PHONE).putString("password", TestBackend.DEMO_PASSWORD).commit();
        runStartedService(Robolectric.buildActivity(MainBottomNavigation.class).setup().get());
        TestBackend.idleUntil(() -> user().getBoolean("enter_state", false));
        // The stored token must equal the backend user's token, and the stored user number must be
        // the demo user's.
        assertEquals(server.store().userByPhone(TestBackend.DEMO_PHONE).str("token"), user().getString("token", ""));
        assertEquals("880001", user().getString("userno", ""));

        // a password changed elsewhere: the stand-in's message, still logged out
        user().edit().clear().putString("phone", TestBackend.DEMO_PHONE).putString("password", "000000").commit();
        runStartedService(Robolectric.buildActivity(MainBottomNavigation.class).setup().get());
        // The wrong password produces the backend's error toast and leaves enter_state false.
        TestBackend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user().getBoolean("enter_state", false));
    }
}
