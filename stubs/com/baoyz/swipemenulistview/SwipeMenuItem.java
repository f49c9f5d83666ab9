// Stand-in for the unserved SwipeMenuListView library: one button of a swipe menu (background, icon and width).
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    final Context context;
    int backgroundRes;
    int iconRes;
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        backgroundRes = resId;
    }

    public void setIcon(int resId) {
        iconRes = resId;
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }
}
