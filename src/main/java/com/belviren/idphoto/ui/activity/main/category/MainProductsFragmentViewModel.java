/*
 * Holds the state behind MainProductsFragment as observable fields and loads the product list for
 * one category. setCategory stores the id and starts a refreshing load. loadProducts sends the
 * request with that id and, on success or failure, updates products, refreshing and status, which
 * the fragment observes. banners is only cleared here, on a refreshing load.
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
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.ProductList;
import com.belviren.idphoto.api.params.ProductBriefQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MainProductsFragmentViewModel extends BaseViewModel {
  public final ObservableList<Banner> banners = new ObservableArrayList<>();
  public final ObservableList<Product> products = new ObservableArrayList<>();
  /**
   * Starts at loading, before any request has run.
   */
  public final ObservableField<StatusLayout.Status> status = new ObservableField<>(StatusLayout.Status.loading);
  public final ObservableBoolean refreshing = new ObservableBoolean(false);

  /**
   * Set only by setCategory and read when the query is built, so it must be set before
   * loadProducts runs.
   */
  private int categoryId;

  public MainProductsFragmentViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * With refresh true the response replaces the list; with false it is appended. During the
   * request status stays success when items are already shown, so a reload does not blank the
   * page, and shows loading only for an empty list.
   */
  public void loadProducts(final boolean refresh) {
    refreshing.set(refresh);
    status.set(products.isEmpty() ? StatusLayout.Status.loading : StatusLayout.Status.success);
    // The subscription is bound to the view model's lifecycle provider, so it ends with that
    // lifecycle.
    ApiClient.getInstance()
        .getApiService()
        .queryProductBrief(new ProductBriefQueryParams(categoryId))
        .map(ApiRetMapperFunction.create())
        .compose(new IoMainScheduler())
        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
        .subscribe(new ImpDisposableObserver<ProductList>(this) {
          @Override
          public void onNext(@NonNull ProductList productList) {
            // clear and addAll notify observers separately, so the fragment first sees empty
            // lists, which hides the banner frame, and then the new products.
            if (refresh) {
              banners.clear();
              products.clear();
            }
            products.addAll(productList.getProducts());
            refreshing.set(false);
            // Example: a refresh returning no products leaves the list empty and sets empty; one
            // returning 4 products sets success.
            if (products.isEmpty()) {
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
            if (products.isEmpty()) {
              status.set(StatusLayout.Status.error);
            }
          }
        });
  }

  /**
   * The id is stored before the load because loadProducts reads it when building the query.
   */
  public void setCategory(int category) {
    categoryId = category;
    loadProducts(true);
  }

  /**
   * Read by the fragment's showBanners to decide whether the carousel is shown.
   */
  public int getCategoryId() {
    return categoryId;
  }
}
