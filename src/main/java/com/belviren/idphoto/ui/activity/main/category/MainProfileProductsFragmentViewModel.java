/*
 * Holds the observable state for MainProfileProductsFragment and loads the profile product list,
 * whose request takes no query parameters. loadProfileProducts sets refreshing and status, runs
 * the request, and on the result replaces or extends profileProducts and sets the final status.
 * reload is its refreshing form. banners is only ever cleared here, on a refreshing load.
 */
package com.belviren.idphoto.ui.activity.main.category;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.bean.ProfileProductSearchResult;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MainProfileProductsFragmentViewModel extends BaseViewModel {
  public final ObservableList<Banner> banners = new ObservableArrayList<>();
  public final ObservableList<ProfileProduct> profileProducts = new ObservableArrayList<>();
  /**
   * Starts at loading, before any request has run.
   */
  public final ObservableField<StatusLayout.Status> status = new ObservableField<>(StatusLayout.Status.loading);
  public final ObservableBoolean refreshing = new ObservableBoolean(false);

  public MainProfileProductsFragmentViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * With refresh true the result replaces the list; with false it is appended. While the request
   * runs, status shows loading only if the list is empty, so existing items stay visible.
   */
  public void loadProfileProducts(final boolean refresh) {
    refreshing.set(refresh);
    status.set(profileProducts.isEmpty() ? StatusLayout.Status.loading : StatusLayout.Status.success);
    // Bound to the view model's lifecycle provider, so the subscription ends with that lifecycle.
    ApiClient.getInstance()
        .getApiService()
        .queryProfileProductBrief()
        .map(ApiRetMapperFunction.create())
        .compose(new IoMainScheduler())
        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
        .subscribe(new ImpDisposableObserver<ProfileProductSearchResult>(this) {
          @Override
          public void onNext(@NonNull ProfileProductSearchResult profileProductSearchResult) {
            // clear and addAll notify observers separately, so the fragment sees empty lists
            // first, which hides the banner frame, and then the new items.
            if (refresh) {
              banners.clear();
              profileProducts.clear();
            }
            profileProducts.addAll(profileProductSearchResult.getProfileProducts());
            refreshing.set(false);
            // Example: a response with no items sets empty; one with 3 items sets success.
            if (profileProducts.isEmpty()) {
              status.set(StatusLayout.Status.empty);
            } else {
              status.set(StatusLayout.Status.success);
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {
            super.onError(e);
            ToastUtils.showShortToast(R.string.net_error);
            refreshing.set(false);
            if (profileProducts.isEmpty()) {
              status.set(StatusLayout.Status.error);
            }
          }
        });
  }

  /**
   * Used by the fragment's loadData; it always passes true, so results replace the list.
   */
  public void reload() {
    loadProfileProducts(true);
  }
}
