package com.belviren.idphoto.ui.utils;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.KeyBoardUtils;
import com.belviren.idphoto.utils.PhoneUtils;

public class InputUtils {

    /**
     * The path as the user sees it: below the phone's shared storage it starts with that storage's
     * name instead of its mount point.
     */
    public static String getDisplayPath(Context context, String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.startsWith(root)) {
            return context.getString(R.string.phoneStorage) + path.substring(root.length());
        }
        return path;
    }

    public static boolean isPhoneNumber(String phone) {
        return PhoneUtils.isPhoneNumber(phone);
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void hideSoftInput(Context context, View view) {
        KeyBoardUtils.hideKeyboard(view, context);
    }

    public static boolean isEmail(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
