/*
 * Shows the profile-products page: a banner carousel above a list of ProfileProduct items, both
 * driven by MainProfileProductsFragmentViewModel. registerCallbacks subscribes to the view model's
 * refreshing flag, status, banner list and profile product list. Each change is pushed into the
 * swipe layout, the status layout, showBanners or showProfileProducts. loadData asks the view
 * model to reload, with no category involved. A five-second RxJava interval held in bannerTimer
 * advances the carousel and is stopped on touch, on refresh, on an empty banner list and in
 * onDestroy.
 */
package com.belviren.idphoto.ui.activity.main.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.base.simpleimp.UnionListChangedCallback;
import com.belviren.idphoto.databinding.FragmentMainProfileProductsBinding;
import com.belviren.idphoto.ui.Navigator;
import com.belviren.idphoto.ui.adapter.BannersAdapter;
import com.belviren.idphoto.ui.adapter.ProfileProductsAdapter;
import com.belviren.idphoto.ui.indicator.IconPageIndicator;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Page type 3 of the category pager; unlike the product page it stores no arguments.
 */
public class MainProfileProductsFragment
    extends MainCategoryPagerAdapter.BaseMainCategoryFragment<FragmentMainProfileProductsBinding, MainProfileProductsFragmentViewModel> {
  private final BannersAdapter bannersAdapter = new BannersAdapter();
  /**
   * Non-null only while an interval subscription is live, which keeps startBannerTimer from
   * starting a second one.
   */
  private Disposable bannerTimer;
  /**
   * Created by the first profile product update, so it stays null until data arrives;
   * refreshListener checks for that.
   */
  private ProfileProductsAdapter profileProductsAdapter;

  public MainProfileProductsFragment() {
    this("");
  }

  public MainProfileProductsFragment(@NonNull String categoryName) {
    // Passes the fixed page type 3 that getPageType also returns.
    super(3, categoryName);
  }

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_main_profile_products;
  }

  @Override
  public int getPageType() {
    return 3;
  }

  /**
   * Moves one page forward and wraps around: with 4 banners on page 3, (3 + 1) % 4 = 0 returns to
   * the first. With fewer than two banners nothing moves.
   */
  private void autoScrollBanner() {
    int count = bannersAdapter.getCount();
    if (count <= 1) return;
    int next = (binding.bannerPager.getCurrentItem() + 1) % count;
    binding.bannerPager.setCurrentItem(next);
  }

  /**
   * Removes the callbacks added in registerCallbacks, whose anonymous classes hold this fragment
   * and its binding, and disposes the timer so no tick reaches autoScrollBanner afterwards.
   */
  @Override
  public void onDestroy() {
    viewModel.refreshing.removeOnPropertyChangedCallback(refreshCallback);
    viewModel.banners.removeOnListChangedCallback(bannerListCallback);
    viewModel.profileProducts.removeOnListChangedCallback(profileProductListCallback);
    viewModel.status.removeOnPropertyChangedCallback(statusCallback);
    stopBannerTimer();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with MobclickAgent.onResume so the analytics agent records this page's visible time.
    MobclickAgent.onPause(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(getContext());
  }

  @Override
  public void loadData() {
    super.loadData();
    // No id is read here; reload always starts a refreshing load of the same list.
    viewModel.reload();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initViews() {
    // Gives the pager its adapter before the indicator is attached, then installs touch, refresh
    // and empty-state handling.
    super.initViews();
    binding.productsRecycler.setNestedScrollingEnabled(false);
    binding.bannerPager.setAdapter(bannersAdapter);
    binding.pageIndicator.setViewPager(binding.bannerPager);

    // Returning false lets the pager still handle the swipe. A finger down pauses auto-scroll, and
    // release or cancel restarts it, so the next automatic step comes five seconds later.
    binding.bannerPager.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          stopBannerTimer();
          break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
          startBannerTimer();
          break;
        }
        return false;
      }
    });

    binding.swipeRefresh.setOnRefreshListener(refreshListener);
    binding.statusLayout.inflateEmpty(R.layout.layout_category_empty_list);
  }

  @Override
  public void registerCallbacks() {
    // Each callback added here is removed in onDestroy, so the two lists must be kept in step.
    super.registerCallbacks();
    viewModel.refreshing.addOnPropertyChangedCallback(refreshCallback);
    viewModel.banners.addOnListChangedCallback(bannerListCallback);
    viewModel.profileProducts.addOnListChangedCallback(profileProductListCallback);
    viewModel.status.addOnPropertyChangedCallback(statusCallback);
  }

  private final Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      binding.swipeRefresh.setRefreshing(viewModel.refreshing.get());
    }
  };

  /**
   * Receives the whole current list, so every change rebuilds all banner views.
   */
  private final UnionListChangedCallback<Banner> bannerListCallback = new UnionListChangedCallback<Banner>() {
    @Override
    protected void onListUpdated(@NonNull ObservableList<Banner> changedList) {
      showBanners(changedList);
    }
  };

  /**
   * Hands over the whole list; showProfileProducts decides whether to create the adapter or update
   * it.
   */
  private final UnionListChangedCallback<ProfileProduct> profileProductListCallback = new UnionListChangedCallback<ProfileProduct>() {
    @Override
    protected void onListUpdated(@NonNull ObservableList<ProfileProduct> changedList) {
      showProfileProducts(changedList);
    }
  };

  private final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      binding.statusLayout.setStatus(viewModel.status.get());
    }
  };

  private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Pauses the carousel and asks for a refreshing reload; showBanners restarts the timer when
      // a non-empty list arrives.
      stopBannerTimer();
      viewModel.loadProfileProducts(true);
      if (profileProductsAdapter != null) {
        profileProductsAdapter.setLoadState(0);
      }
    }
  };

  /**
   * Rebuilds the carousel from scratch with no category check, so any non-empty list is shown. An
   * empty list stops the timer and hides the frame. Example: two banners give a visible indicator
   * and a running timer; one banner gives neither.
   */
  private void showBanners(@NonNull List<Banner> banners) {
    FrameLayout frameLayout = binding.frameLayout;
    if (banners.isEmpty()) {
      stopBannerTimer();
      frameLayout.setVisibility(View.GONE);
    } else {
      List<View> bannerViews = new ArrayList<>();
      final Context context = requireContext();
      for (Banner banner : banners) {
        ImageView bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerView.setOnClickListener(v -> {
          // The analytics event is sent only when Navigator.navigate reports that it handled the
          // link.
          if (Navigator.navigate(context, banner.link)) {
            String banner1 = getString(R.string.banner1);
            HashMap<String, Object> map = new HashMap<>();
            map.put(banner1, banner1);
            MobclickAgent.onEventObject(context, banner1, map);
          }
        });
        bannerViews.add(bannerView);

        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10));
        // Glide.with on the fragment ties the load to the fragment's lifecycle; the image is
        // centre-cropped and then rounded by 10 pixels.
        Glide.with(MainProfileProductsFragment.this).load(banner.imageUrl).apply(options).into(bannerView);
      }
      frameLayout.setVisibility(View.VISIBLE);
      // The views reach the adapter before the indicator refresh and before startBannerTimer
      // checks the adapter's count.
      bannersAdapter.setViews(bannerViews);
      final IconPageIndicator indicator = binding.pageIndicator;
      indicator.notifyDataSetChanged();
      indicator.setVisibility(bannerViews.size() > 1 ? View.VISIBLE : View.GONE);
      startBannerTimer();
    }
  }

  /**
   * The first call builds the adapter from the list with a vertical LinearLayoutManager; later
   * calls pass the list to setItems.
   */
  private void showProfileProducts(@NonNull List<ProfileProduct> list) {
    if (profileProductsAdapter == null) {
      Context context = requireContext();
      profileProductsAdapter = new ProfileProductsAdapter(context, list);
      binding.productsRecycler.setLayoutManager(new LinearLayoutManager(context));
      binding.productsRecycler.setAdapter(profileProductsAdapter);
    } else {
      profileProductsAdapter.setItems(list);
    }
  }

  /**
   * Starts nothing if a timer is already live or there are fewer than two banners. Ticks arrive
   * every five seconds on the main thread, and an error disposes the timer.
   */
  private void startBannerTimer() {
    if (bannerTimer != null) return;
    if (bannersAdapter.getCount() <= 1) return;
    bannerTimer = io.reactivex.Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(t -> autoScrollBanner(), throwable -> stopBannerTimer());
  }

  /**
   * Can be called repeatedly; clearing the field lets startBannerTimer start a fresh timer.
   */
  private void stopBannerTimer() {
    if (bannerTimer != null) {
      bannerTimer.dispose();
      bannerTimer = null;
    }
  }
}
