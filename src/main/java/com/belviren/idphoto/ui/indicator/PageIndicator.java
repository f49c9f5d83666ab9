/*
 * Marker type for page indicators that follow a ViewPager through its page-change callbacks.
 */
package com.belviren.idphoto.ui.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
