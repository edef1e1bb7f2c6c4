/*
 * Covers help topics and their answers, answer voting, sharing an invite, and the invite records,
 * against a backend started and signed in before every test. The store field holds the backend's
 * data, so tests can check the vote counts after the screens act. The answers helper opens a
 * topic's answer list through the ids and titles extras. openAnswer taps the title of row i and
 * returns the newest dialog once it is showing. The row, list and navigation helpers come from
 * MessagesTest.
 */
package com.galvitor.leliang.messages;

import static com.galvitor.leliang.messages.MessagesTest.list;
import static com.galvitor.leliang.messages.MessagesTest.next;
import static com.galvitor.leliang.messages.MessagesTest.open;
import static com.galvitor.leliang.messages.MessagesTest.row;
import static com.galvitor.leliang.messages.MessagesTest.rows;
import static com.galvitor.leliang.messages.MessagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Invite_friend;
import com.galvitor.leliang.activity.Service_Online;
import com.galvitor.leliang.activity.Service_Online_Question;
import com.galvitor.leliang.activity.invite_friend_deal;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Rec;
import backend.Store;

/** Help topics and the hotline, an answer and its vote, invite friends and the invite records. */
@RunWith(RobolectricTestRunner.class)
public class HelpInviteTest {
    /**
     * The backend's store; the reads below hold its monitor while they check counts.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        // Signs in before each test; the user number 880001 in the checks below belongs to this
        // account.
        TestBackend.signIn();
    }

    private static Service_Online answers(String id, String title) {
        Bundle b = new Bundle();
        b.putString("ids", id);
        b.putString("titles", title);
        return open(Service_Online.class, new Intent().putExtras(b));
    }

    /** Taps the answer titled name and waits for its dialog. */
    private static Dialog openAnswer(Service_Online a, int i) {
        // The row's title view takes the click, and the answer opens in a dialog rather than an
        // activity.
        row(a, i).findViewById(R.id.textView2).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void a32HelpTopicsAndHotline() {
        Service_Online_Question a = open(Service_Online_Question.class, new Intent());
        // Waits for three help topics.
        rows(a, 3);
        assertEquals("订单与配送", text(row(a, 1), R.id.textView2));
        row(a, 1).findViewById(R.id.textView2).performClick();
        Intent go = next(a);
        assertEquals(Service_Online.class.getName(), go.getComponent().getClassName());
        // The topic's id and title travel as the ids and titles extras, the same keys answers
        // builds.
        assertEquals("2", go.getStringExtra("ids"));
        assertEquals("订单与配送", go.getStringExtra("titles"));
        // The contact button dials the hotline.
        a.findViewById(R.id.lianxikefu).performClick();
        go = next(a);
        assertEquals(Intent.ACTION_DIAL, go.getAction());
        assertEquals("tel:400-000-0000", go.getDataString());
    }

    @Test
    public void a33ReadAnAnswerAndVote() {
        Service_Online a = answers("1", "账户问题");
        rows(a, 2);
        assertEquals("账户问题", ((TextView) a.findViewById(R.id.ui_title)).getText().toString());
        Dialog d = openAnswer(a, 0);
        assertEquals("如何注册账号？", ((TextView) d.findViewById(R.id.title)).getText().toString());
        // A useful vote closes the dialog and thanks the user.
        d.findViewById(R.id.zan).performClick();
        TestBackend.idleUntil(() -> !d.isShowing());
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            // Topic 11's useful count reaches 4, and one vote row exists for user 880001.
            assertEquals(4, store.find("helpTopics", "id", 11).integer("useful"));
            assertEquals(1, store.where("helpVotes", "userNo", "880001").size());
        }
    }

    @Test
    public void anAnswerTakesOneVoteAndNeedsASignIn() {
        Service_Online a = answers("1", "账户问题");
        rows(a, 2);
        Dialog d = openAnswer(a, 1);
        // A useless vote on topic 12 is the user's one vote on that answer.
        d.findViewById(R.id.lose).performClick();
        TestBackend.idleUntil(() -> !d.isShowing());
        Dialog again = openAnswer(a, 1);
        again.findViewById(R.id.zan).performClick();
        // A second vote is refused with a toast, and the dialog stays open.
        TestBackend.idleUntil(() -> "您已评价过该问题".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        synchronized (store) {
            Rec topic = store.find("helpTopics", "id", 12);
            // The refused vote left the counts at 1 useful and 2 useless.
            assertEquals(1, topic.integer("useful"));
            assertEquals(2, topic.integer("useless"));
        }
        // Blanking userno makes the next vote ask for sign-in.
        a.getSharedPreferences("User", 0).edit().putString("userno", "").commit();
        again.findViewById(R.id.zan).performClick();
        TestBackend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTopicWithoutAnswersShowsTheEmptyView() {
        // Topic 11 has no answers of its own, so the empty layout shows and the list is gone.
        Service_Online a = answers("11", "如何注册账号？");
        TestBackend.idleUntil(() -> a.findViewById(R.id.layout_).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(a).getVisibility());
    }

    @Test
    public void a34InviteFriendsShareLinkAndQr() {
        Invite_friend a = open(Invite_friend.class, new Intent());
        assertEquals("880001", ((TextView) a.findViewById(R.id.invite_number)).getText().toString());
        // The QR image is saved under the app's external files directory; the test waits until the
        // file exists.
        File qr = new File(a.getExternalFilesDir(null), "lelongQR/一码不扫，何以扫天下！~.jpg");
        TestBackend.idleUntil(qr::isFile);
        a.findViewById(R.id.immediately).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.qq).performClick();
        String link = "https://www.app-host.example/lelongWx/wxUser/invite.html?userNo=880001";
        // The QQ share carries the invite page link, with the user number as the userNo parameter.
        assertEquals(link, Tencent.sharedBundles.get(0).getString("targetUrl"));
        sheet.findViewById(R.id.wx).performClick();
        SendMessageToWX.Req req = WXAPIFactory.sentMessages.get(0);
        // The WeChat button shares the same link to a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(link, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        a.findViewById(R.id.qr_invite_img).performClick();
        // The wxpyq button in the QR dialog shares to the WeChat timeline.
        ShadowDialog.getLatestDialog().findViewById(R.id.wxpyq).performClick();
        req = WXAPIFactory.sentMessages.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // That share points at the QR image on the backend: its url, then img/qr_880001.png.
        assertEquals(TestBackend.server().url() + "img/qr_880001.png", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        a.findViewById(R.id.invite_img).performClick();
        Intent go = next(a);
        assertEquals(invite_friend_deal.class.getName(), go.getComponent().getClassName());
        // The records button opens invite_friend_deal with flag 1.
        assertEquals("1", go.getStringExtra("flag"));
    }

    @Test
    public void inviteWithoutSignInShowsTheReplyAndNoQr() {
        // With userno blank, the invite screen shows a sign-in toast and makes no QR.
        ApplicationProvider.getApplicationContext().getSharedPreferences("User", 0).edit().putString("userno", "").commit();
        Invite_friend a = open(Invite_friend.class, new Intent());
        TestBackend.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.qr_invite_img).performClick();
        // Without a QR file, tapping the QR image only shows the still-generating toast.
        assertEquals("二维码正在生成中，请稍等!~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a35InviteRecords() {
        invite_friend_deal a = open(invite_friend_deal.class, new Intent().putExtra("flag", "2"));
        // Two invited people are listed.
        rows(a, 2);
        View xiaohe = row(a, 0);
        assertEquals("小禾", text(xiaohe, R.id.nickname));
        assertEquals("2", text(xiaohe, R.id.total_count));
        assertEquals("1205.00", text(xiaohe, R.id.total_consumption));
        // The reward is the consumption at the shown ratio: 1205.00 × 10% = 120.50.
        assertEquals("120.50", text(xiaohe, R.id.reward_amount));
        assertEquals("10%", text(xiaohe, R.id.reward_ratio));
        assertEquals("阿穗", text(row(a, 1), R.id.nickname));
        // With flag 2 the button goes on to Invite_friend and finishes this screen.
        a.findViewById(R.id.get_czb).performClick();
        assertEquals(Invite_friend.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void noInviteRecordsAsksToInvite() {
        // This account has no invite records.
        TestBackend.signIn("13900000000", "123456");
        invite_friend_deal a = open(invite_friend_deal.class, new Intent().putExtra("flag", "1"));
        // The empty view shows, and a toast asks the user to invite.
        TestBackend.idleUntil(() -> a.findViewById(R.id.no_czb).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据哟，赶快去邀请吧！！！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.get_czb).performClick();
        assertTrue(a.isFinishing());
        // With flag 1 the same button only finishes the screen and starts nothing.
        assertFalse(shadowOf(a).peekNextStartedActivity() != null);
    }
}
