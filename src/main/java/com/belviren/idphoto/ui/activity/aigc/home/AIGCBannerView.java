/*
 * Shows a horizontally paging banner of images with a page indicator, and advances the page every
 * three seconds while auto-scroll is running. setBanners builds one ImageView per Banner, loads
 * its image with Glide and hands the views to the private adapter, which both the pager and the
 * indicator read. Auto-scroll is a single RxJava subscription held in autoScrollDisposable:
 * startAutoScroll creates it, stopAutoScroll disposes and clears it, and touching the pager pauses
 * it until the finger lifts. setBanners never starts auto-scroll itself, so callers start it after
 * supplying banners.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.ui.Navigator;
import com.belviren.idphoto.ui.indicator.IconPagerAdapter;
import com.belviren.idphoto.ui.view.ScrollViewPager;
import com.belviren.idphoto.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AIGCBannerView extends FrameLayout {
    /**
     * One adapter lives for the whole view, and setBanners swaps its contents instead of replacing
     * it, so the pager and indicator stay wired to it.
     */
    private final BannersAdapter adapter = new BannersAdapter();
    private ScrollViewPager pager;
    private AIGCBannerPageIndicator indicator;
    /**
     * Null whenever no auto-scroll timer is running; startAutoScroll relies on that to avoid
     * stacking timers.
     */
    private Disposable autoScrollDisposable;

    public AIGCBannerView(@NonNull Context context) {
        this(context, null);
    }

    public AIGCBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIGCBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        View root = inflate(context, R.layout.aigc_banner_view, this);
        // In the layout editor the view only shows the inflated layout and skips wiring the pager,
        // indicator and touch listener.
        if (isInEditMode()) {
            return;
        }
        pager = root.findViewById(R.id.banner_pager);
        indicator = root.findViewById(R.id.banner_indicator);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                // A press pauses the timer so it cannot flip the page under the user's finger;
                // lifting or cancelling restarts it, which also restarts the three-second
                // countdown from zero.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });
    }

    public void setBanners(@NonNull List<Banner> banners) {
        // An empty list clears the pages, hides the indicator and stops the timer, since there is
        // nothing to scroll.
        if (banners.isEmpty()) {
            adapter.setViews(Collections.emptyList());
            indicator.notifyDataSetChanged();
            indicator.setVisibility(GONE);
            stopAutoScroll();
            return;
        }
        final List<View> views = new ArrayList<>();
        final Context context = getContext();
        for (final Banner banner : banners) {
            final ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures the banner its view was built for, so each page opens
                    // its own link.
                    Navigator.navigate(context, banner.link);
                }
            });
            views.add(view);
            // Glide loads asynchronously, so the view is added and can be shown before its image
            // arrives.
            Glide.with(context).load(banner.imageUrl).into(view);
        }
        adapter.setViews(views);
        indicator.notifyDataSetChanged();
        // The indicator only appears with two or more pages; a single banner shows no dots.
        indicator.setVisibility(views.size() > 1 ? VISIBLE : GONE);
    }

    public void startAutoScroll() {
        if (autoScrollDisposable != null) {
            return;
        }
        // With zero or one page there is nothing to advance to, so no timer is created.
        if (adapter.getCount() <= 1) {
            return;
        }
        // The first tick comes after 3000 ms and then every 3000 ms; ticks are moved to the main
        // thread because the pager may only be changed there.
        autoScrollDisposable = Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                showNextBanner();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a timer error the subscription is disposed and cleared, so a
                                // later startAutoScroll can create a fresh one.
                                stopAutoScroll();
                            }
                        }
                );
    }

    private void showNextBanner() {
        final int count = adapter.getCount();
        // Checked again on every tick because setBanners can shrink the list to one page while the
        // timer keeps running.
        if (count <= 1) {
            return;
        }
        // The modulo wraps the last page back to the first: with three pages and current item 2,
        // (2 + 1) % 3 gives 0.
        final int nextItemPos = (pager.getCurrentItem() + 1) % count;
        pager.setCurrentItem(nextItemPos);
    }

    public void stopAutoScroll() {
        if (autoScrollDisposable != null) {
            // Clearing the field after disposing lets startAutoScroll create a new timer later;
            // with no timer running this method does nothing.
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }

    /**
     * Serves the prebuilt banner views as pages and gives every page the same indicator icon.
     */
    private static class BannersAdapter extends PagerAdapter implements IconPagerAdapter {
        private final List<View> views = new ArrayList<>();

        public void setViews(@NonNull List<View> views) {
            this.views.clear();
            this.views.addAll(views);
            notifyDataSetChanged();
        }

        @Override
        public int getIconResId(int index) {
            return R.drawable.aigc_home_banner_indicator_selector;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting POSITION_NONE for every object makes the pager drop and re-create all
            // pages after setViews calls notifyDataSetChanged, instead of keeping the old views.
            return PagerAdapter.POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instance can be instantiated again when pages are re-created, and a
            // ViewGroup rejects a child that still has a parent, so it goes through
            // ViewUtils.removeFromParent before addView.
            ViewUtils.removeFromParent(views.get(position));
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // After setViews the position may no longer exist or may hold a new view, so the
            // destroyed object itself is removed.
            container.removeView((View) object);
        }
    }
}
