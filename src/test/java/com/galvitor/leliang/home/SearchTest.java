/*
 * Covers product search: opening it from the category tab, suggestions for typed text, submitting,
 * the history stored through SearchDao, and the result grid with its empty state. The submit
 * helper types text, fires the IME search action and returns the next started intent, or null when
 * nothing was started. The tests compare that intent and the history list after each submission.
 */
package com.galvitor.leliang.home;

import static com.galvitor.leliang.home.Screens.next;
import static com.galvitor.leliang.home.Screens.open;
import static com.galvitor.leliang.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.R;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.activity.ActivitySearchResult;
import com.galvitor.leliang.activity.SearchActivity;
import com.galvitor.leliang.db.SearchDao;
import com.galvitor.leliang.fragment.New_FragmentTypeCard;
import com.galvitor.leliang.start.StartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Product search from the category tab: history in SQLite, suggestions from the stand-in, results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static Intent submit(SearchActivity s, String text) {
        AppCompatAutoCompleteTextView box = s.findViewById(R.id.search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(s);
    }

    @Test
    public void searchSuggestsSavesAndShowsResults() {
        ActivityController<MainBottomNavigation> main = Robolectric.buildActivity(MainBottomNavigation.class).setup();
        // The search box on the category tab starts SearchActivity, and that intent is then opened
        // as the search screen.
        Screens.tab(main.get(), 1, New_FragmentTypeCard.class).getView().findViewById(R.id.search).performClick();
        Intent search = shadowOf(main.get()).getNextStartedActivity();
        StartTest.tab(main.get(), 0).performClick(); // the category grid, hidden, stops laying out on every frame
        SearchActivity s = open(SearchActivity.class, search);
        AppCompatAutoCompleteTextView box = s.findViewById(R.id.search);
        box.setText("纸尿");
        // Typing alone asks the backend for suggestions; for this text exactly one comes back.
        TestBackend.idleUntil(() -> box.getAdapter() != null && box.getAdapter().getCount() == 1);
        assertEquals("超薄透气纸尿裤 M码 64片", box.getAdapter().getItem(0).toString());

        Intent it = submit(s, "纸尿");
        assertEquals(ActivitySearchResult.class.getName(), it.getComponent().getClassName());
        assertEquals("纸尿", it.getStringExtra("extrastr"));
        // The submitted word is saved to the history before the result screen opens.
        assertEquals(Arrays.asList("纸尿"), new SearchDao(RuntimeEnvironment.getApplication()).findList());

        ActivitySearchResult r = open(ActivitySearchResult.class, it);
        RecyclerView grid = r.findViewById(R.id.product_recycler);
        // Waits until the adapter holds the single result.
        TestBackend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        TestBackend.idleFor(500); // the app shows the grid 500 ms after its adapter
        // Then waits for the cell to be laid out, so the click hits a real view.
        TestBackend.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("超薄透气纸尿裤 M码 64片", text(cell, R.id.title));
        cell.performClick();
        // The result opens product 103.
        assertEquals("103", next(r).getStringExtra("PID"));
    }

    /** An empty box is refused; a repeated word moves to the front of the history; delete clears it; no result. */
    @Test
    public void historyRulesAndNoResult() {
        SearchActivity s = open(SearchActivity.class, new Intent());
        // Whitespace alone is refused: nothing starts, and a toast asks for input.
        assertNull(submit(s, "  "));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        submit(s, "奶粉");
        submit(s, "米粉");
        // The clock moves on 5 ms before the repeated word is submitted.
        TestBackend.idleFor(5);
        submit(s, "奶粉");
        SearchDao dao = new SearchDao(RuntimeEnvironment.getApplication());
        // The repeat leaves one entry for that word, now first, with the other word after it.
        assertEquals(Arrays.asList("奶粉", "米粉"), dao.findList());
        s.findViewById(R.id.delete).performClick();
        // Delete empties both the tag layout and the stored history.
        assertEquals(0, ((ViewGroup) s.findViewById(R.id.search_flow_layout)).getChildCount());
        assertEquals(0, dao.findList().size());

        // A word with no matching product ends on the empty-state text.
        ActivitySearchResult r = open(ActivitySearchResult.class, new Intent().putExtra("extrastr", "没有的东西"));
        Screens.waitFor(() -> Screens.texts(r.findViewById(R.id.brand_multiplestatusview)).contains("暂无数据"));
    }
}
