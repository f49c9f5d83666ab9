/*
 * Contract for adapters that supply an icon resource for each page index.
 */
package com.belviren.idphoto.ui.indicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
