/*
 * Drives the cart tab of the main bottom-navigation activity under Robolectric against the test
 * backend's store, checking both the rendered rows and the carts table after each action. setUp
 * signs in, switches to tab index 2 and waits until the list, its adapter and the badge text
 * exist, so every test starts from the same three cart rows. The helpers read a label by view id,
 * lay the list out to reach a row by adapter position, and confirm the latest delete dialog. Shop
 * headers take adapter positions of their own, so line rows start at position 1.
 */
package com.galvitor.leliang.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.OrderPreper3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The Cart tab (FragmentCartCard in MainBottomNavigation) of the signed-in demo user: lines, quantities, selection, deletion and check-out. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private Store store;
    /**
     * The activity that hosts the cart fragment; every view lookup goes through it, so the views
     * can be read only after setUp's wait.
     */
    private FragmentActivity cart;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        TestBackend.signIn();
        cart = Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
        ((BottomNavigationBar) cart.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Each condition guards the next: the list must exist before its adapter is read, and the
        // badge view must exist before its text is. Tests then read rows without waiting again.
        TestBackend.idleUntil(() -> list() != null && cart.findViewById(R.id.geshu) != null && list().getAdapter() != null && text(R.id.geshu).length() > 0);
    }

    private RecyclerView list() {
        return cart.findViewById(R.id.cartcard_list);
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    /** The row at this adapter position (group headers count as rows). */
    private View row(int position) {
        RecyclerView list = list();
        // A fixed measure and layout of 480 by 4000 px makes RecyclerView bind holders for the
        // rows that fit; without a layout pass, findViewHolderForAdapterPosition returns null and
        // reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String total() {
        return text(R.id.all_money);
    }

    private void confirmDelete() {
        // Takes the most recent dialog, so it must be called right after the tap that opened the
        // delete confirmation.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.queding).performClick();
    }

    @Test
    public void cartShowsLinesTotalAndUnreadBadge() {
        // Shop 乐粮自营 with two lines, then the invalid lines.
        assertEquals(5, list().getAdapter().getItemCount());
        assertEquals("乐粮自营", ((TextView) row(0).findViewById(R.id.pinpai)).getText().toString());
        assertEquals("婴儿高铁米粉 225g", ((TextView) row(1).findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) row(1).findViewById(R.id.number)).getText().toString());
        // Position 3 is the header of the invalid group, with its own delete button. With the
        // header at 0 and the two lines at 1 and 2, position 4 is the one invalid line.
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.delete_data).getVisibility());
        assertEquals("合计：￥124.80", total());
        assertEquals("4", text(R.id.geshu));
    }

    @Test
    public void quantityChangesOnTheStandIn() {
        row(1).findViewById(R.id.addBtn).performClick();
        TestBackend.idleUntil(() -> store.find("carts", "id", 1).integer("number") == 3 && total().endsWith("164.70"));
        row(1).findViewById(R.id.subtractBtn).performClick();
        TestBackend.idleUntil(() -> store.find("carts", "id", 1).integer("number") == 2 && total().endsWith("124.80"));
    }

    @Test
    public void selectionAndSelectAllSetTheTotal() {
        row(2).performClick();
        // Idling the main looper runs the pending main-thread work before the total label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合计：￥79.80", total());
        cart.findViewById(R.id.check_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合计：￥124.80", total());
        // A second select-all tap clears every line, which gives 0.00.
        cart.findViewById(R.id.check_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合计：￥0.00", total());
        cart.findViewById(R.id.go_clearing).performClick();
        assertEquals("最少选择一个商品！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // In edit mode, deleting with nothing selected shows the same toast and keeps all three
        // cart rows.
        cart.findViewById(R.id.bianji_).performClick();
        cart.findViewById(R.id.delete_cartcard).performClick();
        confirmDelete();
        assertEquals("最少选择一个商品！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, store.table("carts").size());
    }

    @Test
    public void deleteSelectedLinesAndInvalidLines() {
        // The shop header of the invalid lines deletes only those.
        row(3).findViewById(R.id.delete_data).performClick();
        confirmDelete();
        TestBackend.idleUntil(() -> store.find("carts", "id", 3) == null && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, store.table("carts").size());
        assertEquals("合计：￥124.80", total()); // the selected lines still count

        row(2).performClick();
        cart.findViewById(R.id.bianji_).performClick();
        assertEquals("完成", text(R.id.bianji_));
        cart.findViewById(R.id.delete_cartcard).performClick();
        confirmDelete();
        TestBackend.idleUntil(() -> store.find("carts", "id", 1) == null);
        assertEquals(1, store.table("carts").size());
        assertEquals(2, list().getAdapter().getItemCount());
    }

    @Test
    public void checkOutOpensCheckoutWithTheSelectedLines() {
        row(1).performClick();
        cart.findViewById(R.id.go_clearing).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderPreper3Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("shop_id"));
        assertEquals("1", next.getStringExtra("fromflag"));
        assertEquals("0", next.getStringExtra("qufen_id"));
        assertTrue(next.hasExtra("isOverseas"));
    }
}
