/*
 * A menu entry holding two Android resource ids, one for a string and one for a drawable, both set
 * only through the constructor.
 */
package com.belviren.idphoto.bean.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.Serializable;

public class MenuItem implements Serializable {
    @StringRes public int menuNameRes;
    @DrawableRes public int iconRes;

    /**
     * The resource annotations let Android lint flag an argument of the wrong resource type, such
     * as a swapped pair.
     */
    public MenuItem(@StringRes int menuNameRes, @DrawableRes int iconRes) {
        this.menuNameRes = menuNameRes;
        this.iconRes = iconRes;
    }
}
