/*
 * Checks the signed-in user's community screens under Robolectric: the menu and where each entry
 * leads, followed circles with unfollow, topic lists chosen by an int "tietype" extra, collected
 * life tips, and empty views. Before each test a server is started and a user signed in; the last
 * test signs in as a second account whose lists are expected to be empty. topics builds the topic
 * list for a type, and the screens are read through Ui, while the backend store is checked after
 * unfollowing.
 */
package com.galvitor.leliang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.CircleDetailActivity;
import com.galvitor.leliang.activity.InterestListActivity;
import com.galvitor.leliang.activity.MyCollectionCommunication;
import com.galvitor.leliang.activity.MyInterestActivity;
import com.galvitor.leliang.activity.MyTieOrCollectionTieActivity;
import com.galvitor.leliang.activity.SenseListCollctionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** "my community" and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyCommunityTest {
    /**
     * Per-test server, used for the membership check and for deleting topics by direct posts.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Opens the topic list with an int "tietype"; the assertions tie 2 to the user's own topics
     * (titled 我的帖子), 3 to collected ones and 5 to replied ones.
     */
    private MyTieOrCollectionTieActivity topics(int type) {
        Intent it = new Intent(ApplicationProvider.getApplicationContext(), MyTieOrCollectionTieActivity.class).putExtra("tietype", type);
        return Robolectric.buildActivity(MyTieOrCollectionTieActivity.class, it).setup().get();
    }

    /** The title is the signed-in user's name; each entry opens its list. */
    @Test
    public void menuOpensMyLists() {
        MyCollectionCommunication a = CirclesTest.open(MyCollectionCommunication.class, null, null);
        assertEquals("乐粮小米", a.getSupportActionBar().getTitle());
        // entries, screens and types are parallel arrays read by index; for example, index 3,
        // refundTopic, must start MyTieOrCollectionTieActivity with tietype 5.
        int[] entries = {R.id.mycollectCircle, R.id.myTopic, R.id.coolectionTopic, R.id.refundTopic, R.id.mySenselist};
        String[] screens = {MyInterestActivity.class.getName(), MyTieOrCollectionTieActivity.class.getName(),
                MyTieOrCollectionTieActivity.class.getName(), MyTieOrCollectionTieActivity.class.getName(),
                SenseListCollctionActivity.class.getName()};
        // For the two screens given 0, getIntExtra returns its default 0 when no tietype is set,
        // so the check holds whether or not the extra is there.
        int[] types = {0, 2, 3, 5, 0};
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            // Idles after each tap so the started intent is queued before it is read.
            TestBackend.idleFor(100);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("tietype", 0));
        }
    }

    @Test
    public void myCirclesAndUnfollow() {
        MyInterestActivity a = CirclesTest.open(MyInterestActivity.class, null, null);
        // The followed list holds 育儿经验 and 孕期交流 but not 辅食制作.
        TestBackend.idleUntil(() -> Ui.texts(a).contains("育儿经验"));
        assertTrue(Ui.texts(a).contains("孕期交流"));
        assertFalse(Ui.texts(a).contains("辅食制作"));
        // Unfollowing 育儿经验 must remove user 1001's membership of circle "2".
        Ui.row(a, "育儿经验").findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CirclesTest.member(server, "2"));
        Ui.click(a, "孕期交流");
        assertEquals(CircleDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCollectedAndRepliedTopics() {
        MyTieOrCollectionTieActivity mine = topics(2);
        TestBackend.idleUntil(() -> Ui.texts(mine).contains("给宝宝洗澡的水温"));
        // Type 2 sets the title and lists at least two of the user's topics.
        assertEquals("我的帖子", mine.getSupportActionBar().getTitle());
        assertTrue(Ui.texts(mine).contains("孕期第一个月的准备"));
        MyTieOrCollectionTieActivity collected = topics(3);
        TestBackend.idleUntil(() -> Ui.texts(collected).contains("宝宝夜醒怎么办"));
        // 南瓜小米粥做法 is absent, so type 3 does not list every topic.
        assertFalse(Ui.texts(collected).contains("南瓜小米粥做法"));
        MyTieOrCollectionTieActivity replied = topics(5);
        // Replied rows show the title with the body as the next text, as the "|" join requires.
        TestBackend.idleUntil(() -> Ui.texts(replied).contains("宝宝夜醒怎么办|八个月宝宝每晚醒三次，求经验。"));
        Ui.click(replied, "宝宝夜醒怎么办");
        assertEquals("2", shadowOf(replied).getNextStartedActivity().getStringExtra("topicid"));
    }

    @Test
    public void myLifeTips() {
        SenseListCollctionActivity a = CirclesTest.open(SenseListCollctionActivity.class, null, null);
        TestBackend.idleUntil(() -> Ui.texts(a).contains("南瓜小米粥做法"));
        assertFalse(Ui.texts(a).contains("给宝宝洗澡的水温"));
        // With tips present, the empty view must be GONE.
        assertEquals(View.GONE, a.findViewById(R.id.emptyView).getVisibility());
    }

    /** A user without collections sees the empty views; "去发帖" leads to all circles. */
    @Test
    public void emptyListsShowTheirEmptyViews() {
        // Signs in as another account, whose collected topics and tips are expected to be empty.
        TestBackend.signIn("13900000000", "123456");
        MyTieOrCollectionTieActivity collected = topics(3);
        // The wait condition is the empty view turning VISIBLE.
        TestBackend.idleUntil(() -> collected.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertTrue(Ui.texts(collected).contains("您还没有收藏的帖子"));
        SenseListCollctionActivity tips = CirclesTest.open(SenseListCollctionActivity.class, null, null);
        TestBackend.idleUntil(() -> tips.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // Deletes topics 2 and 3 on the server as user 1002, so the own-topics list opened next
        // has nothing to show.
        for (String id : new String[]{"2", "3"}) {
            TestBackend.post(server.mallAppBase() + "Circle/delTopic.html?userId=1002&topicId=" + id);
        }
        MyTieOrCollectionTieActivity mine = topics(2);
        TestBackend.idleUntil(() -> mine.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        // The empty view's 去发帖 leads to the list of all circles.
        Ui.click(mine, "去发帖");
        assertEquals(InterestListActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
