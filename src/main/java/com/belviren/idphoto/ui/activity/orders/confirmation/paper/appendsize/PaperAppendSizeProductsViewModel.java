/*
 * Loads the products of one category and turns each one into an AppendProductOption for the list.
 * setup must run first, because it stores the category id and the options provider that
 * buildOptions reads, and it then starts a fetch. Each option is preset from the provider. Its
 * color prefers the main order's color, and an option already selected for the same product takes
 * over its count and color. The fragment observes status, and loading is true while a reset fetch
 * is in flight.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.ProductList;
import com.belviren.idphoto.api.params.ProductBriefQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PaperAppendSizeProductsViewModel extends BaseViewModel {

    public final ObservableList<AppendProductOption>    options   = new ObservableArrayList<>();
    public final ObservableField<StatusLayout.Status>   status    = new ObservableField<>();
    public final ObservableBoolean                      loading   = new ObservableBoolean();
    private      int                                    categoryId;
    private      CurrentOptionsProvider                 optionsProvider;

    public PaperAppendSizeProductsViewModel(@NonNull Application application) {
        super(application);
    }

    public void setup(int categoryId, @NonNull CurrentOptionsProvider optionsProvider) {
        this.categoryId = categoryId;
        this.optionsProvider = optionsProvider;

        // Always a reset fetch.
        fetchProducts(true);
    }

    public void fetchProducts(final boolean reset) {
        loading.set(reset);
        // The loading state shows only when nothing is listed yet; a reload with options present
        // keeps showing them as success.
        status.set(options.isEmpty() ? StatusLayout.Status.loading : StatusLayout.Status.success);

        ApiClient.getInstance()
                 .getApiService()
                 .queryProductBrief(new ProductBriefQueryParams(categoryId))
                 .map(ApiRetMapperFunction.<ProductList>create())
                 .compose(new IoMainScheduler<ProductList>())
                 .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                 .subscribe(new ImpDisposableObserver<ProductList>(this) {
                     @Override
                     public void onNext(@NonNull ProductList data) {
                         // buildOptions clears the list itself before adding, so after a response
                         // the list holds only that response's products either way.
                         if (reset) {
                             options.clear();
                         }

                         buildOptions(data.getProducts());
                         loading.set(false);

                         if (options.isEmpty()) {
                             status.set(StatusLayout.Status.empty);
                         } else {
                             status.set(StatusLayout.Status.success);
                         }
                     }

                     @Override
                     public void onError(@NonNull Throwable e) {
                         super.onError(e);
                         ToastUtils.showShortToast(R.string.net_error);
                         loading.set(false);

                         // After a failed reload the existing list stays on screen; the error
                         // state appears only when nothing was loaded before.
                         if (options.isEmpty()) {
                             status.set(StatusLayout.Status.error);
                         }
                     }
                 });
    }

    private void buildOptions(@NonNull List<Product> products) {
        // Read from the provider on every load, so the options reflect what was already selected
        // in any tab.
        int bgColor = optionsProvider.getCurrentOrder().bgColorId;
        List<AppendProductOption> currentOptions = optionsProvider.getCurrentOptions();

        List<AppendProductOption> options = new ArrayList<>();

        for (Product product : products) {
            AppendProductOption option = new AppendProductOption(product);

            List<Integer> bgColors = product.getBgColors();
            // A product with no colors keeps the constructor default of 0.
            if (!bgColors.isEmpty()) {
                // Defaults to the product's first color: colors [2, 5] with a main order color of
                // 5 end as 5, and with a main color of 7 they end as 2.
                option.bgColor = bgColors.get(0);

                for (Integer color : bgColors) {
                    // color is an Integer unboxed against the int, so the comparison is by value.
                    if (color == bgColor) {
                        option.bgColor = color;
                        break;
                    }
                }
            }

            // Matching is by product id only, so a stored selection also overrides the color
            // chosen above; with no break, the last stored option with that id wins.
            for (AppendProductOption cur : currentOptions) {
                if (option.product.id == cur.product.id) {
                    option.count = cur.count;
                    option.bgColor = cur.bgColor;
                }
            }

            options.add(option);
        }

        // Replaces the whole list, which observers see as a clear followed by one add of all
        // items.
        this.options.clear();
        this.options.addAll(options);
    }

    /**
     * Implemented by PaperAppendSizeViewModel; getCurrentOptions may return an empty list when
     * nothing has been chosen.
     */
    public interface CurrentOptionsProvider {
        OrderConfirmation.DigitalOrder getCurrentOrder();

        List<AppendProductOption> getCurrentOptions();
    }
}
