/*
 * A RadioGroup subclass with the two standard constructors and a nested LayoutParams that only
 * forwards width and height to RadioGroup.LayoutParams.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class KeyRadioGroupV1 extends RadioGroup {

    public KeyRadioGroupV1(Context context) {
        super(context);
    }

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends RadioGroup.LayoutParams {

        public LayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
