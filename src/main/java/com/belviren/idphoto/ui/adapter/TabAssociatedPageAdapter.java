/*
 * Pager adapter over a caller-supplied list of title and view pairs. Each page object is the
 * prebuilt view itself: instantiateItem adds that view to the container and returns it,
 * isViewFromObject matches by identity, and destroyItem removes it again. getPageTitle exposes
 * each item's title by position. The list is kept as passed, not copied.
 */
package com.belviren.idphoto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class TabAssociatedPageAdapter extends PagerAdapter {

    private List<Item> items;

    public static class Item {
        private final String title;
        private final View view;

        public Item(String title, View view) {
            this.title = title;
            this.view = view;
        }
    }

    public TabAssociatedPageAdapter(List<Item> items) {
        this.items = items;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is looked up by position, so the list must still hold the same item at that
        // index as when the page was instantiated.
        container.removeView(items.get(position).view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = items.get(position).view;
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
