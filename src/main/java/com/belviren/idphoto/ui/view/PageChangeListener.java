package com.belviren.idphoto.ui.view;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager's own listener in IndicatorPagerView: refreshes the label on a page change and passes
 * each event on to the listener set on the view.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final IndicatorPagerView view;

    PageChangeListener(IndicatorPagerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (view.pageChangeListener != null) {
            view.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        view.updateIndex();
        if (view.pageChangeListener != null) {
            view.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (view.pageChangeListener != null) {
            view.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
