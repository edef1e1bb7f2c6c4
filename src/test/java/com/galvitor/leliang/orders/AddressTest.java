/*
 * Robolectric tests of the delivery address list and the add/edit form for the signed-in demo
 * account, checked against the addresses table of the backend store. The list is opened with an
 * empty intent, as from settings, or with flag 1 as a picker that returns an address. Each test
 * waits for the asynchronous load before reading rows. Store reads take the store's lock, so they
 * do not interleave with other code that synchronizes on it.
 */
package com.galvitor.leliang.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.Delivery_address;
import com.galvitor.leliang.activity.New_delivery_address;
import com.galvitor.leliang.entity.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Rec;
import backend.Store;

/** Delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Store of the backend started in setUp, read for the expected addresses.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestBackend.start().store();
        TestBackend.signIn();
    }

    private Delivery_address openList(Intent intent) {
        Delivery_address a = Robolectric.buildActivity(Delivery_address.class, intent).setup().get();
        ListView list = a.findViewById(R.id.address);
        // Waits until the list has laid out one row per stored address, and at least one row. A
        // user with no addresses would never pass, so the empty-list test builds its screen
        // itself.
        TestBackend.idleUntil(() -> list.getChildCount() == addresses().size() && list.getChildCount() > 0);
        return a;
    }

    private static View row(Activity a, int i) {
        // getChildAt counts laid-out children, so i is the i-th visible row. With two or three
        // addresses and no scrolling, that is also adapter position i.
        return ((ListView) a.findViewById(R.id.address)).getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private List<Rec> addresses() {
        synchronized (store) {
            // userId 1001 holds the demo account's addresses, and the list is expected to show
            // exactly these rows.
            return store.where("addresses", "userId", 1001);
        }
    }

    @Test
    public void listFromSettingsShowsTheUsersAddresses() {
        Delivery_address a = openList(new Intent());
        assertEquals("张小米", text(row(a, 0), R.id.name));
        assertEquals("13800000000", text(row(a, 0), R.id.phone));
        assertEquals("广东省广州市天河区 天河路 1 号 乐粮大厦 8 楼", text(row(a, 0), R.id.address));
        assertEquals("北京市北京市朝阳区 建国路 88 号", text(row(a, 1), R.id.address));
    }

    /**
     * The second account has no addresses, so openList cannot be used. The empty label appears and
     * the list is hidden.
     */
    @Test
    public void aUserWithoutAddressesSeesTheEmptyLabel() {
        TestBackend.signIn("13900000000", "123456");
        Delivery_address a = Robolectric.buildActivity(Delivery_address.class, new Intent()).setup().get();
        View empty = a.findViewById(R.id.no_default_address);
        TestBackend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.address).getVisibility());
    }

    /**
     * Cancel in the confirm dialog leaves both addresses. Confirm deletes the first, default,
     * address, sets RESULT_DELETE and makes the remaining address the default.
     */
    @Test
    public void deleteAfterConfirmRemovesTheAddressAndPassesDefaultOn() {
        Delivery_address a = openList(new Intent());
        row(a, 0).findViewById(R.id.delete).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.quxiao).performClick();
        assertEquals(2, addresses().size());
        row(a, 0).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        TestBackend.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.idleUntil(() -> ((ListView) a.findViewById(R.id.address)).getChildCount() == 1);
        assertEquals(Delivery_address.RESULT_DELETE, shadowOf(a).getResultCode());
        assertEquals(1, addresses().size());
        assertEquals(1, addresses().get(0).integer("ifDefault"));
        assertEquals("建国路 88 号", addresses().get(0).str("address"));
    }

    @Test
    public void setDefaultWritesThePreferencesAndTheStandIn() {
        // The chosen address is written to the preferences at the tap itself, since these are
        // checked before any idling.
        Delivery_address a = openList(new Intent());
        row(a, 1).findViewById(R.id.address_default).performClick();
        SharedPreferences p = a.getSharedPreferences("User", 0);
        assertEquals("2", p.getString("addressId", ""));
        assertEquals("北京市", p.getString("province", ""));
        assertEquals("建国路 88 号", p.getString("detailAddress", ""));
        assertEquals("13800000000", p.getString("adressPhone", ""));
        TestBackend.idleUntil(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend then moves the default flag from the first address to the second.
        assertEquals(0, addresses().get(0).integer("ifDefault"));
        assertEquals(1, addresses().get(1).integer("ifDefault"));
        // tapping the default row's label again sends nothing
        int chosen = a.getResources().getColor(R.color.new_baseColor);
        // The label takes new_baseColor once the list shows the new default. The toasts are then
        // cleared, so any later toast would be a new one.
        TestBackend.idleUntil(() -> ((TextView) row(a, 1).findViewById(R.id.address_default)).getCurrentTextColor() == chosen);
        ShadowToast.reset();
        row(a, 1).findViewById(R.id.address_default).performClick();
        // Half a second of idling gives any answer time to arrive before the toast is checked.
        TestBackend.idleFor(500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerModeReturnsTheTappedOrNewDefaultAddress() {
        // flag 1 opens the list as a picker. Tapping a row returns that address with RESULT_OK and
        // types "0"; setting a default returns the new default with types "1" once the backend
        // answers.
        Intent picker = new Intent().putExtra("flag", 1);
        Delivery_address a = openList(picker);
        ListView list = a.findViewById(R.id.address);
        list.performItemClick(row(a, 1), 1, 1);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("2", ((Address) back.getExtras().getSerializable("address")).getId());
        assertEquals("0", back.getExtras().getSerializable("types"));

        Delivery_address b = openList(picker);
        row(b, 1).findViewById(R.id.address_default).performClick();
        TestBackend.idleUntil(b::isFinishing);
        back = shadowOf(b).getResultIntent();
        assertEquals("1", back.getExtras().getSerializable("types"));
        assertEquals("建国路 88 号", ((Address) back.getExtras().getSerializable("address")).getAddress());
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Picks the area in the pickerview stand-in: a province of the first list, a city of the second, "确定". */
    private static void pickArea(Activity a, int province, int city) {
        a.findViewById(R.id.area).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The first child of the dialog's content is the picker root. Its child 0 is the button
        // bar, with the confirm button at index 2, and its child 1 holds the two lists side by
        // side. A change to that layout breaks these indexes.
        ViewGroup lists = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup columns = (ViewGroup) lists.getChildAt(1);
        ListView first = (ListView) columns.getChildAt(0), second = (ListView) columns.getChildAt(1);
        first.performItemClick(null, province, province);
        second.performItemClick(null, city, city);
        Button ok = (Button) ((ViewGroup) lists.getChildAt(0)).getChildAt(2);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
    }

    /**
     * Adds an address through the list's new_address button, then edits the first row. The edit
     * rewrites that row in place, so the count stays at three.
     */
    @Test
    public void addFromTheListThenEdit() {
        Delivery_address list = openList(new Intent());
        list.findViewById(R.id.new_address).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(New_delivery_address.class.getName(), add.getComponent().getClassName());
        New_delivery_address a = Robolectric.buildActivity(New_delivery_address.class, add).setup().get();
        type(a, R.id.name, "李四");
        type(a, R.id.phone, "13700000000");
        // Province 3 of the first list and city 1 of the second give the area text checked below.
        pickArea(a, 3, 1);
        assertEquals("浙江省宁波市", ((TextView) a.findViewById(R.id.area)).getText().toString());
        type(a, R.id.detailed_address, "中山路 5 号");
        a.findViewById(R.id.save).performClick();
        TestBackend.idleUntil(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new address comes third for this user and is not made the default.
        Rec added = addresses().get(2);
        assertEquals("李四", added.str("name"));
        assertEquals(0, added.integer("ifDefault"));
        assertEquals("浙江省", added.str("province"));
        assertEquals("宁波市", added.str("city"));

        row(list, 0).findViewById(R.id.editor).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit intent from row 0 prefills the name and area. Only the detail line is changed,
        // and district keeps its value.
        New_delivery_address e = Robolectric.buildActivity(New_delivery_address.class, edit).setup().get();
        assertEquals("张小米", ((EditText) e.findViewById(R.id.name)).getText().toString());
        assertEquals("广东省广州市天河区", ((TextView) e.findViewById(R.id.area)).getText().toString());
        type(e, R.id.detailed_address, "天河路 2 号");
        e.findViewById(R.id.save).performClick();
        TestBackend.idleUntil(e::isFinishing);
        assertEquals("天河路 2 号", addresses().get(0).str("address"));
        assertEquals("天河区", addresses().get(0).str("district"));
        assertEquals(3, addresses().size());
    }

    /**
     * Each pass fills one more field before saving, so each toast names the first field still
     * empty: name, phone, area, detail. The short phone counts as filled for these checks; it is
     * refused only after idling, and the screen stays open with nothing stored.
     */
    @Test
    public void emptyFieldsAreCheckedBeforeSendingAndABadPhoneIsRefused() {
        New_delivery_address a = Robolectric.buildActivity(New_delivery_address.class, new Intent()).setup().get();
        String[] toasts = {"请输入收货人姓名", "请输入手机号码", "请选择所在地区", "请输入详细地址"};
        for (int k = 0; k < toasts.length; k++) {
            if (k == 1) type(a, R.id.name, "李四");
            if (k == 2) type(a, R.id.phone, "137");
            if (k == 3) pickArea(a, 0, 0);
            a.findViewById(R.id.save).performClick();
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
        }
        // No save reached the store while a field was empty.
        assertEquals(2, addresses().size());
        type(a, R.id.detailed_address, "长安街 1 号");
        a.findViewById(R.id.save).performClick();
        TestBackend.idleUntil(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(2, addresses().size());
    }
}
