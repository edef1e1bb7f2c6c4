/*
 * Exercises the profile screens under Robolectric against the test backend, checking both what the
 * screens display and what the store records for the signed-in user. openProfile opens UserCenter
 * and waits until name and real-name status have loaded before any check. Dialogs are driven
 * through ShadowDialog's latest dialog. Screens started for a result are either built from the
 * captured intent or answered by hand with receiveResult. The demo account is 880001, and 880002
 * is the account signed in with 13900000000.
 */
package com.galvitor.leliang.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.NickName;
import com.galvitor.leliang.activity.Set_yunyu;
import com.galvitor.leliang.activity.Set_yunyu_xq;
import com.galvitor.leliang.activity.UserCenter;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Rec;

/** Profile (UserCenter), nickname (NickName), pregnancy state (Set_yunyu, Set_yunyu_xq). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /**
     * Reads the backend's current record for userNo, so each call sees the latest value the
     * screens wrote.
     */
    private Rec user(String userNo) {
        return server.store().user(userNo);
    }

    private UserCenter openProfile(String loadedName) {
        UserCenter a = Robolectric.buildActivity(UserCenter.class).setup().get();
        // Name and real-name status can land at different times, so both are required before the
        // profile is returned.
        TestBackend.idleUntil(() -> loadedName.equals(Ui.text(a, R.id.binding_name)) && !Ui.text(a, R.id.binding_shimingset).isEmpty());
        return a;
    }

    @Test
    public void profileShowsAndChangesSexAreaAndAvatar() throws Exception {
        TestBackend.signIn();
        Ui.picture("me.png");
        UserCenter a = openProfile("乐粮小米");
        assertEquals("女", Ui.text(a, R.id.binding_sex));
        assertEquals("广东省广州市天河区", Ui.text(a, R.id.binding_area));
        assertEquals("有宝宝", Ui.text(a, R.id.binding_yunyuset));
        assertEquals("认证通过", Ui.text(a, R.id.binding_shimingset));
        assertEquals("13800000000", Ui.text(a, R.id.binding_phone));

        Ui.click(a, R.id.binding_sex_ly);
        // Choosing man updates the label and stores "男" in the user's sex field.
        ShadowDialog.getLatestDialog().findViewById(R.id.man).performClick();
        TestBackend.idleUntil(() -> "男".equals(Ui.text(a, R.id.binding_sex)));
        assertEquals("男", user("880001").str("sex"));

        Ui.click(a, R.id.binding_area_ly);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicking position 3 in the first list and position 1 in the second, then confirming,
        // yields the area "浙江省宁波市".
        Ui.all(picker, ListView.class).get(0).performItemClick(null, 3, 3);
        Ui.all(picker, ListView.class).get(1).performItemClick(null, 1, 1);
        Ui.withText(picker, "确定").performClick();
        TestBackend.idleUntil(() -> "浙江省宁波市".equals(Ui.text(a, R.id.binding_area)));

        Ui.click(a, R.id.binding_img_ly);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Hands back the picker's result under request code 1004. The upload then stores a path
        // containing /img/upload/ as handpic, and the User preferences' img key holds the same
        // value.
        shadowOf(a).receiveResult(pick.intent, 1004, Ui.pickFirst(pick.intent));
        TestBackend.idleUntil(() -> user("880001").str("handpic").contains("/img/upload/"));
        TestBackend.idleUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(user("880001").str("handpic"), a.getSharedPreferences("User", 0).getString("img", ""));

        // For a user whose state reads "有宝宝", this entry goes straight to Set_yunyu_xq with state
        // "5".
        Ui.click(a, R.id.yunyuset);
        android.content.Intent baby = shadowOf(a).getNextStartedActivity();
        assertEquals(Set_yunyu_xq.class.getName(), baby.getComponent().getClassName());
        assertEquals("5", baby.getStringExtra("state"));
    }

    @Test
    public void nicknameIsSavedAndShown() {
        TestBackend.signIn();
        UserCenter a = openProfile("乐粮小米");
        Ui.click(a, R.id.binding_name_ly);
        ShadowActivity.IntentForResult go = shadowOf(a).getNextStartedActivityForResult();
        NickName n = Robolectric.buildActivity(NickName.class, go.intent).setup().get();
        assertEquals("乐粮小米", Ui.text(n, R.id.nickname));

        // A nickname of only spaces is rejected with a toast, and the screen stays open.
        Ui.type(n, R.id.nickname, "  ");
        Ui.click(n, R.id.save);
        assertEquals("请输入你要修改的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing());

        Ui.type(n, R.id.nickname, "小米粒");
        Ui.click(n, R.id.save);
        // A valid nickname is saved to the store, after which the screen finishes with RESULT_OK.
        TestBackend.idleUntil(n::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        assertEquals("小米粒", user("880001").str("nickname"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The two activities here are built separately, so the result is delivered to the profile
        // by hand; the label then shows the new name.
        shadowOf(a).receiveResult(go.intent, Activity.RESULT_OK, shadowOf(n).getResultIntent());
        assertEquals("小米粒", Ui.text(a, R.id.binding_name));
    }

    @Test
    public void pregnancyStateIsSetFromTheProfile() {
        TestBackend.signIn("13900000000", "123456");
        UserCenter a = openProfile("小禾");
        assertEquals("未设置", Ui.text(a, R.id.binding_yunyuset));
        Ui.click(a, R.id.yunyuset);
        Set_yunyu y = Robolectric.buildActivity(Set_yunyu.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // hyz closes Set_yunyu at once and starts Set_yunyu_xq with state "2". The date shown
        // there is saved as babyExceptedBirthday when the right button is tapped.
        Ui.click(y, R.id.hyz);
        assertTrue(y.isFinishing());
        android.content.Intent due = shadowOf(y).getNextStartedActivity();
        assertEquals("2", due.getStringExtra("state"));
        Set_yunyu_xq x = Robolectric.buildActivity(Set_yunyu_xq.class, due).setup().get();
        String date = Ui.text(x, R.id.date);
        Ui.click(x, R.id.right_tv);
        TestBackend.idleUntil(x::isFinishing);
        assertEquals("2", user("880002").str("pregnantState"));
        assertEquals(date, user("880002").str("babyExceptedBirthday"));

        // Opened without an intent; byz stores state "1" directly and finishes with the success
        // toast.
        Set_yunyu again = Robolectric.buildActivity(Set_yunyu.class).setup().get();
        Ui.click(again, R.id.byz);
        TestBackend.idleUntil(again::isFinishing);
        assertEquals("1", user("880002").str("pregnantState"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
