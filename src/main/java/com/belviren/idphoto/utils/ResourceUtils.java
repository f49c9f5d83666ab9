/*
 * Looks up string and color resources through BaseApplication's context, so callers need no
 * Context of their own.
 */
package com.belviren.idphoto.utils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.belviren.idphoto.base.BaseApplication;

public class ResourceUtils {
    public static String getString2(@StringRes int stringRes) {
        return BaseApplication.getContext().getString(stringRes);
    }
    @ColorInt
    public static int getColor2(@ColorRes int colorRes) {
        return BaseApplication.getContext().getResources().getColor(colorRes);
    }
}
