package com.belviren.idphoto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.indicator.IconPagerAdapter;
import com.belviren.idphoto.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of prebuilt views. Every page uses the same indicator icon.
 */
public class BannersAdapter extends PagerAdapter implements IconPagerAdapter {

    private final List<View> views = new ArrayList<>();

    public void setViews(@NonNull List<View> views) {
        this.views.clear();
        this.views.addAll(views);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // After setViews replaces the list, the pager can still destroy a page at an old, possibly
        // out-of-range position, so the page object passed in is removed instead of a list lookup.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so detach it before adding it here.
        ViewUtils.removeFromParent(views.get(position));
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.selector_icon_bunner;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a new list
        // from setViews is shown.
        return POSITION_NONE;
    }
}
