/*
 * Subclass of ProfitProgerssBar that adds no behavior, only the XML constructor.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.util.AttributeSet;

public class ProfitProgerssBar_s extends ProfitProgerssBar {

    public ProfitProgerssBar_s(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
