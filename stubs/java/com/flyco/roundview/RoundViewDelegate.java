// Stand-in for FlycoRoundView_Lib (not served by any registry here): only what the app uses.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * Gives its view a rounded GradientDrawable background in the set colour, and the press colour
 * while pressed. Until a colour is set the view keeps the background from its layout.
 */
public class RoundViewDelegate {

    private final View view;
    private final float cornerRadius;
    private int backgroundColor;
    private int backgroundPressColor;

    public RoundViewDelegate(View view) {
        this.view = view;
        this.cornerRadius = 4 * view.getResources().getDisplayMetrics().density;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    public void setBackgroundPressColor(int backgroundPressColor) {
        this.backgroundPressColor = backgroundPressColor;
        apply();
    }

    private void apply() {
        StateListDrawable bg = new StateListDrawable();
        if (backgroundPressColor != 0) {
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor));
        }
        bg.addState(new int[]{}, shape(backgroundColor));
        view.setBackgroundDrawable(bg);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        return shape;
    }
}
