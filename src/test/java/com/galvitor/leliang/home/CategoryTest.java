/*
 * Drives the category tab, the brand hall and a brand's product page inside Robolectric, against
 * the test backend that setUp starts before each test. Tests reach screens either through the main
 * activity or by building activities straight from intents. Before reading views, they wait on the
 * backend with TestBackend's idle helpers or let the clock run with Screens.waitFor. The private
 * helpers find the tab's nested fragments, read grid titles once a given number of cells exists,
 * build the intent the brand hall would send, and fetch the latest popup's content. Navigation is
 * checked through the class and extras of the next started intent.
 */
package com.galvitor.leliang.home;

import static com.galvitor.leliang.home.Screens.item;
import static com.galvitor.leliang.home.Screens.next;
import static com.galvitor.leliang.home.Screens.open;
import static com.galvitor.leliang.home.Screens.text;
import static com.galvitor.leliang.home.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivityBrand;
import com.galvitor.leliang.activity.New_ActivityBrand;
import com.galvitor.leliang.activity.ProductDetail;
import com.galvitor.leliang.entity.HomeBean;
import com.galvitor.leliang.entity.parseBean.ProductInfo;
import com.galvitor.leliang.fragment.BrandFragment;
import com.galvitor.leliang.fragment.ContentTypeFragment;
import com.galvitor.leliang.fragment.New_FragmentTypeCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The category tab, its brand hall, a brand's products with sort and filter. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Index 1 of the bottom navigation is the category tab; Screens.tab returns null if no
     * fragment of that class has a view yet.
     */
    private static New_FragmentTypeCard categoryTab(MainBottomNavigation m) {
        return Screens.tab(m, 1, New_FragmentTypeCard.class);
    }

    /**
     * The category list is a child fragment of the tab, so it is looked up in the tab's child
     * fragment manager, not the activity's.
     */
    private static ContentTypeFragment types(New_FragmentTypeCard tab) {
        return Screens.fragment(tab.getChildFragmentManager().getFragments(), ContentTypeFragment.class);
    }

    /**
     * The titles of a grid's cells once it holds n of them. The category tab's grid is waited on without running the
     * clock: under Robolectric its vlayout background view relayouts on every frame.
     */
    private static List<String> titles(RecyclerView grid, int n) {
        if (grid.getId() == R.id.interestList) {
            TestBackend.idleUntil(() -> grid.getAdapter().getItemCount() == n);
        } else {
            // Other grids wait with the clock running, and also until the last cell has a view
            // holder, so titles reads laid-out cells rather than ones that cell binds on its own.
            Screens.waitFor(() -> grid.getAdapter().getItemCount() == n && grid.findViewHolderForAdapterPosition(n - 1) != null);
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(text(Screens.cell(grid, i), R.id.title));
        }
        return out;
    }

    @Test
    public void categoriesAndTheirProducts() {
        MainBottomNavigation m = Screens.main();
        View page = types(categoryTab(m)).getView();
        RadioGroup group = page.findViewById(R.id.radioGroup);
        RecyclerView grid = page.findViewById(R.id.interestList);
        // Six categories must be loaded and the button with id 0 checked before the grid holds
        // that category's brands.
        TestBackend.idleUntil(() -> group.getChildCount() == 6 && group.getCheckedRadioButtonId() == 0);
        assertEquals("营养保健", ((TextView) group.getChildAt(4)).getText().toString());
        assertEquals(Arrays.asList("禾苗", "云朵", "小海豚", "健维"), titles(grid, 4));
        Screens.cell(grid, 2).performClick();
        Intent brand = next(m);
        assertEquals(ActivityBrand.class.getName(), brand.getComponent().getClassName());
        // This grid hands the brand on as a ProductInfo under extrabrandid; the brand hall below
        // sends a HomeBean.BrandBean under the same key to a different activity.
        assertEquals("3", ((ProductInfo) brand.getSerializableExtra("extrabrandid")).getBrandId());

        // Buttons are found by id, so id 2 selects a category whose grid lists products instead of
        // brands.
        group.findViewById(2).performClick();
        assertEquals(Arrays.asList("超薄透气纸尿裤 M码 64片", "成长拉拉裤 XL 36片"), titles(grid, 2));
        Screens.cell(grid, 1).performClick();
        Intent detail = next(m);
        assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("PID"));

        // a category with no products after one with products: an empty grid and the empty state
        // six categories overflow the side list: under Robolectric its fading scroll bars would ask for frames without end
        page.findViewById(R.id.scrollView).setVerticalScrollBarEnabled(false);
        // Id 5 is a category with no products; the scroll bars must already be off when it is
        // clicked so that the wait below can end.
        group.findViewById(5).performClick();
        ViewGroup status = page.findViewById(R.id.type_multiplestatusview);
        Screens.waitFor(() -> texts(status).contains("暂无数据"));
        // The empty-state text is the status view's last child.
        TextView empty = (TextView) status.getChildAt(status.getChildCount() - 1);
        assertEquals("暂无数据", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The adapter is emptied, not left holding the previous category's two products.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void brandHallOpensABrand() {
        MainBottomNavigation m = Screens.main();
        New_FragmentTypeCard tab = categoryTab(m);
        ((ViewPager) tab.getView().findViewById(R.id.typeViewpager)).setCurrentItem(1);
        // Runs the queued work so the pager's second page, the brand hall, has a fragment view
        // before it is looked up.
        TestBackend.idleFor(0);
        RecyclerView hall = Screens.fragment(tab.getChildFragmentManager().getFragments(), BrandFragment.class).getView().findViewById(R.id.brandList);
        // The hall is a vlayout list and is ready once it has four sections.
        TestBackend.idleUntil(() -> Screens.sections(hall).size() == 4);
        // Screens.item counts the offset from where the first BrandTitleAdapterRec section starts,
        // so position start + 3 may lie in a later section; here that position holds a group
        // heading.
        assertEquals("国内品牌", text(item(hall, "BrandTitleAdapterRec", 3), R.id.brandParentTitle));
        // Counting the same way from the first BrandListAdapterRec section reaches the brand with
        // id 3.
        View brand = item(hall, "BrandListAdapterRec", 3);
        assertEquals("小海豚", text(brand, R.id.title));
        brand.performClick();
        Intent it = next(m);
        assertEquals(New_ActivityBrand.class.getName(), it.getComponent().getClassName());
        assertEquals("3", ((HomeBean.BrandBean) it.getSerializableExtra("extrabrandid")).brandId);
    }

    /** The brand page as the brand hall opens it. */
    private static New_ActivityBrand brandPage(String id, String name) {
        // Only id, name and logo are set; with id 3 the logo path is /img/brand3.png.
        HomeBean.BrandBean b = new HomeBean.BrandBean();
        b.brandId = id;
        b.brandName = name;
        b.brandLogo = "/img/brand" + id + ".png";
        return open(New_ActivityBrand.class, new Intent(RuntimeEnvironment.getApplication(), New_ActivityBrand.class).putExtra("extrabrandid", b));
    }

    private static View popup() {
        // Robolectric records the last PopupWindow the application showed; the price list and the
        // filter panel are both read from it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void brandProductsSortAndFilter() {
        New_ActivityBrand a = brandPage("3", "小海豚");
        RecyclerView grid = a.findViewById(R.id.product_recycler);
        assertEquals("小海豚品牌专场", text(a.getWindow().getDecorView(), R.id.title));
        assertEquals(Arrays.asList("超薄透气纸尿裤 M码 64片", "成长拉拉裤 XL 36片"), titles(grid, 2));

        a.findViewById(R.id.priceFilter).performClick();
        ((ListView) popup().findViewById(R.id.priceList)).performItemClick(null, 2, 2);
        // Row 2 of the price list sorts by price ascending, which puts the second product first;
        // titles is called again on every poll.
        Screens.waitFor(() -> titles(grid, 2).get(0).startsWith("成长"));
        assertEquals("价格升序", text(a.getWindow().getDecorView(), R.id.priceFilter));

        // Tapping the stock filter restores the first order and resets the price label.
        a.findViewById(R.id.stockFilter).performClick();
        Screens.waitFor(() -> titles(grid, 2).get(0).startsWith("超薄"));
        assertEquals("综合", text(a.getWindow().getDecorView(), R.id.priceFilter));

        a.findViewById(R.id.filter).performClick();
        View f = popup();
        // Ticking the new-product box and confirming leaves a single product.
        f.findViewById(R.id.isnewProductCheck).performClick();
        f.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList("成长拉拉裤 XL 36片"), titles(grid, 1));
    }

    /** The filter popup's rules: ".5" read as 0.5, bounds swapped when low exceeds high, reset; a brand with nothing. */
    @Test
    public void filterRulesAndEmptyBrand() {
        New_ActivityBrand a = brandPage("3", "小海豚");
        RecyclerView grid = a.findViewById(R.id.product_recycler);
        // Waits for the first two products before the filter opens, so the later checks compare
        // against a loaded grid.
        titles(grid, 2);
        a.findViewById(R.id.filter).performClick();
        View f = popup();
        TextView low = f.findViewById(R.id.lowPrice), high = f.findViewById(R.id.hightPrice);
        low.setText("100");
        // Low is above high, and the high value has no leading digit.
        high.setText(".5");
        f.findViewById(R.id.done).performClick();
        // Waits for the reply to the filtered request before the fields are read back.
        TestBackend.idleUntilLanded();
        // Confirming rewrote the fields: .5 became 0.5 and moved to the low field, and 100 moved
        // to high.
        assertEquals("0.5", low.getText().toString());
        assertEquals("100", high.getText().toString());
        assertEquals(Arrays.asList("超薄透气纸尿裤 M码 64片", "成长拉拉裤 XL 36片"), titles(grid, 2));
        // Only the low bound changes; the high field still holds 100 from the swap.
        low.setText("90");
        f.findViewById(R.id.done).performClick();
        // A low bound of 90 keeps only the first product.
        assertEquals(Arrays.asList("超薄透气纸尿裤 M码 64片"), titles(grid, 1));
        // Reset clears the fields; the check below looks at the low one.
        f.findViewById(R.id.reset).performClick();
        assertEquals("", low.getText().toString());

        // Brand id 9 has no products, so its page ends on the empty-state text.
        New_ActivityBrand none = brandPage("9", "无");
        Screens.waitFor(() -> texts(none.findViewById(R.id.brand_multiplestatusview)).contains("暂无数据"));
        // The first brand page, which had products, must not show the empty-state text.
        assertTrue(texts(a.findViewById(R.id.brand_multiplestatusview)).isEmpty() || !texts(a.findViewById(R.id.brand_multiplestatusview)).contains("暂无数据"));
    }
}
