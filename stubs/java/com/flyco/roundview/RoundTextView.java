// Stand-in for FlycoRoundView_Lib (not served by any registry here): only what the app uses.
package com.flyco.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app calls only TextView methods on it; its look comes from the layout's android: attributes.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
