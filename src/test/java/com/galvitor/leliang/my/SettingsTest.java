package com.galvitor.leliang.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Touch_we;
import com.galvitor.leliang.activity.tuya;
import com.galvitor.leliang.remoteInterface.URLConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A16 settings (SheZhi), A20 about us (Touch_we) with the doodle (tuya). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void aboutUsShowsTheVersionAndHidesTheDoodle() {
        Touch_we t = Robolectric.buildActivity(Touch_we.class).setup().get();
        assertEquals("当前版本：1.0", Ui.text(t, R.id.banben));
        t.findViewById(R.id.banben).performLongClick();
        assertEquals(URLConfig.BASEURL, ShadowToast.getTextOfLatestToast());
        t.findViewById(R.id.go_tuya).performLongClick();
        Intent doodle = shadowOf(t).getNextStartedActivity();
        assertEquals(tuya.class.getName(), doodle.getComponent().getClassName());
        Robolectric.buildActivity(tuya.class, doodle).setup();
    }
}
