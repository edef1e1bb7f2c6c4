/*
 * Shows short toasts from the application context; showOneToast keeps the last toast in a static
 * field and cancels it first, so rapid calls replace each other instead of queueing.
 */
package com.galvitor.leliang.view;

import android.content.Context;
import android.widget.Toast;

import com.galvitor.leliang.AppApplication;

/**
 * Toast工具，showOneToast同一时间只显示一个
 */
public class Toaster {

    private static Toast toast;

    public static void showOneToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Keeps no reference to the toast, so these toasts queue one after another and nothing here
     * can cancel them.
     */
    public static void showDefToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
