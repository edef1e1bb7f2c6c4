package com.galvitor.leliang.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.galvitor.leliang.MainBottomNavigation;
import com.galvitor.leliang.TestBackend;
import com.galvitor.leliang.start.StartTest;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Look-ups for the home and catalogue tests. */
final class Screens {
    private Screens() {
    }

    static MainBottomNavigation main() {
        return Robolectric.buildActivity(MainBottomNavigation.class).setup().get();
    }

    /** Taps a bottom tab; returns the fragment of that class once its view exists. */
    static <T extends Fragment> T tab(MainBottomNavigation m, int index, Class<T> type) {
        StartTest.tab(m, index).performClick();
        TestBackend.idleFor(0);
        return fragment(m.getSupportFragmentManager().getFragments(), type);
    }

    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The sub-adapters of a vlayout list, by class name, in screen order. */
    static List<String> sections(RecyclerView list) {
        DelegateAdapter d = (DelegateAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < d.getAdaptersCount(); i++) {
            out.add(d.findAdapterByIndex(i).getClass().getSimpleName());
        }
        return out;
    }

    /** The view of item `offset` of the first section of that class: scrolled into place, or else bound by the list's adapter. */
    static View item(RecyclerView list, String section, int offset) {
        DelegateAdapter d = (DelegateAdapter) list.getAdapter();
        DelegateAdapter.Adapter wanted = d.findAdapterByIndex(sections(list).indexOf(section));
        int start = 0;
        while (d.findAdapterByPosition(start).second != wanted) {
            start++;
        }
        final int pos = start + offset;
        list.scrollToPosition(pos);
        for (int frame = 0; frame < 20 && list.findViewHolderForAdapterPosition(pos) == null; frame++) {
            TestBackend.idleFor(16); // one frame: the scroll is laid out
        }
        return cell(list, pos);
    }

    /** The laid-out view at pos, or else one the list's adapter binds for pos (the list may wait for a frame). */
    static View cell(RecyclerView list, int pos) {
        if (list.findViewHolderForAdapterPosition(pos) != null) {
            return list.findViewHolderForAdapterPosition(pos).itemView;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** As TestBackend.idleUntil, but lets the clock run too (for the status views' delayed switches). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        TestBackend.idleUntil(() -> {
            TestBackend.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** Every text shown under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a) {
        TestBackend.idleFor(1);
        return shadowOf(a).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent it) {
        return Robolectric.buildActivity(type, it).setup().get();
    }
}
