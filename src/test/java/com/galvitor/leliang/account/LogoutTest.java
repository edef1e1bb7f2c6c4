/*
 * Drives a sign-out from the settings screen from start to finish. A demo login is saved, then the
 * main screen's tab at index 3 and its shezhi button open SheZhi, whose exit_button dialog is
 * answered first with quxiao and then with queding. Cancelling must leave the saved login alone.
 * Confirming must finish SheZhi, start user_enter, set enter_state to false and blank the saved
 * password, userno and newUserId. The main screen, brought back to the front, must then show
 * FragmentRecyclerHome.
 */
package com.galvitor.leliang.account;

import static com.galvitor.leliang.account.SignInTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.SheZhi;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.fragment.FragmentRecyclerHome;
import com.galvitor.leliang.start.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Log out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logOutFromSettings() {
        TestBackend.start();
        // The login is saved before the main activity is built. The later check that enter_state
        // is still true after cancelling depends on this saved state.
        TestBackend.signIn();
        ActivityController<MainBottomNavigation> main = Robolectric.buildActivity(MainBottomNavigation.class).setup();
        MainBottomNavigation m = main.get();
        StartTest.tab(m, 3).performClick();
        // Idling for zero milliseconds runs whatever is already due on the main looper without
        // moving its clock, so the tab switch has shown its fragment before shown(m) reads it.
        TestBackend.idleFor(0);
        StartTest.shown(m).getView().findViewById(R.id.shezhi).performClick();
        // The main activity is paused and stopped, as it would be with SheZhi on top. That lets
        // restart().start().resume() further down bring it back the way a return to it would.
        main.pause().stop();
        SheZhi s = PasswordTest.open(SheZhi.class, shadowOf(m).getNextStartedActivity());
        s.findViewById(R.id.exit_button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.quxiao).performClick();
        assertFalse(d.isShowing());
        // Cancelling the dialog changes no preference, so the login saved by signIn still holds.
        assertTrue(user().getBoolean("enter_state", false));

        s.findViewById(R.id.exit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        TestBackend.idleFor(0);
        assertTrue(s.isFinishing());
        assertEquals(user_enter.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertFalse(user().getBoolean("enter_state", true));
        assertEquals("", user().getString("password", null));
        assertEquals("", user().getString("userno", null));
        assertEquals("", user().getString("newUserId", null));
        // The main screen comes back to the front after the logout, and the next idle lets it
        // redraw for the signed-out state before the shown fragment is checked.
        main.restart().start().resume();
        TestBackend.idleFor(0);
        assertTrue(StartTest.shown(m) instanceof FragmentRecyclerHome);
    }
}
