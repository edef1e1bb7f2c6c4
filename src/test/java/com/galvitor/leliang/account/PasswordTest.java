package com.galvitor.leliang.account;

import static com.galvitor.leliang.account.SignInTest.type;
import static com.galvitor.leliang.account.SignInTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Set_Mm;
import com.galvitor.leliang.activity.forget_mm;
import com.galvitor.leliang.activity.reset_pay_mm;
import com.galvitor.leliang.activity.set_enter_mm;
import com.galvitor.leliang.activity.set_login_mm;
import com.galvitor.leliang.activity.set_pay_mm;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.utils.BaseUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Reset a forgotten login or pay password, change the login and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // The same server is kept in a field for lastCaptcha, lastSmsCode and store lookups.
        // start() also points URLConfig at it before any activity is built here.
        server = TestBackend.start();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the class name first makes a wrong navigation fail with both class names,
        // rather than with an error from building the wrong activity. setup() then takes the
        // activity through create, start and resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the image code, types it, asks for the SMS code. */
    static void askSmsCode(Activity a, BackendServer server) {
        TestBackend.idleUntil(() -> ((ImageView) a.findViewById(R.id.tuwenma)).getDrawable() != null);
        type(a, R.id.tuwenyanzhengma, server.lastCaptcha());
        a.findViewById(R.id.time).performClick();
    }

    /** Waits until the stand-in has sent the phone a code and the app has its reply, whose toast would hide a later one. */
    private void smsSent(String phone) {
        // ShadowToast only reports the newest toast. Waiting here for both the recorded code and
        // the app's toast keeps any later toast assertion from reading this one.
        TestBackend.idleUntil(() -> server.lastSmsCode(phone) != null
                && "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** forget_mm up to the next screen, for the phone. */
    private Intent proveSms(forget_mm f, String phone) {
        type(f, R.id.user_phone, phone);
        askSmsCode(f, server);
        smsSent(phone);
        type(f, R.id.auth_code, server.lastSmsCode(phone));
        f.findViewById(R.id.next_wave).performClick();
        TestBackend.idleUntil(f::isFinishing);
        return shadowOf(f).getNextStartedActivity();
    }

    @Test
    public void resetForgottenLoginPassword() {
        user_enter login = Robolectric.buildActivity(user_enter.class).setup().get();
        login.findViewById(R.id.forget_mm).performClick();
        forget_mm f = open(forget_mm.class, shadowOf(login).getNextStartedActivity());
        set_login_mm s = open(set_login_mm.class, proveSms(f, "13900000000"));
        type(s, R.id.one_mm, "abcdef");
        type(s, R.id.two_mm, "abcdef");
        s.findViewById(R.id.next_wave).performClick();
        TestBackend.idleUntil(s::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BaseUtils.EncryptedPassword("abcdef"), server.store().userByPhone("13900000000").str("password"));
    }

    @Test
    public void forgottenPasswordRulesAndFailures() {
        // forget_mm is built directly with only a title extra, skipping the login screen. This
        // test needs no prior screen.
        Intent intent = new Intent().putExtra("title", "找回登录密码");
        forget_mm f = Robolectric.buildActivity(forget_mm.class, intent).setup().get();
        // Ten digits fail the local phone check, so neither button sends a request. The next
        // button then reports the empty verification code.
        type(f, R.id.user_phone, "1390000000");
        f.findViewById(R.id.time).performClick();
        assertEquals("请输入正确手机号!~", ShadowToast.getTextOfLatestToast());
        f.findViewById(R.id.next_wave).performClick();
        assertEquals("请输入正确验证码!~", ShadowToast.getTextOfLatestToast());

        // a wrong image code sends nothing and draws a new one
        type(f, R.id.user_phone, "13900000000");
        // The first captcha is captured only after it exists, so that a replacement can be told
        // apart from it below.
        TestBackend.idleUntil(() -> server.lastCaptcha() != null);
        String first = server.lastCaptcha();
        type(f, R.id.tuwenyanzhengma, "xxxxx");
        f.findViewById(R.id.time).performClick();
        // The != compares references, so any newly issued captcha string ends the wait. Together
        // with the toast, this shows that a wrong image code draws a fresh one.
        TestBackend.idleUntil(() -> "验证码输入有误".equals(ShadowToast.getTextOfLatestToast()) && server.lastCaptcha() != first);
        assertEquals(null, server.lastSmsCode("13900000000"));

        // a wrong SMS code keeps the screen
        askSmsCode(f, server);
        smsSent("13900000000");
        type(f, R.id.auth_code, "99999");
        f.findViewById(R.id.next_wave).performClick();
        TestBackend.idleUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.isFinishing());

        set_login_mm s = Robolectric.buildActivity(set_login_mm.class, new Intent().putExtra("phone", "13900000000")).setup().get();
        // Five characters break the minimum-length rule. Six characters with a mismatching repeat
        // then hit the equality rule, and neither step sends a request.
        type(s, R.id.one_mm, "abcde");
        s.findViewById(R.id.next_wave).performClick();
        assertEquals("密码不得小于6位!~", ShadowToast.getTextOfLatestToast());
        type(s, R.id.one_mm, "abcdef");
        type(s, R.id.two_mm, "abcdeg");
        s.findViewById(R.id.next_wave).performClick();
        assertEquals("两次密码不一致~", ShadowToast.getTextOfLatestToast());
        // without the SMS proof in this session the stand-in refuses
        type(s, R.id.two_mm, "abcdef");
        s.findViewById(R.id.next_wave).performClick();
        TestBackend.idleUntil(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.isFinishing());
    }

    @Test
    public void resetForgottenPayPassword() {
        // The pay-password screens work on a signed-in account, so the demo login is saved first.
        // forget_mm, opened from set_pay_mm, then shows the demo phone already filled in.
        TestBackend.signIn();
        set_pay_mm p = fromMenu(R.id.pay_mm_ly, set_pay_mm.class);
        p.findViewById(R.id.forget_former_mm).performClick();
        forget_mm f = open(forget_mm.class, shadowOf(p).getNextStartedActivity());
        assertEquals(TestBackend.DEMO_PHONE, ((TextView) f.findViewById(R.id.user_phone)).getText().toString());
        reset_pay_mm r = open(reset_pay_mm.class, proveSms(f, TestBackend.DEMO_PHONE));
        // Five digits fail the six-digit rule locally, and the same toast text appears on the
        // change screen in changePayPassword.
        type(r, R.id.please_you_new_mm, "65432");
        type(r, R.id.two_pay_mm, "65432");
        r.findViewById(R.id.affirm_set).performClick();
        assertEquals("新支付密码必须是6位数！~", ShadowToast.getTextOfLatestToast());
        type(r, R.id.please_you_new_mm, "654321");
        type(r, R.id.two_pay_mm, "654321");
        r.findViewById(R.id.affirm_set).performClick();
        TestBackend.idleUntil(r::isFinishing);
        assertEquals("支付密码重置成功", ShadowToast.getTextOfLatestToast());
        // The pay password is stored in the payPassword field in the same EncryptedPassword form
        // as the login password.
        assertEquals(BaseUtils.EncryptedPassword("654321"), server.store().userByPhone(TestBackend.DEMO_PHONE).str("payPassword"));
    }

    /** The password settings menu (Set_Mm) opens both change screens. */
    private static <T extends Activity> T fromMenu(int row, Class<T> type) {
        // A new Set_Mm is built on each call. The row id picks which change screen its click
        // starts, and open checks that the screen has the expected class.
        Set_Mm menu = Robolectric.buildActivity(Set_Mm.class).setup().get();
        menu.findViewById(row).performClick();
        return open(type, shadowOf(menu).getNextStartedActivity());
    }

    /**
     * set_enter_mm and set_pay_mm share these three field ids and the affirm_set button, so one
     * helper fills either of them.
     */
    private void fill(Activity a, String old, String neu, String again) {
        type(a, R.id.pelsee_you_used_mm, old);
        type(a, R.id.pelsee_you_new_mm, neu);
        type(a, R.id.pelsee_you_affirm_new_mm, again);
        a.findViewById(R.id.affirm_set).performClick();
    }

    @Test
    public void changeLoginPassword() {
        TestBackend.signIn();
        set_enter_mm s = fromMenu(R.id.login_mm_ly, set_enter_mm.class);
        // An empty old password is rejected locally before the length of the new one is checked.
        fill(s, "", "abcdef", "abcdef");
        assertEquals("原始密码不能为空！~", ShadowToast.getTextOfLatestToast());
        fill(s, "123456", "abcde", "abcde");
        assertEquals("新密码必须是最少6位数！~", ShadowToast.getTextOfLatestToast());
        fill(s, "000000", "abcdef", "abcdef");
        TestBackend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        fill(s, "123456", "abcdef", "abcdef");
        TestBackend.idleUntil(s::isFinishing);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A successful login-password change signs the user out locally, clearing enter_state and
        // the saved password, and sends them to user_enter.
        assertFalse(user().getBoolean("enter_state", true));
        assertEquals("", user().getString("password", null));
        assertEquals(user_enter.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BaseUtils.EncryptedPassword("abcdef"), server.store().userByPhone(TestBackend.DEMO_PHONE).str("password"));
    }

    @Test
    public void changePayPassword() {
        TestBackend.signIn();
        set_pay_mm p = fromMenu(R.id.pay_mm_ly, set_pay_mm.class);
        fill(p, "123456", "65432", "65432");
        assertEquals("新支付密码必须是6位数！~", ShadowToast.getTextOfLatestToast());
        fill(p, "000000", "654321", "654321");
        TestBackend.idleUntil(() -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        fill(p, "123456", "654321", "654321");
        TestBackend.idleUntil(p::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BaseUtils.EncryptedPassword("654321"), server.store().userByPhone(TestBackend.DEMO_PHONE).str("payPassword"));

        // an account without a pay password is told so
        TestBackend.signIn("13900000000", "123456");
        p = Robolectric.buildActivity(set_pay_mm.class).setup().get();
        fill(p, "123456", "654321", "654321");
        TestBackend.idleUntil(() -> "您尚未设置支付密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
    }
}
