/*
 * Loads hot searches and keyword search results from the API and exposes them, with a UiState, to
 * SearchActivity. Each request maps the API response through ApiRetMapperFunction, runs through
 * IoMainScheduler and is bound to the lifecycle provider. On success the list is published before
 * uiState, so the activity's state handler already sees the new data when it runs. On error the
 * exception message is shown as a toast, and the lists and uiState are not changed here.
 */
package com.belviren.idphoto.ui.activity.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.HotProductSearchResult;
import com.belviren.idphoto.api.bean.ProductSearchResult;
import com.belviren.idphoto.api.params.ProductSearchParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SearchViewModel extends BaseViewModel {

    public final ObservableField<List<HotProductSearchResult.HotProductItem>> hotProducts = new ObservableField<>();
    public final ObservableField<List<ProductSearchResult.ProductItem>> products = new ObservableField<>();
    /**
     * Starts at none so the activity hides every area until data arrives.
     */
    public final ObservableField<UiState> uiState = new ObservableField<>(UiState.none);

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void searchProducts(@NonNull String text) {
        ProductSearchParams productSearchParams = new ProductSearchParams(text);
        ApiClient.getInstance()
                .getApiService()
                .searchProducts(productSearchParams)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<ProductSearchResult>(this) {
                    @Override
                    public void onNext(@NonNull ProductSearchResult productSearchResult) {
                        List<ProductSearchResult.ProductItem> items = productSearchResult.getProducts();
                        products.set(items);
                        // An empty result shows the no-result view, and any items show the list;
                        // products is set either way, so a later switch to list reads the latest
                        // result.
                        if (items.isEmpty()) {
                            uiState.set(UiState.empty);
                        } else {
                            uiState.set(UiState.list);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    public void hideLoading() {
        finish();
    }

    public void loadHotProducts() {
        ApiClient.getInstance()
                .getApiService()
                .searchHotProducts()
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<HotProductSearchResult>(this) {
                    @Override
                    public void onNext(@NonNull HotProductSearchResult hotProductSearchResult) {
                        List<HotProductSearchResult.HotProductItem> items = hotProductSearchResult.getProducts();
                        hotProducts.set(items);
                        // No hot items maps to none, which hides the hot searches container.
                        if (items.isEmpty()) {
                            uiState.set(UiState.none);
                        } else {
                            uiState.set(UiState.hot);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    public void goToMainTab() {
        MainActivity.startMainCategory(context, 4);
    }

    /**
     * States drawn by SearchActivity.updateUiState: none hides everything, hot shows the hot
     * chips, empty shows the search container, and list shows the result list.
     */
    public enum UiState {
        none,
        hot,
        empty,
        list
    }
}
