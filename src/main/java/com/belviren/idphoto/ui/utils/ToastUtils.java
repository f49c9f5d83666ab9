/*
 * Forwards both show variants to the shared short toast, first turning a string resource id into
 * text through the given context.
 */
package com.belviren.idphoto.ui.utils;

import android.content.Context;

/**
 * The older versions' toasts, handed on to utils.ToastUtils.
 */
public class ToastUtils {
    public static void show(Context context, int resId) {
        com.belviren.idphoto.utils.ToastUtils.showShortToast(context.getString(resId));
    }

    public static void show(Context context, String text) {
        showText(context, text);
    }

    public static void showText(Context context, String text) {
        com.belviren.idphoto.utils.ToastUtils.showShortToast(text);
    }
}
