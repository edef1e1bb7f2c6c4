/*
 * Checks the offline store list and a single store's page against the test backend. The list test
 * grows the backend's offlineStores table in place before building the activity, then scrolls to
 * trigger paging and checks when loading stops. The store test reads one store, taps its phone
 * number, and then opens an id the backend does not have.
 */
package com.galvitor.leliang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.OfflineStoreInfoActivity;
import com.galvitor.leliang.activity.OfflineStoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Rec;

/** The offline store list (paged by 10, from page 0) and one store, with its dial button. */
@RunWith(RobolectricTestRunner.class)
public class OfflineStoreTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void listOpensStoreAndPagesToTheEnd() {
        // The table is the backend's live list, so rows added here are served to the activity.
        List<Rec> stores = TestBackend.server().store().table("offlineStores");
        // Copies of the first store with shopId 3 to 12 bring the table to twelve rows, two more
        // than one page.
        for (int k = 3; k <= 12; k++) {
            stores.add(stores.get(0).deepCopy().with("shopId", k).with("shopName", "门店" + k));
        }
        OfflineStoreListActivity a = Robolectric.buildActivity(OfflineStoreListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.storeList);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // At first only the first page of ten is shown.
        assertEquals(10, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(1).findViewById(R.id.title);
        assertEquals("乐粮体验店（海珠店）", name.getText().toString());

        // Reaching row 9 loads the next page, whose two rows bring the count to twelve.
        list.scrollToPosition(9);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // A thirteenth row is added after the short second page.
        stores.add(stores.get(0).deepCopy().with("shopId", 13));
        list.scrollToPosition(11);
        // Waits 800 ms of wall time; if the count stays at twelve, no page was requested after the
        // short one.
        long until = System.currentTimeMillis() + 800;
        TestBackend.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(12, list.getAdapter().getItemCount());

        // Scrolls back to the top so row 1 has a laid-out view to click.
        list.scrollToPosition(0);
        TestBackend.idleFor(100);
        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OfflineStoreInfoActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 is the seeded store with id 2.
        assertEquals("2", next.getStringExtra(OfflineStoreInfoActivity.EXTRA_SID));
    }

    @Test
    public void storeShowsAndDials() {
        Intent it = new Intent().putExtra(OfflineStoreInfoActivity.EXTRA_SID, "1");
        OfflineStoreInfoActivity a = Robolectric.buildActivity(OfflineStoreInfoActivity.class, it).setup().get();
        TextView phone = a.findViewById(R.id.shophone);
        // The phone text fills in once the backend answers.
        TestBackend.idleUntil(() -> phone.getText().length() > 0);
        assertEquals("乐粮体验店（天河店）", ((TextView) a.findViewById(R.id.shopname)).getText().toString());
        phone.performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is tel: followed by the shown number.
        assertEquals("tel:020-00000001", dial.getDataString());

        OfflineStoreInfoActivity missing = Robolectric.buildActivity(OfflineStoreInfoActivity.class,
                new Intent().putExtra(OfflineStoreInfoActivity.EXTRA_SID, "99")).setup().get();
        // Store 99 does not exist, and its error comes back as a toast.
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1:门店不存在", ShadowToast.getTextOfLatestToast());
        // An unknown store starts nothing.
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
