/*
 * Checks the developer settings flow end to end. It resolves the settings activity from
 * ACTION_APPLICATION_PREFERENCES, opens its first header, turns on a custom address and enters the
 * test backend's base URL, which must be stored under "prefren". Confirming the restart dialog
 * under ExitTrap must schedule an alarm that relaunches the launcher activity. Running
 * AppApplication.onCreate again must then replace URLConfig.BASEURL with the saved address, and a
 * login through user_enter must succeed.
 */
package com.galvitor.leliang.start;

import static com.galvitor.leliang.account.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.AppApplication;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.Preferences.PreferencesActivity;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.remoteInterface.URLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The developer server picker writes "prefren"; the app uses it from its next start. */
@RunWith(RobolectricTestRunner.class)
public class ServerPickerTest {

    /**
     * A Preference has no view of its own to click, so this helper finds the adapter row holding
     * that same Preference object and clicks the row. idleFor(0) then lets the resulting dialog or
     * handler run. The helper fails if no row holds the key.
     */
    private static void click(PreferenceFragment f, String key) {
        ListView list = (ListView) f.getView().findViewById(android.R.id.list);
        Preference p = f.findPreference(key);
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getItem(i) == p) {
                list.performItemClick(null, i, a.getItemId(i));
                TestBackend.idleFor(0);
                return;
            }
        }
        fail("no preference " + key);
    }

    @Test
    public void chosenAddressIsUsedFromTheNextStart() throws Exception {
        BackendServer server = TestBackend.start();
        Application app = ApplicationProvider.getApplicationContext();
        // the system's settings open the app's own settings screen
        Intent open = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(open, 0);
        // The resolved name must be PreferencesActivity, and the activity is then built from that
        // name with the same intent.
        assertEquals(PreferencesActivity.class.getName(), found.activityInfo.name);
        PreferencesActivity screen = (PreferencesActivity) Robolectric.buildActivity(
                Class.forName(found.activityInfo.name).asSubclass(Activity.class), open).setup().get();
        // Clicking the first header opens the fragment that holds the server preferences, which is
        // taken from index 0 below.
        screen.getListView().performItemClick(null, 0, 0);
        TestBackend.idleFor(0);
        PreferenceFragment f = (PreferenceFragment) screen.getFragmentManager().getFragments().get(0);

        click(f, "last_checkbox_preference");
        click(f, "edittext_custom_url");
        ((EditTextPreference) f.findPreference("edittext_custom_url")).getEditText().setText(server.mallAppBase());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.idleFor(0);
        // Saving the dialog must update both the shown title and the preference file, under the
        // key the app reads when it starts.
        assertEquals("当前地址：" + server.mallAppBase(), f.findPreference("current_key").getTitle().toString());
        assertEquals(server.mallAppBase(), app.getSharedPreferences(AppApplication.PREFERENCE_NAME, 0).getString("prefren", ""));

        click(f, "restartApp");
        // The restart dialog is a support-library AlertDialog, unlike the framework dialog of the
        // text field, hence the different cast inside.
        ExitTrap.expectExit(() -> {
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestBackend.idleFor(0);
        });
        // ExitTrap stops the System.exit call, but the alarm set before it remains, and its
        // PendingIntent must point at the launcher component.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), relaunch.getComponent());

        // the next start: the app takes the address before anything is called
        URLConfig.BASEURL = "https://www.shop.example/mallApp/";
        ((AppApplication) app).onCreate();
        // BASEURL was set to another value just before, so this equality proves that onCreate read
        // the saved address.
        assertEquals(server.mallAppBase(), URLConfig.BASEURL);
        user_enter login = Robolectric.buildActivity(user_enter.class).setup().get();
        type(login, R.id.phone, TestBackend.DEMO_PHONE);
        type(login, R.id.mm, TestBackend.DEMO_PASSWORD);
        login.findViewById(R.id.enter).performClick();
        // The login screen finishes only after a successful login, and the toast confirms that the
        // request went to the chosen backend.
        TestBackend.idleUntil(login::isFinishing);
        assertTrue(ShadowToast.showedToast("登录成功"));
    }
}
