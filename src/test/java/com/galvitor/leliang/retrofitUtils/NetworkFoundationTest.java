/*
 * Drives the app's Retrofit API against a local test backend, started fresh before each test, and
 * checks that each kind of reply reaches the right place. Typed calls pass through
 * ModelFilteredFactory.compose into a BaseObserver or BaseObserverList. Their handlers append to a
 * shared list, and the test idles until that list is non-empty before asserting. Raw-string calls
 * are read with blockingFirst and judged by json_base.GOOD. The last test fetches a captcha image,
 * sends a code through the same ApiService, and then repeats that request through
 * TestBackend.post, which json_base must reject.
 */
package com.galvitor.leliang.retrofitUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.common.bean.CategoryBean;
import com.galvitor.leliang.common.bean.UpdateInfoBean;
import com.galvitor.leliang.entity.ShiMIngRenZhengBean;
import com.galvitor.leliang.json_base.json_base;
import com.galvitor.leliang.remoteInterface.ApiService;
import com.galvitor.leliang.remoteInterface.RetrofitFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The network foundation every job stands on, through the app's own Retrofit, converters, observers and cookie jar.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFoundationTest {
    private Context context;
    private BackendServer server;

    @Before
    public void setUp() {
        // The server handle is used below to set the app version, read tables and look up the last
        // captcha and SMS code.
        server = TestBackend.start();
        context = ApplicationProvider.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void typedCallReachesSuccessAndErrorHandlers() {
        // One list collects whatever either handler delivers, so it serves both the success and
        // the error path, and idleUntil polls it.
        final List<Object> got = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("phoneType", "android");
        params.put("version", "1.0");
        // The backend now reports version 2.0 without a forced update, and the success handler
        // should receive exactly that as bean.version.
        server.setAppVersion("2.0", false);
        Observable update = RetrofitFactory.getInstance().API().UpdateRequestParse(params);
        ModelFilteredFactory.compose(update).subscribe(new BaseObserver<UpdateInfoBean>(context) {
            @Override
            public void onHandleSuccess(UpdateInfoBean bean) {
                got.add(bean.version);
            }

            @Override
            public void onHandleError(@NonNull int code, @NonNull String message) {
                got.add(code);
            }
        });
        TestBackend.idleUntil(() -> !got.isEmpty());
        assertEquals("2.0", got.get(0));

        // The list is cleared so that the idleUntil below waits for the second call, not for the
        // first call's leftover entry.
        got.clear();
        Map<String, String> user = new HashMap<>();
        // signIn returns the signed-in user, whose number is the only parameter the identity-check
        // query gets.
        user.put("userNo", TestBackend.signIn("13900000000", "123456").getUserNo());
        Observable auth = RetrofitFactory.getInstance().API().get_PORSONAL_SHIMINGRENZHENG(user);
        ModelFilteredFactory.compose(auth).subscribe(new BaseObserver<ShiMIngRenZhengBean>(context) {
            @Override
            public void onHandleSuccess(ShiMIngRenZhengBean bean) {
                got.add(bean);
            }

            @Override
            public void onHandleError(@NonNull int code, @NonNull String message) {
                // The code is added before the message, so got.get(0) holds the code and
                // got.get(1) holds the message.
                got.add(code);
                got.add(message);
            }
        });
        TestBackend.idleUntil(() -> !got.isEmpty());
        // The demo user has no identity check on file, so this call must end in onHandleError with
        // code 2 and the expected message rather than in onHandleSuccess.
        assertEquals(2, got.get(0));
        assertEquals("尚未实名认证", got.get(1));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void listReplyReachesBaseObserverList() {
        final List<CategoryBean> got = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "android");
        Observable categories = RetrofitFactory.getInstance().API().QUERYALLCATEGORY(params);
        ModelFilteredFactory.compose(categories).subscribe(new BaseObserverList<CategoryBean>(context) {
            @Override
            public void onHandleSuccess(List<CategoryBean> list) {
                got.addAll(list);
            }

            @Override
            public void onHandleError(int code, String message) {
            }
        });
        TestBackend.idleUntil(() -> !got.isEmpty());
        // The list length must equal the row count of the categories table, and the first entry
        // must be category 0 with the given name, so the order follows the backend table.
        assertEquals(server.store().table("categories").size(), got.size());
        assertEquals(0, got.get(0).categoryNo);
        assertEquals("品牌推荐", got.get(0).name);
    }

    @Test
    public void rawStringCallIsJudgedByJsonBase() {
        Map<String, String> params = new HashMap<>();
        params.put("username", TestBackend.DEMO_PHONE);
        // The password is encrypted by the app's own EncryptedPassword, the way a login sends it,
        // so only the plain text decides whether the login fails.
        params.put("password", com.galvitor.leliang.utils.BaseUtils.EncryptedPassword("wrong"));
        // blockingFirst waits on this thread for the first emitted string, so no looper idling is
        // needed here.
        String wrong = ApiService.getInstance(context).LoginRequest2Str(params).blockingFirst();
        assertFalse(new json_base().GOOD(wrong));

        params.put("password", com.galvitor.leliang.utils.BaseUtils.EncryptedPassword(TestBackend.DEMO_PASSWORD));
        String right = ApiService.getInstance(context).LoginRequest2Str(params).blockingFirst();
        assertTrue(new json_base().GOOD(right));
        assertTrue(right.contains("\"newUserId\""));
    }

    @Test
    public void sessionCookieIsKeptAcrossCalls() throws Exception {
        Map<String, String> type = new HashMap<>();
        type.put("type", "app");
        // execute runs synchronously, and the image body must not be empty. The test expects the
        // session of this call to carry over to the code request below.
        Response<ResponseBody> image = ApiService.getInstance(context).MAKE_VERIFY_CODE(type).execute();
        assertTrue(image.body().bytes().length > 0);

        Map<String, String> params = new HashMap<>();
        params.put("phone", TestBackend.DEMO_PHONE);
        // lastCaptcha is the code the backend generated for the image just fetched.
        params.put("inputVerifyCode", server.lastCaptcha());
        String reply = ApiService.getInstance(context).sendChecCode(params).blockingFirst();
        assertTrue(reply, new json_base().GOOD(reply));
        // A non-null SMS code shows that the backend actually sent a code to this phone.
        assertTrue(server.lastSmsCode(TestBackend.DEMO_PHONE) != null);

        // The same request with the same captcha, made outside ApiService, must be rejected by
        // json_base.
        String cookieless = TestBackend.post(server.mallAppBase() + "new_send_check_code.html?phone="
                + TestBackend.DEMO_PHONE + "&inputVerifyCode=" + server.lastCaptcha());
        assertFalse(new json_base().GOOD(cookieless));
    }
}
