package com.galvitor.leliang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README "Run the app"): the host's part of starting Leliang as a phone would, under Robolectric.
 * It starts the backend stand-in and points the app at it, resolves the manifest's launcher intent and launches
 * it; then it follows the activities and services the app starts, taps through the first-run intro like a
 * user, and prints what the main screen shows. Not a test of its own (a plain "mvn test" does not run it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final PrintStream console = System.out;

    @Test
    public void run() throws Exception {
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        try {
            TestBackend.start();
            Application app = ApplicationProvider.getApplicationContext();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            console.println("Leliang " + AppApplication.mVersionName + ", backend stand-in at " + TestBackend.server().url());
            Activity screen = launch(launch);
            while (!screen.getClass().getSimpleName().equals("MainBottomNavigation")) {
                tapForward(screen);
                screen = launch(shadowOf(screen).getNextStartedActivity());
            }
            Intent service;
            while ((service = shadowOf(screen).getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            ViewGroup home = (ViewGroup) visibleFragment(screen).getView();
            for (int i = 0; i < 200 && texts(home).isEmpty(); i++) {
                TestBackend.idleFor(50);
                Thread.sleep(20);
            }
            TestBackend.idleFor(500);
            console.println("[" + screen.getClass().getSimpleName() + "]");
            console.println("  tabs: " + String.join(" | ", texts(screen.findViewById(R.id.bottom_navigation_bar))));
            console.println("  home page:");
            for (String t : texts(home)) {
                console.println("    " + t);
            }
        } finally {
            System.setOut(console);
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The page a user sees: the shown fragment's view, or the whole window. */
    private static View page(Activity a) {
        Fragment f = a instanceof FragmentActivity ? visibleFragment(a) : null;
        return f != null ? f.getView() : a.getWindow().getDecorView();
    }

    private static Fragment visibleFragment(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getUserVisibleHint()) {
                return f;
            }
        }
        return null;
    }

    /** The intro: prints the page shown and taps its button, until the app moves on. */
    private void tapForward(Activity a) {
        for (int i = 0; i < 10 && !a.isFinishing(); i++) {
            console.println("[" + a.getClass().getSimpleName() + "] " + String.join(" | ", texts(page(a))));
            page(a).findViewById(R.id.slide_button).performClick();
            TestBackend.idleFor(0);
        }
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isShown()) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
