/*
 * Shows one category page: a banner carousel above a list of products, both fed by
 * MainProductsFragmentViewModel through observable fields. registerCallbacks subscribes four
 * callbacks to the view model. Each change goes to one view: the refreshing flag to the swipe
 * layout, the status to the status layout, the banner list to showBanners and the product list to
 * showProducts. loadData reads the category id from the arguments and hands it to the view model,
 * which starts the request. One RxJava interval, held in bannerTimer, advances the carousel every
 * five seconds. It is stopped on touch, on refresh, on an empty banner list and in onDestroy.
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
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.base.simpleimp.UnionListChangedCallback;
import com.belviren.idphoto.databinding.FragmentMainProductsBinding;
import com.belviren.idphoto.ui.Navigator;
import com.belviren.idphoto.ui.adapter.BannersAdapter;
import com.belviren.idphoto.ui.adapter.ProductsAdapter;
import com.belviren.idphoto.ui.indicator.IconPageIndicator;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Page type 2 of the category pager; categoryId matches the "categoryId" argument once loadData
 * has run.
 */
public class MainProductsFragment
    extends MainCategoryPagerAdapter.BaseMainCategoryFragment<FragmentMainProductsBinding, MainProductsFragmentViewModel> {
  public int categoryId;

  /**
   * One adapter serves the fragment's whole lifetime; showBanners replaces its views, and its
   * count gates both startBannerTimer and autoScrollBanner.
   */
  private final BannersAdapter bannersAdapter = new BannersAdapter();
  /**
   * Non-null only while an interval subscription is live; startBannerTimer checks this so it never
   * starts a second timer.
   */
  private Disposable bannerTimer;
  /**
   * Created by the first product list update, so it is null until data arrives; refreshListener
   * checks for that.
   */
  private ProductsAdapter productsAdapter;

  /**
   * For the fragment manager, which rebuilds the page when the activity is recreated; loadData
   * then takes the category back from the arguments.
   */
  public MainProductsFragment() {
    this(2, 0, "");
  }

  /**
   * The id goes into both the field and the arguments bundle; loadData later uses the bundle copy.
   */
  public MainProductsFragment(int pageType, int categoryId, @NonNull String categoryName) {
    super(pageType, categoryName);
    this.categoryId = categoryId;
    Bundle arguments = new Bundle();
    arguments.putInt("categoryId", categoryId);
    setArguments(arguments);
  }

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_main_products;
  }

  @Override
  public int getPageType() {
    // Matches the page type 2 passed to the super constructor.
    return 2;
  }

  /**
   * Moves one page forward and wraps around: with 3 banners on page 2, (2 + 1) % 3 = 0 returns to
   * the first. With fewer than two banners the pager is left alone.
   */
  private void autoScrollBanner() {
    int count = bannersAdapter.getCount();
    if (count <= 1) return;
    int next = (binding.bannerPager.getCurrentItem() + 1) % count;
    binding.bannerPager.setCurrentItem(next);
  }

  /**
   * Detaches the view-model callbacks, whose anonymous classes hold this fragment and its binding,
   * so the view model no longer calls into it. The timer is disposed as well, so no later tick
   * reaches autoScrollBanner.
   */
  @Override
  public void onDestroy() {
    viewModel.refreshing.removeOnPropertyChangedCallback(refreshCallback);
    viewModel.banners.removeOnListChangedCallback(bannerListCallback);
    viewModel.products.removeOnListChangedCallback(productListCallback);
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

  /**
   * super.loadData runs first. The category id is then read from the arguments, not the field, and
   * setCategory starts a refreshing load for it.
   */
  @Override
  public void loadData() {
    super.loadData();
    categoryId = requireArguments().getInt("categoryId");
    viewModel.setCategory(categoryId);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initViews() {
    // Gives the pager its adapter before the page indicator is attached to it, then installs
    // touch, refresh and empty-state handling.
    super.initViews();
    binding.productsRecycler.setNestedScrollingEnabled(false);
    binding.bannerPager.setAdapter(bannersAdapter);
    binding.pageIndicator.setViewPager(binding.bannerPager);

    // Returning false leaves the event to the pager, so swiping still works. A finger down pauses
    // auto-scroll, and release or cancel restarts it, so the next automatic step comes five
    // seconds after the user lets go.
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
    // Sets the layout the status layout shows for the empty status.
    binding.statusLayout.inflateEmpty(R.layout.layout_category_empty_list);
  }

  @Override
  public void registerCallbacks() {
    // Each callback added here is removed in onDestroy, so the two lists must be kept in step.
    super.registerCallbacks();
    viewModel.refreshing.addOnPropertyChangedCallback(refreshCallback);
    viewModel.banners.addOnListChangedCallback(bannerListCallback);
    viewModel.products.addOnListChangedCallback(productListCallback);
    viewModel.status.addOnPropertyChangedCallback(statusCallback);
  }

  private final Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      // Copies the view model's refreshing flag onto the swipe spinner, whichever way it changes.
      binding.swipeRefresh.setRefreshing(viewModel.refreshing.get());
    }
  };

  /**
   * Receives the whole current list rather than the changed range, so every change rebuilds all
   * banner views.
   */
  private final UnionListChangedCallback<Banner> bannerListCallback = new UnionListChangedCallback<Banner>() {
    @Override
    protected void onListUpdated(@NonNull ObservableList<Banner> changedList) {
      showBanners(changedList);
    }
  };

  /**
   * Hands over the whole list in the same way; showProducts decides whether to create the adapter
   * or update it.
   */
  private final UnionListChangedCallback<Product> productListCallback = new UnionListChangedCallback<Product>() {
    @Override
    protected void onListUpdated(@NonNull ObservableList<Product> changedList) {
      showProducts(changedList);
    }
  };

  private final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      binding.statusLayout.setStatus(viewModel.status.get());
    }
  };

  /**
   * Rebuilds the carousel from scratch: one centre-cropped ImageView per banner, loaded with Glide
   * and rounded by 10 pixels, with the indicator shown only for two or more banners. Example: a
   * single banner gives a visible frame, a hidden indicator and no timer, because startBannerTimer
   * needs a count above one.
   */
  private void showBanners(@NonNull List<Banner> banners) {
    FrameLayout frameLayout = binding.frameLayout;
    // Banners are only shown for category 2.
    if (banners.isEmpty() || (viewModel != null && viewModel.getCategoryId() != 2)) {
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
          // link. The banner1 string serves as event id, key and value.
          if (Navigator.navigate(context, banner.link)) {
            String banner1 = getString(R.string.banner1);
            HashMap<String, Object> map = new HashMap<>();
            map.put(banner1, banner1);
            MobclickAgent.onEventObject(context, banner1, map);
          }
        });
        bannerViews.add(bannerView);

        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10));
        // Glide.with on the fragment ties the image load to the fragment's lifecycle.
        Glide.with(MainProductsFragment.this).load(banner.imageUrl).apply(options).into(bannerView);
      }
      frameLayout.setVisibility(View.VISIBLE);
      // The views reach the adapter before the indicator refresh and before startBannerTimer
      // checks bannersAdapter.getCount().
      bannersAdapter.setViews(bannerViews);
      final IconPageIndicator indicator = binding.pageIndicator;
      indicator.notifyDataSetChanged();
      indicator.setVisibility(bannerViews.size() > 1 ? View.VISIBLE : View.GONE);
      startBannerTimer();
    }
  }

  /**
   * The first call creates the adapter from the list and attaches it with a vertical
   * LinearLayoutManager; later calls pass the list to setItems.
   */
  private void showProducts(@NonNull List<Product> list) {
    if (productsAdapter == null) {
      Context context = requireContext();
      productsAdapter = new ProductsAdapter(context, list);
      binding.productsRecycler.setLayoutManager(new LinearLayoutManager(context));
      binding.productsRecycler.setAdapter(productsAdapter);
    } else {
      productsAdapter.setItems(list);
    }
  }

  private final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      // Pauses the carousel and asks for a refreshing reload; the timer starts again when
      // showBanners receives a non-empty list.
      stopBannerTimer();
      viewModel.loadProducts(true);
      // The adapter may not exist yet if no product list has arrived.
      if (productsAdapter != null) productsAdapter.setLoadState(0);
    }
  };

  /**
   * The first tick comes five seconds after start, then one every five seconds. Ticks are observed
   * on the main thread because autoScrollBanner moves the pager. An error disposes the timer
   * through stopBannerTimer.
   */
  private void startBannerTimer() {
    if (bannerTimer != null) return;
    if (bannersAdapter.getCount() <= 1) return;
    bannerTimer = io.reactivex.Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(t -> autoScrollBanner(), throwable -> stopBannerTimer());
  }

  /**
   * Can be called any number of times: it disposes only a live timer and clears the field so
   * startBannerTimer can start a new one.
   */
  private void stopBannerTimer() {
    if (bannerTimer != null) {
      bannerTimer.dispose();
      bannerTimer = null;
    }
  }
}
