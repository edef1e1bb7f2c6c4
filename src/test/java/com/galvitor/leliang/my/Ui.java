package com.galvitor.leliang.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Small view look-ups for the My page tests. */
final class Ui {
    private Ui() {
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Every view of that type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The first TextView (or Button) under root showing exactly this text. */
    static TextView withText(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** A small PNG in the pictures folder the image picker lists. */
    static File picture(String name) throws Exception {
        File dir = ApplicationProvider.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Runs the picker the app started, ticks the first picture, taps done; returns its result. */
    static Intent pickFirst(Intent pickerIntent) {
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pickerIntent).setup().get();
        View root = grid.getWindow().getDecorView();
        all(root, GridView.class).get(0).performItemClick(null, 0, 0);
        withText(root, "完成(1/1)").performClick();
        return shadowOf(grid).getResultIntent();
    }
}
