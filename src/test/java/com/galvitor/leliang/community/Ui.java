package com.galvitor.leliang.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvitor.leliang.TestBackend;

import java.util.ArrayList;
import java.util.List;

/** What a user sees on a screen: the texts of its views, and the view showing a text. */
final class Ui {
    private Ui() {
    }

    /** Lets the pending layout run, then lists every shown text of the window. */
    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String texts(View root) {
        TestBackend.idleFor(100);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return String.join("|", out);
    }

    /** The shown view whose text equals text (fails when there is none). */
    static View view(Activity a, String text) {
        TestBackend.idleFor(100);
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), null, out);
        for (View v : out) {
            if (text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\" in " + texts(a));
    }

    /** Taps the view showing text, or its nearest parent that handles taps. */
    static void click(Activity a, String text) {
        row(a, text).performClick();
        TestBackend.idleFor(100);
    }

    /** The view showing text, or its nearest parent that handles taps (a list row). */
    static View row(Activity a, String text) {
        View v = view(a, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first view of that type in the tree. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static void collect(View v, List<String> texts, List<View> views) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            if (texts != null) {
                texts.add(((TextView) v).getText().toString());
            }
            if (views != null) {
                views.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts, views);
            }
        }
    }
}
