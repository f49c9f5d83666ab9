/*
 * Shows toasts through one static slot: each show cancels the toast still held there before making
 * and showing the new one.
 */
package com.belviren.idphoto.utils;

import android.content.Context;
import android.widget.Toast;

public class DefineToastUtils {
    private static Toast toast;

    /**
     * 显示提示，新的提示替换仍在显示的旧提示
     */
    public static void show(Context context, String message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, duration);
        toast.show();
    }
}
