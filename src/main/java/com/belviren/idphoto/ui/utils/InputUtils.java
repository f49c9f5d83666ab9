package com.belviren.idphoto.ui.utils;

import android.content.Context;
import android.os.Environment;

import com.belviren.idphoto.R;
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
}
