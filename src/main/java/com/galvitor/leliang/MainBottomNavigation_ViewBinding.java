/*
 * Connects MainBottomNavigation's bottom navigation bar and replacement frame to their views in
 * the layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set first, and unbind may run only once.
 */
package com.galvitor.leliang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitor.leliang.R;

public class MainBottomNavigation_ViewBinding implements Unbinder {
  private MainBottomNavigation target;

  @UiThread
  public MainBottomNavigation_ViewBinding(MainBottomNavigation target) {
    // Uses the whole window as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainBottomNavigation_ViewBinding(MainBottomNavigation target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a BottomNavigationBar; the string names the
    // field in that error.
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'", BottomNavigationBar.class);
    target.replaceFrame = Utils.findRequiredViewAsType(source, R.id.replaceFrame, "field 'replaceFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBottomNavigation target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationBar = null;
    target.replaceFrame = null;
  }
}
