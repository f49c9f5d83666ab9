/*
 * Shows a paged set of banner images with a page indicator and a timed auto-advance. setBanners
 * turns each Banner into an ImageView loaded by Glide, passes the list to the shared
 * BannersAdapter and refreshes the indicator. startAutoScroll and stopAutoScroll share one
 * Disposable: while it is set, an Rx interval moves the pager forward on the main thread. A touch
 * on the pager pauses the timer until the finger lifts. A click on a banner opens its link through
 * Navigator, and an analytics event is reported only if navigation happened.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.ui.Navigator;
import com.belviren.idphoto.ui.adapter.BannersAdapter;
import com.belviren.idphoto.ui.indicator.IconPageIndicator;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout {

    /**
     * One adapter lives as long as the view, and setBanners only hands it new view lists, so the
     * pager and indicator wiring made in init stays in place.
     */
    private final BannersAdapter adapter = new BannersAdapter();

    private ScrollViewPager viewPager;
    private IconPageIndicator indicator;
    /**
     * Set while an auto-scroll timer runs and null otherwise; startAutoScroll checks it so that
     * only one timer exists.
     */
    private Disposable scrollDisposable;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        View root = inflate(context, R.layout.view_banner, this);
        // In the layout editor only the inflated layout is shown, and the pager, adapter,
        // indicator and touch handling are not wired.
        if (isInEditMode()) {
            return;
        }

        viewPager = root.findViewById(R.id.banner_pager);
        indicator = root.findViewById(R.id.banner_indicator);

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        // Pauses auto-scroll while the user holds the pager and resumes it on release or cancel;
        // returning false lets the ViewPager still handle the drag itself.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startAutoScroll();
                    break;
                }
                return false;
            }
        });
    }

    /**
     * Advances one page and wraps to the first after the last: with 4 banners, item 3 goes to (3 +
     * 1) % 4 = 0. The count is read again on every tick, so a running timer follows later
     * setBanners calls.
     */
    private void scrollToNext() {
        final int count = adapter.getCount();
        if (count <= 1) {
            return;
        }

        final int current = viewPager.getCurrentItem();
        final int next = (current + 1) % count;
        viewPager.setCurrentItem(next);
    }

    /**
     * Does nothing when a timer already runs or there are fewer than two pages, so repeated calls
     * do not stack timers.
     */
    public void startAutoScroll() {
        if (scrollDisposable != null) {
            return;
        }

        final int count = adapter.getCount();
        if (count <= 1) {
            return;
        }

        // First tick after 3 seconds, then every 3 seconds; interval emits on Rx's computation
        // scheduler, so ticks are moved to the main thread before they touch the ViewPager.
        scrollDisposable = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        scrollToNext();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends the subscription, so the disposable is released and
                        // cleared, letting a later startAutoScroll begin again.
                        stopAutoScroll();
                    }
                });
    }

    public void stopAutoScroll() {
        Disposable d = scrollDisposable;
        if (d != null) {
            d.dispose();
            scrollDisposable = null;
        }
    }

    public void setBanners(@NonNull List<Banner> banners) {
        // An empty list clears the pager, hides the indicator and stops the timer, since nothing
        // is left to scroll.
        if (banners.isEmpty()) {
            adapter.setViews(Collections.<View>emptyList());
            indicator.notifyDataSetChanged();
            indicator.setVisibility(View.GONE);
            stopAutoScroll();
            return;
        }

        final List<View> views = new ArrayList<>();
        final Context context = getContext();

        // Each banner gets its own ImageView, and the click listener captures the final loop
        // variable, so every page opens its own link.
        for (final Banner banner : banners) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean navigated = Navigator.navigate(context, banner.link);
                    // The event id comes from a string resource and is also used as the only map
                    // key and value.
                    if (navigated) {
                        String umEvetnId = context.getString(R.string.home_page_banner);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(umEvetnId, umEvetnId);
                        MobclickAgent.onEventObject(context, umEvetnId, map);
                    }
                }
            });
            views.add(iv);
            // Glide crops to the view's size first and then rounds the corners with a 10 px
            // radius.
            RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10));
            Glide.with(context).load(banner.imageUrl).apply(requestOptions).into(iv);
        }

        // Pages are handed over only after all are built. setBanners does not start the timer
        // itself, and with one banner the indicator is hidden because there is nothing to switch
        // to.
        adapter.setViews(views);
        indicator.notifyDataSetChanged();
        indicator.setVisibility(views.size() <= 1 ? View.GONE : View.VISIBLE);
    }
}
