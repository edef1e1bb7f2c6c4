/*
 * Opens the main screen's 社区 tab under Robolectric and checks that its page shows circles and life
 * tips, that each header entry and list item starts the expected screen, and that following from
 * the page depends on being signed in. A server is started before each test. Only the first test
 * calls signIn, so the second runs without a session and expects a sign-in prompt and no stored
 * follow.
 */
package com.galvitor.leliang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.CircleDetailActivity;
import com.galvitor.leliang.activity.CommunicationSearchActivity;
import com.galvitor.leliang.activity.InterestListActivity;
import com.galvitor.leliang.activity.MyCollectionCommunication;
import com.galvitor.leliang.activity.user_enter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The community tab (its home page) and its header and list entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityHomeTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /** The main screen's fifth tab, 社区. */
    private AppCompatActivity home() {
        // Each test enters through here: the tab is tapped by its label and a tip title is
        // awaited, so the assertions run against a loaded page.
        AppCompatActivity a = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        Ui.click(a, "社区");
        TestBackend.idleUntil(() -> Ui.texts(a).contains("南瓜小米粥做法"));
        return a;
    }

    @Test
    public void homeShowsCirclesAndTipsAndOpensThem() {
        TestBackend.signIn();
        AppCompatActivity a = home();
        String t = Ui.texts(a);
        assertTrue(t, t.contains("感兴趣的圈子") && t.contains("生活小常识") && t.contains("给宝宝洗澡的水温"));
        // The count is one text with two spaces inside, so this assertion also pins that format.
        assertTrue(t, t.contains("辅食制作|圈子成员：0  话题总数：1"));
        String[] taps = {"辅食制作", "南瓜小米粥做法", "搜索圈子"};
        // TieDetailActivity is given by name; taps and screens are paired by index.
        String[] screens = {CircleDetailActivity.class.getName(), "com.galvitor.leliang.activity.TieDetailActivity",
                CommunicationSearchActivity.class.getName()};
        for (int i = 0; i < taps.length; i++) {
            // Reading the intent right after each tap keeps taps and screens matched one to one.
            Ui.click(a, taps[i]);
            assertEquals(screens[i], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        a.findViewById(R.id.communicationCollction).performClick();
        assertEquals(MyCollectionCommunication.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.moreLable).performClick();
        assertEquals(InterestListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Ui.row climbs from the circle name to its clickable row, and the fav inside that row
        // follows the circle.
        Ui.row(a, "辅食制作").findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CirclesTest.member(server, "3"));
    }

    /** Signed out, the home page still loads; following asks to sign in first and sends nothing. */
    @Test
    public void signedOutFollowAsksToSignIn() {
        AppCompatActivity a = home();
        // Without signIn the fav tap opens a dialog instead of a follow.
        Ui.row(a, "辅食制作").findViewById(R.id.fav).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(d.getWindow().getDecorView()).contains("需要登录后才能操作哦！是否去登录"));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the positive button's action has run before the started intent is read.
        TestBackend.idleFor(100);
        assertEquals(user_enter.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Circle 3 has no member records at all, so no follow reached the server.
        assertTrue(server.store().where("circleMembers", "circleId", 3).isEmpty());
    }
}
