package com.galvitor.leliang;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvitor.leliang.entity.UserNameBeans;
import com.galvitor.leliang.remoteInterface.URLConfig;
import com.galvitor.leliang.serve.ActionEnter;
import com.galvitor.leliang.utils.BaseUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part for the tests: one backend stand-in per test sandbox, reset before each test, with the app's
 * public URLConfig settings pointed at it; a bounded wait on the main looper; and a signed-in state saved the way
 * the app saves it after a login (the stand-in's check_login.html reply through ActionEnter.saveInfo).
 */
public final class TestBackend {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the stand-in once, reloads its seed and points the app at it. Call before the app is started. */
    public static synchronized BackendServer start() {
        try {
            if (server == null) {
                server = new BackendServer().start();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        server.reset();
        clickable();
        standInsAnswerAsShipped();
        URLConfig.BASEURL = server.mallAppBase();
        URLConfig.BASEURLS = server.appServiceBase();
        return server;
    }

    /** The sign-in, share and payment stand-ins back to cancelled and unpaid, with nothing recorded. */
    private static void standInsAnswerAsShipped() {
        com.tencent.tauth.Tencent.testOpenId = null;
        com.tencent.tauth.Tencent.testAccessToken = null;
        com.tencent.tauth.Tencent.testExpiresIn = null;
        com.tencent.tauth.Tencent.sharedBundles.clear();
        com.tencent.connect.UserInfo.testUserInfo = null;
        com.tencent.mm.opensdk.openapi.WXAPIFactory.testAuthCode = null;
        com.tencent.mm.opensdk.openapi.WXAPIFactory.lastPayReq = null;
        com.tencent.mm.opensdk.openapi.WXAPIFactory.sentMessages.clear();
        com.alipay.sdk.app.PayTask.testAnswer = null;
    }

    /**
     * ButterKnife lets one click through per frame and re-enables clicks from a runnable posted to the main looper;
     * a test that ends before that runnable runs would leave the next test's first click swallowed.
     */
    private static void clickable() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static BackendServer server() {
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds. A condition that throws while the
     * screen is still between states (a row not bound yet) counts as not holding yet.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException last = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                if (last != null) {
                    throw last;
                }
                fail("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs the main looper until every reply and image the app asked for has come back, then runs what they posted:
     * for a request whose answer looks like what the screen already shows, so that a later one cannot overtake it.
     */
    public static void idleUntilLanded() {
        idleUntil(TestAppApplication::nothingInFlight);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and its clock forward by this much (for posted delays such as the refresh layouts'). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Signs in as the demo user the way the app keeps a login: the stand-in's reply saved by ActionEnter.saveInfo. */
    public static UserNameBeans signIn() {
        return signIn(DEMO_PHONE, DEMO_PASSWORD);
    }

    public static UserNameBeans signIn(String phone, String password) {
        String reply = post(server.mallAppBase() + "check_login.html?username=" + phone
                + "&password=" + BaseUtils.EncryptedPassword(password));
        JSONObject info = JSON.parseObject(reply, JSONObject.class);
        UserNameBeans user = JSON.parseObject(info.getString("data"), new TypeReference<UserNameBeans>() {
        });
        new ActionEnter().saveInfo(user);
        AppApplication.getContext().getSharedPreferences("User", 0).edit()
                .putString("password", password).putString("phone", phone).commit();
        return user;
    }

    /** A POST straight to the stand-in (test set-up only). */
    public static String post(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().close();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String enc(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
