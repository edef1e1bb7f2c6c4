/*
 * Robolectric tests of the account and security screens, run against the test backend that setUp
 * starts before each test. Each test signs in through TestBackend, builds activities with
 * Robolectric and drives their views with the Ui helpers. It idles with TestBackend.idleUntil
 * until the backend's asynchronous answers arrive, then checks both the screen and the user record
 * in the server's store. Navigation is checked by reading the next started intent from the
 * activity's shadow, and that intent is often used to build the next screen, so each flow is
 * followed the way the app chains it. Sign-in state lives in the "User" shared preferences, which
 * some tests edit part way through to reach the signed-out paths.
 */
package com.galvitor.leliang.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Account_Security;
import com.galvitor.leliang.activity.Binding;
import com.galvitor.leliang.activity.BindingMail;
import com.galvitor.leliang.activity.BundingZhiFuBaoSuccer;
import com.galvitor.leliang.activity.Set_Mm;
import com.galvitor.leliang.activity.Set_ShenFenZheng;
import com.galvitor.leliang.activity.Set_phone;
import com.galvitor.leliang.activity.Set_shiming;
import com.galvitor.leliang.activity.Set_social;
import com.galvitor.leliang.activity.ShiMingFail;
import com.galvitor.leliang.activity.ShiMingSuccer;
import com.galvitor.leliang.activity.set_enter_mm;
import com.galvitor.leliang.activity.set_pay_mm;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Rec;

/** Account and security, password menu, phone, e-mail, Alipay, QQ/WeChat, real name. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * Backend for the current test. Tests read the user records it stores and the captcha, SMS and
     * e-mail codes it last issued, so no code is written into a test.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Started before every test, because tests change records that others read: the phone test
        // rewrites account 880001's phone, while the first test expects the seeded number.
        server = TestBackend.start();
    }

    /**
     * Reads an account's current record from the backend store. As the tests below pair them,
     * 880001 is the account that TestBackend.signIn() without arguments uses, and 880002 is the
     * one for 13900000000.
     */
    private Rec user(String userNo) {
        return server.store().user(userNo);
    }

    /**
     * Compares the class name of the intent's component. If the tap started nothing, the intent is
     * null and the check ends in a NullPointerException rather than an assertion message.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Clicks the view, then pops the next started intent off the activity's shadow queue. Each tap
     * must be read before the next tap; otherwise a later tap would be paired with an earlier
     * tap's intent.
     */
    private static Intent tap(Activity a, int id) {
        Ui.click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Waits for the latest dialog to close, which is how the tests know Set_social's first load
     * has been answered. It needs some dialog to have been shown already, or getLatestDialog has
     * nothing to return.
     */
    private static void idleUntilAnswered() {
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The labels are filled from the backend asynchronously, so the wait covers both the real-name
     * label and the Alipay label before anything is read. Each row's tap is then matched to the
     * screen it opens.
     */
    @Test
    public void accountSecurityShowsTheBindingsAndOpensEachRow() {
        TestBackend.signIn();
        Account_Security a = Robolectric.buildActivity(Account_Security.class).setup().get();
        TestBackend.idleUntil(() -> "认证通过".equals(Ui.text(a, R.id.binding_shimingset))
                && "已绑定".equals(Ui.text(a, R.id.binding_zhifubao)));
        assertEquals("demo@leliang.example", Ui.text(a, R.id.binding_mail));
        assertEquals("13800000000", Ui.text(a, R.id.binding_phone));
        assertOpens(BindingMail.class, tap(a, R.id.binding_mail_ly));
        assertOpens(Set_phone.class, tap(a, R.id.binding_phone_ly));
        // This account already has an Alipay account bound, so the row opens the success screen
        // and passes the account in the zhanghao extra.
        Intent alipay = tap(a, R.id.binding_zhifubao_ly);
        assertOpens(BundingZhiFuBaoSuccer.class, alipay);
        assertEquals("demo@alipay.example", alipay.getStringExtra("zhanghao"));
        assertOpens(Set_Mm.class, tap(a, R.id.set_mm));
        assertOpens(Set_social.class, tap(a, R.id.shejiaobangding));
        Intent verified = tap(a, R.id.shimingset);
        assertOpens(ShiMingSuccer.class, verified);
        // The intent from the real-name row is fed to ShiMingSuccer, which shows the stored name
        // and a masked ID number with its label.
        ShiMingSuccer s = Robolectric.buildActivity(ShiMingSuccer.class, verified).setup().get();
        assertEquals("张小米", Ui.text(s, R.id.name_));
        assertEquals("身份证号：4401**********1234", Ui.text(s, R.id.shenfenzheng_));

        // Signs out by writing the preferences directly. commit writes synchronously, so the next
        // activity built reads enter_state false and an empty userno.
        a.getSharedPreferences("User", 0).edit().putBoolean("enter_state", false).putString("userno", "").commit();
        Account_Security out = Robolectric.buildActivity(Account_Security.class).setup().get();
        // A signed-out visit finishes during setup and starts user_enter.
        assertTrue(out.isFinishing());
        assertOpens(user_enter.class, shadowOf(out).getNextStartedActivity());
    }

    /**
     * Set_Mm is built from the intent that Account_Security started, so the menu is reached the
     * way the app reaches it.
     */
    @Test
    public void passwordMenuOpensLoginAndPayPasswordScreens() {
        TestBackend.signIn();
        Account_Security a = Robolectric.buildActivity(Account_Security.class).setup().get();
        Set_Mm m = Robolectric.buildActivity(Set_Mm.class, tap(a, R.id.set_mm)).setup().get();
        assertEquals("密码设置", Ui.text(m, R.id.ui_title));
        assertOpens(set_enter_mm.class, tap(m, R.id.login_mm_ly));
        assertOpens(set_pay_mm.class, tap(m, R.id.pay_mm_ly));
    }

    /**
     * The ten-digit number is refused by the send button, and the empty code is refused by
     * next_wave. Both toasts are read without idling, so these checks happen on the screen before
     * any request.
     */
    @Test
    public void boundPhoneIsChangedWithAnSmsCode() {
        TestBackend.signIn();
        Set_phone p = Robolectric.buildActivity(Set_phone.class).setup().get();
        Ui.type(p, R.id.user_phone, "1370000000");
        Ui.click(p, R.id.time);
        assertEquals("请输入正确手机号!~", ShadowToast.getTextOfLatestToast());
        Ui.type(p, R.id.user_phone, "13700000000");
        // The phone is valid now, but no SMS code has been typed yet.
        Ui.click(p, R.id.next_wave);
        assertEquals("请输入正确验证码!~", ShadowToast.getTextOfLatestToast());
        // The SMS code is sent only with the image code shown.
        TestBackend.idleUntil(() -> server.lastCaptcha() != null);
        // Kept so the wait below can tell when the server has issued a new captcha.
        String first = server.lastCaptcha();
        Ui.type(p, R.id.tuwenyanzhengma, "xxxxx");
        Ui.click(p, R.id.time);
        // A wrong image code brings the error toast and a new captcha. != compares references, so
        // the wait ends once lastCaptcha returns a different string object than first.
        TestBackend.idleUntil(() -> "验证码输入有误".equals(ShadowToast.getTextOfLatestToast()) && server.lastCaptcha() != first);
        Ui.type(p, R.id.tuwenyanzhengma, server.lastCaptcha());
        Ui.click(p, R.id.time);
        TestBackend.idleUntil(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Ui.type(p, R.id.auth_code, "x");
        Ui.click(p, R.id.next_wave);
        TestBackend.idleUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the SMS code per phone number, so the code for the new number is read
        // back from it.
        Ui.type(p, R.id.auth_code, server.lastSmsCode("13700000000"));
        Ui.click(p, R.id.next_wave);
        TestBackend.idleUntil(p::isFinishing);
        // A successful change rewrites the phone in account 880001's record and leaves enter_state
        // false, so the user ends up signed out.
        assertEquals("13700000000", user("880001").str("phone"));
        assertFalse(p.getSharedPreferences("User", 0).getBoolean("enter_state", true));
    }

    @Test
    public void emailIsBoundWithAMailedCode() {
        TestBackend.signIn("13900000000", "123456");
        BindingMail m = Robolectric.buildActivity(BindingMail.class).setup().get();
        Ui.type(m, R.id.user_phone, "he@example");
        Ui.click(m, R.id.time);
        assertEquals("请输入正确的邮箱!~", ShadowToast.getTextOfLatestToast());
        Ui.type(m, R.id.user_phone, "he@leliang.com");
        Ui.click(m, R.id.time);
        TestBackend.idleUntil(() -> "验证码已发送到您的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The hint view is visible once the code has been sent; sure is tapped before the code is
        // typed.
        assertEquals(View.VISIBLE, m.findViewById(R.id.tishi).getVisibility());
        Ui.click(m, R.id.sure);
        Ui.type(m, R.id.auth_code, "x");
        Ui.click(m, R.id.next_wave);
        TestBackend.idleUntil(() -> "邮箱验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The right code is the one the server last mailed to this address.
        Ui.type(m, R.id.auth_code, server.lastEmailCode("he@leliang.com"));
        Ui.click(m, R.id.next_wave);
        TestBackend.idleUntil(m::isFinishing);
        assertEquals("he@leliang.com", user("880002").str("email"));
        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Save checks the account field first and the name second, each with its own toast. With both
     * filled, the account is stored and the success screen gets the name in its extra.
     */
    @Test
    public void alipayAccountIsBound() {
        TestBackend.signIn("13900000000", "123456");
        Binding b = Robolectric.buildActivity(Binding.class).setup().get();
        Ui.click(b, R.id.save);
        assertEquals("账户号不能为空!", ShadowToast.getTextOfLatestToast());
        Ui.type(b, R.id.phone, "he@alipay.example");
        Ui.click(b, R.id.save);
        assertEquals("真实姓名不能为空!", ShadowToast.getTextOfLatestToast());
        Ui.type(b, R.id.name, "何禾");
        Ui.click(b, R.id.save);
        TestBackend.idleUntil(b::isFinishing);
        Intent done = shadowOf(b).getNextStartedActivity();
        assertOpens(BundingZhiFuBaoSuccer.class, done);
        assertEquals("何禾", done.getStringExtra("name"));
        assertEquals("he@alipay.example", user("880002").str("zfbUserAcct"));

        // Only userno is emptied here, and enter_state keeps its value. After idling, the save
        // ends in the login toast and the screen stays open.
        b.getSharedPreferences("User", 0).edit().putString("userno", "").commit();
        Binding again = Robolectric.buildActivity(Binding.class).setup().get();
        Ui.type(again, R.id.phone, "other@alipay.example");
        Ui.type(again, R.id.name, "何禾");
        Ui.click(again, R.id.save);
        TestBackend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /**
     * The first QQ tap ends in the cancel toast, and the second binds the open id. WeChat binding
     * then goes through WXEntryActivity, and unbinding is checked on a fresh Set_social.
     */
    @Test
    public void qqAndWeChatAreBoundAndUnbound() {
        TestBackend.signIn("13900000000", "123456");
        Set_social s = Robolectric.buildActivity(Set_social.class).setup().get();
        idleUntilAnswered();
        assertEquals("未绑定", Ui.text(s, R.id.qq_state));
        Ui.click(s, R.id.set_qq);
        TestBackend.idleUntil(() -> "取消登录".equals(ShadowToast.getTextOfLatestToast()));
        // These values are set only after the first tap, so that tap takes the cancel path.
        Tencent.testOpenId = "qq-open-2";
        Tencent.testAccessToken = "qq-token";
        Tencent.testExpiresIn = "7776000";
        Ui.click(s, R.id.set_qq);
        TestBackend.idleUntil(() -> "已绑定".equals(Ui.text(s, R.id.qq_state)));
        assertEquals("qq-open-2", user("880002").str("qqId"));

        WXAPIFactory.testAuthCode = "wx-code-2";
        Ui.click(s, R.id.set_weixin);
        // The WeChat tap finishes Set_social at once. The next activity is started on the
        // application context, so it is read from the application's shadow rather than the
        // activity's.
        assertTrue(s.isFinishing());
        TestBackend.idleUntil(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).peekNextStartedActivity() != null);
        Intent wx = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        // Building WXEntryActivity from that intent completes the bind; the stored unionId equals
        // the auth code given to WXAPIFactory.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wx).setup().get();
        TestBackend.idleUntil(entry::isFinishing);
        assertEquals("wx-code-2", user("880002").str("unionId"));

        Set_social again = Robolectric.buildActivity(Set_social.class).setup().get();
        TestBackend.idleUntil(() -> "已绑定".equals(Ui.text(again, R.id.weixin_state)));
        Ui.click(again, R.id.set_weixin);
        // With WeChat already bound, the tap shows the set view.
        assertEquals(View.VISIBLE, again.findViewById(R.id.set).getVisibility());
        Ui.click(again, R.id.j);
        TestBackend.idleUntil(() -> "未绑定".equals(Ui.text(again, R.id.weixin_state)));
        // After the unbind the store holds an empty unionId for this account.
        assertEquals("", user("880002").str("unionId"));
    }

    /**
     * The real-name form is submitted first, then the photo step. The review states are then set
     * straight in the store and checked one by one.
     */
    @Test
    public void realNameIsSubmittedThenTheIdPhotos() throws Exception {
        TestBackend.signIn("13900000000", "123456");
        Account_Security a = Robolectric.buildActivity(Account_Security.class).setup().get();
        TestBackend.idleUntil(() -> "未认证".equals(Ui.text(a, R.id.binding_shimingset)));
        Intent form = tap(a, R.id.shimingset);
        // The row for an unverified account passes state "1" to the form.
        assertEquals("1", form.getStringExtra("state"));
        Set_shiming s = Robolectric.buildActivity(Set_shiming.class, form).setup().get();
        Ui.click(s, R.id.layout_next_one);
        assertEquals("身份证或姓名不能为空", Ui.text(s, R.id.error_msg));
        Ui.type(s, R.id.user_name, "何禾");
        // This 18-character number fails the format check. The next one, ending in a lowercase x,
        // passes.
        Ui.type(s, R.id.user_idcard, "110105194912310021");
        Ui.click(s, R.id.layout_next_one);
        assertEquals("身份证格式有误，请重新输入", Ui.text(s, R.id.error_msg));
        Ui.type(s, R.id.user_idcard, "11010519491231002x");
        Ui.click(s, R.id.layout_next_one);
        TestBackend.idleUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        // After the form step the status is 0, the same value the pending check below writes by
        // hand.
        assertEquals(0, user("880002").integer("realNameStatus"));

        Set_ShenFenZheng p = Robolectric.buildActivity(Set_ShenFenZheng.class, shadowOf(s).getNextStartedActivity()).setup().get();
        Ui.click(p, R.id.sfz_submit);
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        // Writes a PNG into the app's pictures folder so the image picker has one entry to tick.
        Ui.picture("id.png");
        // Each side starts the picker for a result. The intent from pickFirst is routed back by
        // matching pick.intent, with result code 1004.
        for (int id : new int[] {R.id.sfz_front, R.id.sfz_back}) {
            Ui.click(p, id);
            org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
            shadowOf(p).receiveResult(pick.intent, 1004, Ui.pickFirst(pick.intent));
        }
        Ui.click(p, R.id.sfz_submit);
        TestBackend.idleUntil(p::isFinishing);
        // Submitting both photos sets status 1, stores two photos and starts Account_Security
        // again.
        assertEquals(1, user("880002").integer("realNameStatus"));
        assertEquals(2, user("880002").list("idCardPhotos").size());
        assertOpens(Account_Security.class, shadowOf(p).getNextStartedActivity());

        // Status 0, written directly, shows the pending label. The form opened from that row shows
        // its second part.
        user("880002").put("realNameStatus", 0);
        Account_Security pending = Robolectric.buildActivity(Account_Security.class).setup().get();
        TestBackend.idleUntil(() -> "审核中".equals(Ui.text(pending, R.id.binding_shimingset)));
        Set_shiming two = Robolectric.buildActivity(Set_shiming.class, tap(pending, R.id.shimingset)).setup().get();
        assertEquals(View.VISIBLE, two.findViewById(R.id.two).getVisibility());

        // Status -1 shows the failed label, and the failure screen's retry button opens the form
        // with state "1" again.
        user("880002").put("realNameStatus", -1);
        Account_Security failed = Robolectric.buildActivity(Account_Security.class).setup().get();
        TestBackend.idleUntil(() -> "认证失败".equals(Ui.text(failed, R.id.binding_shimingset)));
        ShiMingFail f = Robolectric.buildActivity(ShiMingFail.class, tap(failed, R.id.shimingset)).setup().get();
        assertEquals("1", tap(f, R.id.go_renzheng).getStringExtra("state"));
    }
}
