/*
 * Exercises the topic screens under Robolectric with a fresh server and a signed-in user for each
 * test: posting a topic with a picture from a circle, reading a topic and all its comments,
 * commenting, liking, collecting, deleting, and the sign-in prompt when signed out. Each action is
 * confirmed first by its toast through toast and then, where it writes, in the backend store
 * through has or a direct find. topic opens TieDetailActivity and waits for the like count, so the
 * page has loaded before it is used.
 */
package com.galvitor.leliang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivityAllComment;
import com.galvitor.leliang.activity.ActivityPostTie;
import com.galvitor.leliang.activity.CircleDetailActivity;
import com.galvitor.leliang.activity.TieDetailActivity;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.popupwindow.BasePopupWindow;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendServer;
import backend.Rec;

/** Post a topic, read it, comment, like, collect, delete, all comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TopicTest {
    /**
     * Per-test server; its store is read to confirm what the screens sent.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Waits for a text containing "人点赞", the like count, as the sign that the topic is shown.
     */
    private TieDetailActivity topic(String id) {
        TieDetailActivity a = CirclesTest.open(TieDetailActivity.class, "topicid", id);
        TestBackend.idleUntil(() -> Ui.texts(a).contains("人点赞"));
        return a;
    }

    /**
     * Waits until the latest toast equals text exactly; an older or different toast keeps it
     * waiting.
     */
    private void toast(String text) {
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * True when table holds a record for topicId made by user 1001; for example,
     * has("topicPraises", 2) is true while that user likes topic 2.
     */
    private boolean has(String table, int topicId) {
        return server.store().where(table, "topicId", topicId).stream().anyMatch(r -> r.is("userId", 1001));
    }

    @Test
    public void postATopicWithAPicture() throws Exception {
        File dir = androidx.test.core.app.ApplicationProvider.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs covers a pictures directory that does not exist yet before the file is written.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "soup.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        CircleDetailActivity circle = CirclesTest.open(CircleDetailActivity.class, "extraCircleId", "3");
        TestBackend.idleUntil(() -> Ui.texts(circle).contains("南瓜小米粥做法"));
        // The menu item starts ActivityPostTie, which is built next from that exact intent so it
        // receives the circle's extras.
        shadowOf(circle).clickMenuItem(R.id.action_post_circle);
        ActivityPostTie post = Robolectric.buildActivity(ActivityPostTie.class, shadowOf(circle).getNextStartedActivity()).setup().get();

        post.findViewById(R.id.addPicture).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        // The picker is built as its own activity from the intent started by the add-picture tap;
        // its result is handed back to the post screen through receiveResult, because separately
        // built activities get no results delivered.
        ActivityController<ImageGridActivity> pc = Robolectric.buildActivity(ImageGridActivity.class, pick).setup();
        ImageGridActivity picker = pc.get();
        GridView grid = Ui.find(picker.getWindow().getDecorView(), GridView.class);
        // Selects the first grid item, after which the done button reads 完成(1/9).
        grid.performItemClick(null, 0, 0);
        Ui.click(picker, "完成(1/9)");
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Tears the picker down once its result has been handed over.
        pc.pause().stop().destroy();

        // A post with no title is refused with a toast, which is checked immediately.
        post.findViewById(R.id.postTie).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        TestBackend.idleFor(100);
        ((EditText) post.findViewById(R.id.tieTitle)).setText("小米粥的火候");
        ((EditText) post.findViewById(R.id.tieContent)).setText("小火慢熬四十分钟。");
        post.findViewById(R.id.postTie).performClick();
        // On success the post screen finishes, and the stored topic belongs to circle "3" and has
        // one picture.
        toast("发布成功");
        assertTrue(post.isFinishing());
        Rec t = server.store().find("topics", "title", "小米粥的火候");
        assertEquals("3", t.str("circleId"));
        assertEquals(1, t.list("pictures").size());

        ((SmartRefreshLayout) circle.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh reloads the circle's list, which must then show the new title and body as
        // adjacent texts.
        TestBackend.idleUntil(() -> Ui.texts(circle).contains("小米粥的火候|小火慢熬四十分钟。"));
    }

    @Test
    public void readATopicAndAllItsComments() {
        // Topic 1 shows its author, title and body, a comment count of 2, the like count, and a
        // comment with its author.
        TieDetailActivity a = topic("1");
        String t = Ui.texts(a);
        assertTrue(t, t.contains("乐粮小米|") && t.contains("孕期第一个月的准备|补充叶酸、规律作息，大家还有什么建议？"));
        assertTrue(t, t.contains("评论(2)") && t.contains("1人点赞") && t.contains("还要记得定期产检哦。") && t.contains("小禾"));
        // The intent started here is used to build ActivityAllComment, so it shows the same
        // topic's comments.
        Ui.click(a, "查看全部评论");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityAllComment.class.getName(), next.getComponent().getClassName());
        ActivityAllComment all = Robolectric.buildActivity(ActivityAllComment.class, next).setup().get();
        TestBackend.idleUntil(() -> Ui.texts(all).contains("还要记得定期产检哦。|小禾"));
        assertTrue(Ui.texts(all).contains("谢谢分享，很实用！"));
    }

    /** A comment of fewer than 6 characters is refused in the dialog; a longer one is stored. */
    @Test
    public void commentOnATopic() throws InterruptedException {
        TieDetailActivity a = topic("2");
        a.findViewById(R.id.commentText).performClick();
        // The comment box is a popup kept in the private field commentview, reached by reflection
        // and searched through its own view rather than the activity's window.
        View popup = ReflectionHelpers.<BasePopupWindow>getField(a, "commentview").getPopupWindowView();
        EditText edit = popup.findViewById(R.id.commentEdit);
        edit.setText("好的");
        popup.findViewById(R.id.sendBtn).performClick();
        // A 2-character comment falls under the 6-character minimum.
        assertEquals("评论内容不能少于6个字", ShadowToast.getTextOfLatestToast());
        edit.setText("试过了，真的有用，谢谢");
        Thread.sleep(600); // the send button takes one tap per 500 ms
        // 试过了，真的有用，谢谢 has 11 characters, so the counter reads 11/180.
        assertEquals("11/180", ((android.widget.TextView) popup.findViewById(R.id.textnumber)).getText().toString());
        popup.findViewById(R.id.sendBtn).performClick();
        toast("评论成功");
        // The new comment is expected to be the last topicComments record stored for topic 2.
        List<Rec> comments = server.store().where("topicComments", "topicId", 2);
        assertEquals("试过了，真的有用，谢谢", comments.get(comments.size() - 1).str("content"));
    }

    @Test
    public void likeAndUnlike() {
        TieDetailActivity a = topic("2");
        // The like text changes with the count, so it is tapped as 0人点赞 and then as 1人点赞, and
        // Ui.view fails unless the count returns to 0.
        Ui.click(a, "0人点赞");
        toast("点赞成功");
        assertTrue(has("topicPraises", 2));
        Ui.click(a, "1人点赞");
        toast("已取消点赞");
        assertFalse(has("topicPraises", 2));
        Ui.view(a, "0人点赞");
    }

    /** Someone else's topic offers collect, never delete. */
    @Test
    public void collectSomeoneElsesTopic() {
        TieDetailActivity a = topic("2");
        // Topic 2 starts out collected by the user, so the first tap on 已收藏 removes the collection
        // before 收藏 adds it back.
        assertFalse(Ui.texts(a).contains("删除"));
        Ui.click(a, "已收藏");
        toast("已取消收藏");
        assertFalse(has("topicCollections", 2));
        Ui.click(a, "收藏");
        toast("收藏成功");
        assertTrue(has("topicCollections", 2));
        Ui.view(a, "已收藏");
    }

    @Test
    public void deleteMyTopic() {
        // Topic 1 is the signed-in user's own topic, so it offers 删除.
        TieDetailActivity a = topic("1");
        Ui.click(a, "删除");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(d.getWindow().getDecorView()).contains("确定删除帖子吗？"));
        // The positive button confirms the deletion.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("删除成功");
        assertTrue(a.isFinishing());
        // The topic record stays in the store, flagged as deleted.
        assertTrue(server.store().find("topics", "topicId", 1).bool("deleted"));
        TieDetailActivity gone = CirclesTest.open(TieDetailActivity.class, "topicid", "1");
        // Reopening topic 1 yields an error toast instead of the content.
        toast("1:帖子不存在或已删除");
        assertFalse(Ui.texts(gone).contains("孕期第一个月的准备"));
    }

    /** Signed out, the topic reads, but commenting asks to sign in first. */
    @Test
    public void signedOutCommentAsksToSignIn() {
        // Clearing the "User" preferences after setUp's signIn is how this test ends up signed
        // out.
        androidx.test.core.app.ApplicationProvider.getApplicationContext().getSharedPreferences("User", 0).edit().clear().commit();
        TieDetailActivity a = topic("2");
        a.findViewById(R.id.commentText).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(d.getWindow().getDecorView()).contains("需要登录后才能操作哦！是否去登录"));
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so that the positive button's action has run before the started intent is read.
        TestBackend.idleFor(100);
        assertEquals(user_enter.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
