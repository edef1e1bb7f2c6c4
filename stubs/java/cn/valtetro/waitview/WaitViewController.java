// Stand-in for the WaitView library's missing classes (its R and SimpleOnWaitViewFilter are in src/main/java).
package cn.valtetro.waitview;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a loading skeleton: renderChilds() gives every view the filter calls a WaitView a grey
 * background (the one it had is kept in the tag R.id.ta_waitview); removeChilds() puts the kept
 * backgrounds back. A new controller finds the covered views by that tag.
 */
public class WaitViewController {

    private static final int WAIT_COLOR = 0xFFE5E5E5;

    private final View root;
    private final OnWaitViewFilter filter = new SimpleOnWaitViewFilter();

    private WaitViewController(View root) {
        this.root = root;
    }

    public static WaitViewController from(View root) {
        return new WaitViewController(root);
    }

    public void renderChilds() {
        render(root);
    }

    public void removeChilds() {
        remove(root);
    }

    private void render(View view) {
        FilterType type = filter.onFilter(view);
        if (type == FilterType.Childs) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                render(group.getChildAt(i));
            }
        } else if (type == FilterType.WaitView && view.getTag(R.id.ta_waitview) == null) {
            Drawable[] kept = {view.getBackground()};
            view.setTag(R.id.ta_waitview, kept);
            view.setBackgroundDrawable(new ColorDrawable(WAIT_COLOR));
        }
    }

    private void remove(View view) {
        Object kept = view == null ? null : view.getTag(R.id.ta_waitview);
        if (kept instanceof Drawable[]) {
            view.setBackgroundDrawable(((Drawable[]) kept)[0]);
            view.setTag(R.id.ta_waitview, null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                remove(group.getChildAt(i));
            }
        }
    }
}
