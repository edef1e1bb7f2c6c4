/*
 * Reports whether the device runs Android Lollipop (API 21) or later.
 */
package com.galvitor.leliang.utils;

import android.os.Build;

public class VersionUtils {

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
