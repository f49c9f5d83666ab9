package com.belviren.idphoto.ui.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.R;

/**
 * A row of icons, one per page of a ViewPager whose adapter is an IconPagerAdapter. The icon of
 * the current page is selected, so a selector icon shows which page is on screen. After the pages
 * change, notifyDataSetChanged rebuilds the row.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {

    private ViewPager viewPager;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Without an icon adapter there is nothing to show.
        if (!(adapter instanceof IconPagerAdapter)) {
            return;
        }
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        int margin = getResources().getDimensionPixelSize(R.dimen.page_indicator_icon_margin);
        for (int i = 0; i < iconAdapter.getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconAdapter.getIconResId(i));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(icon, lp);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
