/*
 * Robolectric tests of the settings screen and the about screen, each run after the test backend
 * has started. SheZhi rows are checked by clicking them and reading the next started intent.
 * Sign-in state is switched through the "User" preferences.
 */
package com.galvitor.leliang.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Account_Security;
import com.galvitor.leliang.activity.Delivery_address;
import com.galvitor.leliang.activity.SheZhi;
import com.galvitor.leliang.activity.Touch_we;
import com.galvitor.leliang.activity.UserCenter;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.activity.tuya;
import com.galvitor.leliang.remoteInterface.URLConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings (SheZhi), about us (Touch_we) with the doodle (tuya). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Clicks one row and checks the class of the intent it started, taking that intent off the
     * queue.
     */
    private static void assertOpens(Class<?> screen, SheZhi s, int row) {
        Ui.click(s, row);
        assertEquals(screen.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheUserAndOpenEachRow() {
        TestBackend.signIn();
        // A name given in the name extra is shown as it is; without the extra, the screen shows
        // the account's phone number.
        Intent fromMyPage = new Intent().putExtra("name", "乐粮小米");
        SheZhi s = Robolectric.buildActivity(SheZhi.class, fromMyPage).setup().get();
        assertEquals("设置", Ui.text(s, R.id.ui_title));
        assertEquals("乐粮小米", Ui.text(s, R.id.name));
        assertEquals("分享会员", Ui.text(s, R.id.usertype));
        assertOpens(UserCenter.class, s, R.id.head_portrait_layout);
        assertOpens(Delivery_address.class, s, R.id.delivery_address);
        assertOpens(Touch_we.class, s, R.id.touch_we);
        assertOpens(Account_Security.class, s, R.id.account_layout);

        SheZhi noName = Robolectric.buildActivity(SheZhi.class).setup().get();
        assertEquals("13800000000", Ui.text(noName, R.id.name));
        // With enter_state false, the profile row starts user_enter rather than UserCenter.
        noName.getSharedPreferences("User", 0).edit().putBoolean("enter_state", false).commit();
        assertOpens(user_enter.class, noName, R.id.head_portrait_layout);
    }

    @Test
    public void aboutUsShowsTheVersionAndHidesTheDoodle() {
        // The about screen is opened without signing in.
        Touch_we t = Robolectric.buildActivity(Touch_we.class).setup().get();
        assertEquals("当前版本：1.0", Ui.text(t, R.id.banben));
        // Long-pressing the version label shows the backend base URL in a toast. Long-pressing
        // go_tuya starts tuya.
        t.findViewById(R.id.banben).performLongClick();
        assertEquals(URLConfig.BASEURL, ShadowToast.getTextOfLatestToast());
        t.findViewById(R.id.go_tuya).performLongClick();
        Intent doodle = shadowOf(t).getNextStartedActivity();
        assertEquals(tuya.class.getName(), doodle.getComponent().getClassName());
        // tuya is only set up, so this step passes as long as building it does not throw.
        Robolectric.buildActivity(tuya.class, doodle).setup();
    }
}
