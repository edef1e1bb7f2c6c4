/*
 * Follows the registration gift list from the My tab to the checkout screen, then checks a refused
 * claim and a signed-out visit, against the test backend started before each test. The gifts
 * helper waits until the list shows at least two rows with the first row's claim button bound.
 * Both tests then click claim buttons in that list and read either the next started intent or the
 * latest toast.
 */
package com.galvitor.leliang.home;

import static com.galvitor.leliang.home.Screens.next;
import static com.galvitor.leliang.home.Screens.open;
import static com.galvitor.leliang.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.OrderPreper3Activity;
import com.galvitor.leliang.activity.ZhuCeDaLi;
import com.galvitor.leliang.fragment.FragmentMyCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The registration gift row of the My page and claiming a gift up to the checkout screen. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static RecyclerView gifts(ZhuCeDaLi z) {
        RecyclerView rows = z.findViewById(R.id.fenye_recyclerview);
        TestBackend.idleUntil(() -> rows.getChildCount() >= 2 && rows.getChildAt(0).findViewById(R.id.go_shop) != null);
        return rows;
    }

    @Test
    public void claimGiftFromTheMyPage() {
        // The gift list belongs to a signed-in user, so both tests sign in first.
        TestBackend.signIn();
        MainBottomNavigation m = Screens.main();
        // Index 3 of the bottom navigation is the My tab.
        View my = Screens.tab(m, 3, FragmentMyCard.class).getView();
        // The gift entry appears only after the My page has loaded.
        TestBackend.idleUntil(() -> my.findViewById(R.id.zhuce_dali) != null);
        my.findViewById(R.id.zhuce_dali).performClick();
        ZhuCeDaLi z = open(ZhuCeDaLi.class, next(m));
        RecyclerView rows = gifts(z);
        assertEquals("婴儿高铁米粉 225g", text(rows.getChildAt(0), R.id.shangpin_name));
        assertEquals("原味", text(rows.getChildAt(0), R.id.shangpin_guige));
        rows.getChildAt(0).findViewById(R.id.go_shop).performClick();
        // Claiming goes through the backend first, so the test waits for the checkout intent
        // instead of reading it at once.
        TestBackend.idleUntil(() -> org.robolectric.Shadows.shadowOf(z).peekNextStartedActivity() != null);
        Intent checkout = next(z);
        assertEquals(OrderPreper3Activity.class.getName(), checkout.getComponent().getClassName());
        // The checkout gets the gift's id along with fromflag 2, qufenbiaoshi 1 and number 1.
        assertEquals("1021", checkout.getStringExtra("id"));
        assertEquals("2", checkout.getStringExtra("fromflag"));
        assertEquals("1", checkout.getStringExtra("qufenbiaoshi"));
        assertEquals("1", checkout.getStringExtra("number"));
    }

    /** A gift out of stock is refused with the stand-in's message; without a login the list is refused. */
    @Test
    public void goneGiftAndNoLogin() {
        TestBackend.signIn();
        ZhuCeDaLi z = open(ZhuCeDaLi.class, new Intent());
        // Row 1 is the gift the backend reports as gone.
        gifts(z).getChildAt(1).findViewById(R.id.go_shop).performClick();
        TestBackend.idleUntil(() -> "该礼品已领完".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim starts no activity.
        assertNull(next(z));

        // Clearing the User preferences leaves the next screen without a signed-in user.
        z.getSharedPreferences("User", 0).edit().clear().commit();
        // Resets the toast record so the wait below sees only a toast from the signed-out list.
        ShadowToast.reset();
        open(ZhuCeDaLi.class, new Intent());
        // Any toast counts here; its text is not checked.
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
