/*
 * Drives the circle screens under Robolectric against a backend started before each test and
 * signed in, checking both what the screens show and what the backend stores. Screens are built
 * through open, and their texts are read through Ui, whose "|"-joined string lets an assertion
 * require two texts to be adjacent in the view tree. After a tap, the next started intent's class
 * and extras show where navigation leads. member reads the backend's circleMembers records for
 * user 1001 to confirm that a follow or unfollow reached the server.
 */
package com.galvitor.leliang.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.inputmethod.EditorInfo;

import androidx.test.core.app.ApplicationProvider;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivitySearchCircleResult;
import com.galvitor.leliang.activity.CircleDetailActivity;
import com.galvitor.leliang.activity.CommunicationSearchActivity;
import com.galvitor.leliang.activity.InterestListActivity;
import com.galvitor.leliang.activity.SenseListActivity;
import com.galvitor.leliang.activity.TieDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** All circles, a circle, life tips, search with history, follow from the lists. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    /**
     * Assigned in setUp before every test; member and the direct posts to mallAppBase use this
     * instance.
     */
    private BackendServer server;

    /**
     * Runs before each test, so every test begins with the server from TestBackend.start and then
     * a session from signIn, in that order.
     */
    @Before
    public void setUp() {
        server = TestBackend.start();
        TestBackend.signIn();
    }

    /**
     * Builds an intent for screen, adds the single string extra only when key is non-null, and
     * takes the activity through setup (create, start, resume) before returning it. Other test
     * classes reuse it; for example, open(CircleDetailActivity.class, "extraCircleId", "3") opens
     * circle 3.
     */
    static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent it = new Intent(ApplicationProvider.getApplicationContext(), screen);
        // A null key opens the screen with no extras, as the list screens are opened here.
        if (key != null) {
            it.putExtra(key, value);
        }
        return Robolectric.buildActivity(screen, it).setup().get();
    }

    /**
     * True when any circleMembers record for circleId has userId 1001; anyMatch accepts several
     * records per circle and stops at the first hit.
     */
    static boolean member(BackendServer server, String circleId) {
        return server.store().where("circleMembers", "circleId", circleId).stream().anyMatch(m -> m.is("userId", 1001));
    }

    @Test
    public void allCirclesOpenACircle() {
        InterestListActivity a = open(InterestListActivity.class, null, null);
        // The list content is waited for before any assertion reads it.
        TestBackend.idleUntil(() -> Ui.texts(a).contains("辅食制作"));
        // Ui.texts joins shown texts with "|", so this requires the circle name and its count line
        // to be consecutive texts, that is, in the same row.
        assertTrue(Ui.texts(a).contains("孕期交流|圈子成员：2  话题总数：1"));
        Ui.click(a, "辅食制作");
        // The intent started by the tap carries the circle id, here "3" for 辅食制作.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CircleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("extraCircleId"));
    }

    @Test
    public void circleShowsItsTopicsAndFollows() {
        CircleDetailActivity a = open(CircleDetailActivity.class, "extraCircleId", "3");
        TestBackend.idleUntil(() -> Ui.texts(a).contains("南瓜小米粥做法"));
        assertEquals("辅食制作", a.getSupportActionBar().getTitle());
        // On this screen the two counts are separate texts joined by "|", unlike the single text
        // with two spaces in the list row.
        assertTrue(Ui.texts(a).contains("圈子成员：0|话题总数：1"));
        // The toast and then the store record together confirm that the follow was sent and
        // stored.
        a.findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member(server, "3"));
        // Topic rows open TieDetailActivity with the topic id under the extra "topicid", here "3".
        Ui.click(a, "南瓜小米粥做法");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TieDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("topicid"));
    }

    /** Follow, unfollow, and a follow the stand-in refuses because it happened meanwhile elsewhere. */
    @Test
    public void followRules() {
        // The same fav button toggles: the first tap follows and the second unfollows, and each is
        // confirmed by its toast and by the store.
        InterestListActivity a = open(InterestListActivity.class, null, null);
        TestBackend.idleUntil(() -> Ui.texts(a).contains("辅食制作"));
        Ui.row(a, "辅食制作").findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member(server, "3"));
        Ui.row(a, "辅食制作").findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(member(server, "3"));
        // Joins user 1001 to circle 3 directly on the server while the row still shows the circle
        // as not followed, so the next tap is a follow that the server answers with the
        // already-followed toast.
        TestBackend.post(server.mallAppBase() + "Circle/joinCircle.html?userId=1001&circleId=3");
        Ui.row(a, "辅食制作").findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "您已经关注了该圈子".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lifeTips() {
        // The tips list must show 给宝宝洗澡的水温 and 南瓜小米粥做法 but not 宝宝夜醒怎么办, which is a topic in the
        // search results, so not every topic appears here.
        SenseListActivity a = open(SenseListActivity.class, null, null);
        TestBackend.idleUntil(() -> Ui.texts(a).contains("给宝宝洗澡的水温"));
        assertTrue(Ui.texts(a).contains("南瓜小米粥做法"));
        assertFalse(Ui.texts(a).contains("宝宝夜醒怎么办"));
        Ui.click(a, "给宝宝洗澡的水温");
        // Tips open topics too; this one carries topicid "4".
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("topicid"));
    }

    @Test
    public void searchWithSuggestionsAndHistory() {
        CommunicationSearchActivity a = open(CommunicationSearchActivity.class, null, null);
        AppCompatAutoCompleteTextView search = a.findViewById(R.id.search);
        // The typed text triggers suggestions, and the popup showing is the wait condition before
        // the adapter's first item is checked.
        search.setText("辅食");
        TestBackend.idleUntil(search::isPopupShowing);
        assertEquals("辅食制作", search.getAdapter().getItem(0).toString());
        // IME_ACTION_SEARCH submits the box, and the typed text is passed on unchanged as
        // EXTRA_SEARCH_STR.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitySearchCircleResult.class.getName(), next.getComponent().getClassName());
        assertEquals("辅食", next.getStringExtra(ActivitySearchCircleResult.EXTRA_SEARCH_STR));

        // The result screen is built from the captured intent, with putExtra replacing "辅食" by
        // "宝宝", so it runs as if "宝宝" had been searched.
        ActivitySearchCircleResult result = Robolectric.buildActivity(ActivitySearchCircleResult.class, next.putExtra(
                ActivitySearchCircleResult.EXTRA_SEARCH_STR, "宝宝")).setup().get();
        TestBackend.idleUntil(() -> Ui.texts(result).contains("宝宝夜醒怎么办"));
        // The results mix circles and topics: the circle row has a fav button, and the topic
        // 宝宝夜醒怎么办 opens topic "2".
        assertTrue(Ui.texts(result).contains("辅食制作"));
        Ui.row(result, "辅食制作").findViewById(R.id.fav).performClick();
        TestBackend.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member(server, "3"));
        Ui.click(result, "宝宝夜醒怎么办");
        assertEquals("2", shadowOf(result).getNextStartedActivity().getStringExtra("topicid"));
    }

    /** Newest first, a repeat moves up, a tag searches again, clearing empties it; an empty search is refused. */
    @Test
    public void searchHistoryRules() {
        // The controller is kept so that the activity can later be paused and resumed.
        ActivityController<CommunicationSearchActivity> c = Robolectric.buildActivity(CommunicationSearchActivity.class).setup();
        CommunicationSearchActivity a = c.get();
        AppCompatAutoCompleteTextView search = a.findViewById(R.id.search);
        // An empty box only yields a toast, which is asserted right away without idling.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // 宝宝 is searched twice, but the expected history lists it once, at the front.
        for (String word : new String[]{"宝宝", "辅食", "孕期", "宝宝"}) {
            search.setText(word);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Idles after each search so the four are handled one at a time, in order.
            TestBackend.idleFor(1000);
        }
        // History is read after a pause and a resume, so the check covers what the screen shows
        // when it returns.
        c.pause().resume();
        // Worked order: searches for 宝宝, 辅食, 孕期 and 宝宝 give newest first 宝宝, 孕期, 辅食, with the
        // repeat moved up rather than added twice.
        assertEquals("宝宝|孕期|辅食", Ui.texts(a.findViewById(R.id.search_flow_layout)));
        // The four searches queued intents, and getNextStartedActivity returns the oldest, so
        // without this clear it would return the first search ("宝宝") instead of the tag tap.
        shadowOf(a).clearNextStartedActivities();
        Ui.click(a, "辅食");
        assertEquals("辅食", shadowOf(a).getNextStartedActivity().getStringExtra(ActivitySearchCircleResult.EXTRA_SEARCH_STR));
        // Deleting empties the tag row, so Ui.texts finds no text and joins to "".
        a.findViewById(R.id.delete).performClick();
        assertEquals("", Ui.texts(a.findViewById(R.id.search_flow_layout)));
    }
}
