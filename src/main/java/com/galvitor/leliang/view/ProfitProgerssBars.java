/*
 * Subclass of ProfitProgerssBar that adds no behavior, only the XML constructor.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;

public class ProfitProgerssBars extends ProfitProgerssBar {

    public ProfitProgerssBars(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
