/*
 * Checks the home tab's vlayout sections and the screens they lead to: product detail, the offline
 * store list, the category tab on a chosen category, a flash-sale session and a hot-sale list. The
 * home helper finds the home fragment in the activity's fragment manager and waits until its list
 * has sections, then runs the clock 500 ms more. Tests pick views by section class name and offset
 * through Screens.item. Session and list screens are opened from the intents the home page starts,
 * so the extras are tested exactly as sent.
 */
package com.galvitor.leliang.home;

import static com.galvitor.leliang.home.Screens.item;
import static com.galvitor.leliang.home.Screens.next;
import static com.galvitor.leliang.home.Screens.open;
import static com.galvitor.leliang.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.OfflineStoreListActivity;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.activity.ReMai_Item;
import com.galvitor.leliang.activity.Time_limit;
import com.galvitor.leliang.activity.user_enter;
import com.galvitor.leliang.fragment.ContentTypeFragment;
import com.galvitor.leliang.fragment.FragmentRecyclerHome;
import com.galvitor.leliang.fragment.New_FragmentTypeCard;
import com.galvitor.leliang.start.StartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/** The home tab, a flash-sale session and a hot-sale list, both opened from the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test starts the backend; the returned server is kept in the field.
        server = TestBackend.start();
    }

    /** The home tab shown at launch, once the stand-in's sections are in. */
    static RecyclerView home(MainBottomNavigation m) {
        // The home fragment is shown at launch, so it is found among the activity's own fragments
        // without tapping a tab.
        RecyclerView list = Screens.fragment(m.getSupportFragmentManager().getFragments(), FragmentRecyclerHome.class)
                .getView().findViewById(R.id.rcv_list);
        TestBackend.idleUntil(() -> !Screens.sections(list).isEmpty());
        // After the first section appears, the clock runs a further 500 ms before the list is
        // used.
        TestBackend.idleFor(500);
        return list;
    }

    @Test
    public void homeShowsTheSectionsAndLeadsOn() {
        MainBottomNavigation m = Screens.main();
        RecyclerView list = home(m);
        // The same title class appears three times, and Screens.item uses indexOf, so it always
        // picks the first of them.
        assertEquals(Arrays.asList("BannerAdapterRec", "MainMenuAdapterRec", "TeMaiProductAdapterRec", "TeMaiProductAdapterRec_Shop",
                "ContentTitleAdapterRec", "ContentHotBigPicAdapterRec", "HotProductAdapterRec", "ContentTitleAdapterRec", "HotBrandAdapterRec",
                "ContentTitleAdapterRec", "HotOfflineAdapterRec", "MainHotProductYouLikeAdapterRec", "FootAdapterRec"), Screens.sections(list));
        assertEquals(1, ((DelegateAdapter) list.getAdapter()).findAdapterByIndex(3).getItemCount()); // one flash-sale strip
        // Offset 1 of the menu section is its second entry.
        assertEquals("纸尿裤", text(item(list, "MainMenuAdapterRec", 1), R.id.title));
        assertEquals("倒计时：", text(item(list, "TeMaiProductAdapterRec", 0), R.id.miaoshi_text));
        View like = item(list, "MainHotProductYouLikeAdapterRec", 0);
        assertEquals("进口婴儿配方奶粉 1段 800g", text(like, R.id.title));
        // The first product of the MainHotProductYouLikeAdapterRec section opens the detail of
        // product 101.
        like.performClick();
        Intent detail = next(m);
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("PID"));

        // the offline stores' title leads to the store list
        item(list, "HotOfflineAdapterRec", -1).findViewById(R.id.moreLable).performClick();
        // The offset -1 above is the cell just before that section's first item, the title that
        // holds the more label.
        assertEquals(OfflineStoreListActivity.class.getName(), next(m).getComponent().getClassName());

        // a menu entry opens the category tab on that category
        item(list, "MainMenuAdapterRec", 1).performClick();
        // Runs the posted tab switch so the category fragment is shown before it is checked.
        TestBackend.idleFor(0);
        assertTrue(StartTest.shown(m) instanceof New_FragmentTypeCard);
        ContentTypeFragment types = Screens.fragment(StartTest.shown(m).getChildFragmentManager().getFragments(), ContentTypeFragment.class);
        RadioGroup group = types.getView().findViewById(R.id.radioGroup);
        // Menu entry 1 selects the radio button with id 2 once the category list has loaded.
        TestBackend.idleUntil(() -> group.getCheckedRadioButtonId() == 2);
    }

    @Test
    public void flashSaleSessionFromTheHomeCard() {
        MainBottomNavigation m = Screens.main();
        // The shop strip holds a nested horizontal list of sessions.
        RecyclerView strip = item(home(m), "TeMaiProductAdapterRec_Shop", 0).findViewById(R.id.recyclerview_horizontal);
        TestBackend.idleUntil(() -> strip.getChildCount() > 0);
        strip.getChildAt(0).performClick();
        Intent it = next(m);
        // The first session's intent carries id 1, and Time_limit is opened from that same intent.
        assertEquals("1", it.getStringExtra("id"));
        Time_limit t = open(Time_limit.class, it);
        RecyclerView rows = t.findViewById(R.id.fenye_recyclerview);
        // Session 1 lists two rows; row 1 holds product 103 with an active buy button.
        TestBackend.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("距离本场结束：", text(t.getWindow().getDecorView(), R.id.miaosha_text));
        assertEquals("超薄透气纸尿裤 M码 64片", text(rows.getChildAt(1), R.id.shangpin_name));
        assertEquals("立即开抢", text(rows.getChildAt(1), R.id.liji_qianggou));
        rows.getChildAt(1).findViewById(R.id.liji_qianggou).performClick();
        assertEquals("103", next(t).getStringExtra("PID"));
    }

    @Test
    public void hotSaleListFromTheHomeCard() {
        MainBottomNavigation m = Screens.main();
        // Offset 1 in the HotProductAdapterRec section opens a ReMai_Item list.
        item(home(m), "HotProductAdapterRec", 1).performClick();
        Intent it = next(m);
        assertEquals(ReMai_Item.class.getName(), it.getComponent().getClassName());
        ReMai_Item r = open(ReMai_Item.class, it);
        RecyclerView rows = r.findViewById(R.id.fenye_recyclerview);
        TestBackend.idleUntil(() -> rows.getChildCount() == 2);
        // The list's title is the same text as home menu entry 1.
        assertEquals("纸尿裤", text(r.getWindow().getDecorView(), R.id.title));
        assertEquals("成长拉拉裤 XL 36片", text(rows.getChildAt(1), R.id.shangpin_name));
        rows.getChildAt(1).performClick();
        assertEquals("104", next(r).getStringExtra("PID"));
    }

    /** A session that is not started yet, one the stand-in does not know, and the message box without a login. */
    @Test
    public void flashSaleStatesAndErrors() {
        // Session 2 has not started, so both the header and row 0's button show the not-started
        // texts.
        Time_limit later = open(Time_limit.class, new Intent().putExtra("id", "2"));
        RecyclerView rows = later.findViewById(R.id.fenye_recyclerview);
        TestBackend.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("秒杀暂未开始：", text(later.getWindow().getDecorView(), R.id.miaosha_text));
        assertEquals("暂未开始", text(rows.getChildAt(0), R.id.liji_qianggou));
        // With no signed-in user, the message box leads to user_enter.
        later.findViewById(R.id.messagebox).performClick();
        assertEquals(user_enter.class.getName(), next(later).getComponent().getClassName());

        // The backend does not know session 9; its error reaches the toast as a code, a colon and
        // the message.
        open(Time_limit.class, new Intent().putExtra("id", "9"));
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1:活动不存在", ShadowToast.getTextOfLatestToast());
    }
}
