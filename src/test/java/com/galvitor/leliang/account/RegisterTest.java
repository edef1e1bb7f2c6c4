package com.galvitor.leliang.account;

import static com.galvitor.leliang.account.PasswordTest.askSmsCode;
import static com.galvitor.leliang.account.PasswordTest.open;
import static com.galvitor.leliang.account.SignInTest.type;
import static com.galvitor.leliang.account.SignInTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.LoginDeal;
import com.galvitor.leliang.activity.NewUser;
import com.galvitor.leliang.activity.quick_login;
import com.galvitor.leliang.activity.quick_login_two;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.fragment.FragmentRecyclerHome;
import com.galvitor.leliang.start.StartTest;
import com.galvitor.leliang.utils.BaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Rec;

/** Register (image code + SMS code, then auto-login), the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13700000000";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    /**
     * The invite code is passed in so each caller can check it later on the stored
     * recommendUserNo.
     */
    private quick_login firstStep(Intent intent, String invite) {
        quick_login q = open(quick_login.class, intent);
        type(q, R.id.login_phone, PHONE);
        type(q, R.id.one_mm, "abc123");
        type(q, R.id.two_mm, "abc123");
        type(q, R.id.invite_code, invite);
        q.findViewById(R.id.next_wave).performClick();
        return q;
    }

    private quick_login_two secondStep(quick_login q) {
        TestBackend.idleUntil(q::isFinishing);
        quick_login_two t = open(quick_login_two.class, shadowOf(q).getNextStartedActivity());
        assertEquals(PHONE, ((TextView) t.findViewById(R.id.user_phone)).getText().toString());
        askSmsCode(t, server);
        // The clock is moved only once no dialog is showing. After one more second, the time
        // button must read 59 followed by R.string.time, so the countdown drops by one per second
        // from the moment the request is done.
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestBackend.idleFor(1000);
        assertEquals("59" + t.getString(R.string.time), ((TextView) t.findViewById(R.id.time)).getText().toString());
        type(t, R.id.auth_code, server.lastSmsCode(PHONE));
        t.findViewById(R.id.login).performClick();
        TestBackend.idleUntil(t::isFinishing);
        return t;
    }

    @Test
    public void registerThenLoggedInWithGiftPopup() {
        MainBottomNavigation m = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        // While signed out, the tab at index 3 starts user_enter instead of showing a page. Its
        // quick_login button then starts the first registration screen.
        StartTest.tab(m, 3).performClick();
        user_enter login = open(user_enter.class, shadowOf(m).getNextStartedActivity());
        login.findViewById(R.id.quick_login).performClick();
        secondStep(firstStep(shadowOf(login).getNextStartedActivity(), "880001"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The looper clock is moved forward so that delayed posts, such as the popup dialog, can
        // run before getLatestDialog is read.
        TestBackend.idleFor(300);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertTrue(StartTest.shown(m) instanceof FragmentRecyclerHome);
        gift.findViewById(R.id.queding).performClick();
        assertFalse(gift.isShowing());
        Rec u = server.store().userByPhone(PHONE);
        assertEquals(BaseUtils.EncryptedPassword("abc123"), u.str("password"));
        // The invite code typed in the first step is stored on the new account as recommendUserNo,
        // and the password in EncryptedPassword form.
        assertEquals("880001", u.str("recommendUserNo"));
        assertTrue(user().getBoolean("enter_state", false));
        // The saved userno equals the new record's userNo, so the automatic login used the account
        // just created.
        assertEquals(u.str("userNo"), user().getString("userno", ""));
    }

    @Test
    public void registerFromQqLinksTheNewAccount() {
        // These extras build NewUser as a first QQ login would. The QQopenid travels through the
        // zc button and both registration steps, and ends up in the new account's qqId.
        Intent fromQq = new Intent().putExtra("type", "亲爱的QQ用户：小乐").putExtra("url", "").putExtra("QQopenid", "qq-open-2");
        NewUser n = Robolectric.buildActivity(NewUser.class, fromQq).setup().get();
        n.findViewById(R.id.zc).performClick();
        secondStep(firstStep(shadowOf(n).getNextStartedActivity(), "880002"));
        assertEquals("qq-open-2", server.store().userByPhone(PHONE).str("qqId"));
    }

    @Test
    public void registerRulesAndFailures() {
        // With every field empty, the first toast is about the password rather than the phone, so
        // the checks run in this order: password, invite code, password match, then phone.
        quick_login q = Robolectric.buildActivity(quick_login.class).setup().get();
        q.findViewById(R.id.next_wave).performClick();
        assertEquals(q.getString(R.string.error_mm_null), ShadowToast.getTextOfLatestToast());
        type(q, R.id.one_mm, "abc123");
        q.findViewById(R.id.next_wave).performClick();
        assertEquals(q.getString(R.string.invite_code_null), ShadowToast.getTextOfLatestToast());
        type(q, R.id.invite_code, "880001");
        type(q, R.id.two_mm, "abc124");
        q.findViewById(R.id.next_wave).performClick();
        assertEquals(q.getString(R.string.error_mm), ShadowToast.getTextOfLatestToast());
        type(q, R.id.two_mm, "abc123");
        type(q, R.id.login_phone, "1370000000");
        q.findViewById(R.id.next_wave).performClick();
        assertEquals("请输入正确手机号！~", ShadowToast.getTextOfLatestToast());

        // a taken phone is refused by the stand-in
        type(q, R.id.login_phone, TestBackend.DEMO_PHONE);
        q.findViewById(R.id.next_wave).performClick();
        TestBackend.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(q.isFinishing());

        // step two: the SMS code must have 4 characters; a wrong image code reloads it
        Intent two = new Intent().putExtra("phone", PHONE).putExtra("mm", "abc123").putExtra("invite_code", "880001");
        quick_login_two t = Robolectric.buildActivity(quick_login_two.class, two).setup().get();
        // An empty SMS code fails the local four-character rule.
        t.findViewById(R.id.login).performClick();
        assertEquals(t.getString(R.string.auth_code_error), ShadowToast.getTextOfLatestToast());
        TestBackend.idleUntil(() -> server.lastCaptcha() != null);
        String first = server.lastCaptcha();
        type(t, R.id.tuwenyanzhengma, "xxxxx");
        // A four-character SMS code passes the local rule, so the wrong image code is what fails.
        // It shows the same auth_code_error toast and brings a new captcha.
        type(t, R.id.auth_code, "1234");
        t.findViewById(R.id.login).performClick();
        TestBackend.idleUntil(() -> server.lastCaptcha() != first);
        assertEquals(t.getString(R.string.auth_code_error), ShadowToast.getTextOfLatestToast());
        // No failed attempt created an account for PHONE.
        assertNull(server.store().userByPhone(PHONE));
    }

    @Test
    public void agreementPage() {
        quick_login q = Robolectric.buildActivity(quick_login.class).setup().get();
        // The protocol button opens LoginDeal, which loads the agreement into its WebView.
        q.findViewById(R.id.protocol).performClick();
        LoginDeal d = open(LoginDeal.class, shadowOf(q).getNextStartedActivity());
        assertEquals("乐粮注册协议", ((TextView) d.findViewById(R.id.ui_title)).getText().toString());
        // The shadow WebView records the last URL passed to loadUrl. Nothing is fetched, so this
        // only checks the address the screen asked for.
        assertEquals("https://www.shop-host.example/app/uploadImageFiles/agreement.jsp",
                shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        d.findViewById(R.id.back).performClick();
        assertTrue(d.isFinishing());
    }
}
