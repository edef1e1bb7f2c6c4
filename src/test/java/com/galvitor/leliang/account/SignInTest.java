package com.galvitor.leliang.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.NewUser;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.start.StartTest;
import com.galvitor.leliang.wxapi.WXEntryActivity;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Log in with phone and password, with QQ and with WeChat (sign-in stand-ins set by the tests). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /**
     * The view must be an EditText or the cast fails. setText replaces whatever the field held.
     */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * This is the same preferences file, with the same mode, that TestBackend.signIn writes and
     * the app reads for its login state.
     */
    public static SharedPreferences user() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("User", 0);
    }

    private user_enter login(Intent intent, String phone, String password) {
        user_enter a = Robolectric.buildActivity(user_enter.class, intent).setup().get();
        type(a, R.id.phone, phone);
        type(a, R.id.mm, password);
        a.findViewById(R.id.enter).performClick();
        return a;
    }

    @Test
    public void phoneAndPasswordLogin() {
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        // While signed out, the tab at index 2 starts user_enter, which is read back as the next
        // started activity.
        StartTest.tab(m, 2).performClick();
        user_enter a = login(shadowOf(m).getNextStartedActivity(), TestBackend.DEMO_PHONE, TestBackend.DEMO_PASSWORD);
        TestBackend.idleUntil(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user().getBoolean("enter_state", false));
        // These are the seeded demo account's userNo and id. The password is saved exactly as
        // typed, as TestBackend.signIn also saves it.
        assertEquals("880001", user().getString("userno", ""));
        assertEquals("20001", user().getString("newUserId", ""));
        assertEquals(TestBackend.DEMO_PASSWORD, user().getString("password", ""));
    }

    @Test
    public void loginRulesAndFailures() {
        // A three-digit phone fails the local check, so no request is made.
        user_enter a = login(null, "138", TestBackend.DEMO_PASSWORD);
        assertEquals(a.getString(R.string.account_mm_error), ShadowToast.getTextOfLatestToast());

        a = login(null, TestBackend.DEMO_PHONE, "654321");
        TestBackend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(user().getBoolean("enter_state", false));

        // This phone has no account in the seed.
        a = login(null, "13700000000", TestBackend.DEMO_PASSWORD);
        TestBackend.idleUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());

        // a saved login fills the fields; a screen opened while logged in closes at once
        TestBackend.signIn();
        a = Robolectric.buildActivity(user_enter.class).setup().get();
        assertEquals(TestBackend.DEMO_PHONE, ((TextView) a.findViewById(R.id.phone)).getText().toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void qqLoginLinksAccountOnFirstUse() throws Exception {
        Tencent.testOpenId = "qq-open-1";
        Tencent.testAccessToken = "qq-token";
        Tencent.testExpiresIn = "7776000";
        UserInfo.testUserInfo = new JSONObject().put("ret", 0).put("nickname", "小乐").put("gender", "女")
                .put("figureurl_qq_2", "");
        user_enter a = Robolectric.buildActivity(user_enter.class).setup().get();
        a.findViewById(R.id.qq).performClick();
        // The openid is linked to no account yet, so user_enter finishes and starts NewUser
        // instead of signing in.
        TestBackend.idleUntil(a::isFinishing);
        Intent toNewUser = shadowOf(a).getNextStartedActivity();
        assertEquals(NewUser.class.getName(), toNewUser.getComponent().getClassName());

        NewUser n = Robolectric.buildActivity(NewUser.class, toNewUser).setup().get();
        assertEquals("联合登录", ((TextView) n.findViewById(R.id.ui_title)).getText().toString());
        assertEquals("亲爱的QQ用户：小乐", ((TextView) n.findViewById(R.id.user_name)).getText().toString());
        // gl starts user_enter with the QQopenid extra, and a password login there links the
        // openid to that account.
        n.findViewById(R.id.gl).performClick();
        Intent toLogin = shadowOf(n).getNextStartedActivity();
        assertEquals("qq-open-1", toLogin.getStringExtra("QQopenid"));

        a = login(toLogin, TestBackend.DEMO_PHONE, TestBackend.DEMO_PASSWORD);
        TestBackend.idleUntil(a::isFinishing);
        assertEquals("qq-open-1", server.store().userByPhone(TestBackend.DEMO_PHONE).str("qqId"));

        // the next QQ login finds the linked account at once
        user().edit().clear().commit();
        a = Robolectric.buildActivity(user_enter.class).setup().get();
        a.findViewById(R.id.qq).performClick();
        TestBackend.idleUntil(a::isFinishing);
        assertTrue(user().getBoolean("enter_state", false));
        assertEquals("880001", user().getString("userno", ""));
        assertEquals("qq-open-1", user().getString("QQopenid", ""));
    }

    @Test
    public void qqLoginCancelled() {
        user_enter a = Robolectric.buildActivity(user_enter.class).setup().get();
        a.findViewById(R.id.qq).performClick();
        TestBackend.idleUntil(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    private Activity weChatAnswer(user_enter a) {
        a.findViewById(R.id.wx).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void weChatLoginLinksAccountOnFirstUse() {
        WXAPIFactory.testAuthCode = "wx-union-1";
        Activity wx = weChatAnswer(Robolectric.buildActivity(user_enter.class).setup().get());
        TestBackend.idleUntil(wx::isFinishing);
        assertEquals("请先绑定第三方账号", ShadowToast.getTextOfLatestToast());
        Intent toNewUser = shadowOf(wx).getNextStartedActivity();
        assertEquals("wx-union-1", toNewUser.getStringExtra("WXopenid"));

        NewUser n = Robolectric.buildActivity(NewUser.class, toNewUser).setup().get();
        n.findViewById(R.id.gl).performClick();
        // A second seeded account is used, whose userno differs from the demo one. The later
        // WeChat login therefore shows which account the unionId was linked to.
        user_enter a = login(shadowOf(n).getNextStartedActivity(), "13900000000", "123456");
        TestBackend.idleUntil(a::isFinishing);
        assertEquals("wx-union-1", server.store().userByPhone("13900000000").str("unionId"));

        user().edit().clear().commit();
        wx = weChatAnswer(Robolectric.buildActivity(user_enter.class).setup().get());
        TestBackend.idleUntil(wx::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user().getBoolean("enter_state", false));
        assertEquals("880002", user().getString("userno", ""));
        assertEquals("wx-union-1", user().getString("WXopenid", ""));
    }

    @Test
    public void weChatLoginCancelled() {
        // Without testAuthCode, WXEntryActivity finishes at once, starts nothing and saves no
        // login.
        Activity wx = weChatAnswer(Robolectric.buildActivity(user_enter.class).setup().get());
        assertTrue(wx.isFinishing());
        assertNull(shadowOf(wx).getNextStartedActivity());
        assertFalse(user().getBoolean("enter_state", false));
    }
}
