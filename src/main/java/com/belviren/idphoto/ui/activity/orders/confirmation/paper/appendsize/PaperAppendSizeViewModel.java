/*
 * Holds the extra-size selection for one paper order and turns it into new digital order items on
 * submit. updateOption merges each option change into optionsField, keyed by product and
 * background color and dropping zero counts, and applyOptions then recomputes totalPrice from the
 * channel prices. As the CurrentOptionsProvider it gives each tab the order's main item and the
 * current selection. submit resolves every selected option into a DigitalOrder and hands the
 * extended order to PaperAppendSizeActivity. An option is resolved from the processed-item cache,
 * from the main item or an appended item with the same product and color, or by processing the
 * main item's raw image on the server. setOrder must run before submit or any provider call.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.ClothesAssembleResult;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.TypesetMakeResult;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ClothesAssembleParams;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.TypesetMakeParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.ProcessedItemCache;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PaperAppendSizeViewModel extends BaseViewModel
        implements PaperAppendSizeProductsViewModel.CurrentOptionsProvider {

    /**
     * Null until the first updateOption, and submit treats null as nothing chosen; each update
     * stores a new list instead of editing the old one.
     */
    public final ObservableField<List<AppendProductOption>> optionsField = new ObservableField<>();
    /**
     * The sum of all option prices, recomputed on every update and observed by the activity.
     */
    public final ObservableInt totalPrice = new ObservableInt(0);

    private OrderConfirmation.PaperOrder order;

    public PaperAppendSizeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the first appended item with the same product id and background color, or null when
     * none matches.
     */
    private OrderConfirmation.DigitalOrder findSameOrder(@NonNull AppendProductOption other) {
        for (OrderConfirmation.DigitalOrder order : order.appendedItems) {
            if (other.isSameItem(order)) {
                return order;
            }
        }
        return null;
    }

    public void submit() {
        // updateOption keeps only options with a positive count, so every option here yields one
        // ordered item.
        List<AppendProductOption> options = optionsField.get();
        // If no option was ever changed, or c is not this activity, finish() runs and no orders are
        // built.
        if (options == null || !(context instanceof PaperAppendSizeActivity)) {
            finish();
            return;
        }

        // The progress dialog is dismissed in both onNext and onError.
        showDialog();
        buildOrders(options)
                .compose(new IoMainScheduler<List<OrderConfirmation.DigitalOrder>>())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<List<OrderConfirmation.DigitalOrder>>(this) {
                    @Override
                    public void onNext(@NonNull List<OrderConfirmation.DigitalOrder> data) {
                        PaperAppendSizeViewModel.this.dismissDialog();

                        // The activity returns the order produced by appendNewItems, not the order
                        // field.
                        OrderConfirmation.PaperOrder newOrder = order.appendNewItems(data);
                        ((PaperAppendSizeActivity) PaperAppendSizeViewModel.this.context).finishWithOrder(newOrder);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        PaperAppendSizeViewModel.this.dismissDialog();
                        // toList emits nothing once any option's request fails, so no partial
                        // order is returned and only the first error's message is shown.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public OrderConfirmation.DigitalOrder getCurrentOrder() {
        // The item that extra sizes are made from and that tabs take their default color from.
        return order.mainItem;
    }

    @Override
    public List<AppendProductOption> getCurrentOptions() {
        List<AppendProductOption> optionsList = optionsField.get();
        // The list is wrapped read-only, and updateOption copies it before editing.
        return optionsList == null ? Collections.<AppendProductOption>emptyList() : Collections.unmodifiableList(optionsList);
    }

    public void setOrder(@NonNull OrderConfirmation.PaperOrder order) {
        this.order = order;
    }

    private void applyOptions(@NonNull List<AppendProductOption> options) {
        optionsField.set(options);

        // Example: printPrice 500 and overprintPrice 200 give 500 for one copy and 500 + 200 * 2 =
        // 900 for three; a count of zero or less adds nothing.
        int totalPrice = 0;
        // Prices come from the app-wide channel price data, read again on each recalculation.
        ChannelPrice.CommonPriceSet priceSet = AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet;
        for (AppendProductOption option : options) {
            if (option.count <= 0) {
                continue;
            }
            int price = priceSet.printPrice + priceSet.overprintPrice * (option.count - 1);
            totalPrice += price;
        }

        this.totalPrice.set(totalPrice);
    }

    public void updateOption(AppendProductOption option) {
        boolean updated = false;
        // Editing a copy gives optionsField a new list reference, which ObservableField.set needs
        // before it notifies observers.
        List<AppendProductOption> newOptions = new ArrayList<>(getCurrentOptions());

        for (int i = 0; i < newOptions.size(); ++i) {
            if (!newOptions.get(i).isSameItem(option)) {
                continue;
            }

            // The match is removed and, for a positive count, the new option goes back at the same
            // index so the list order holds; a count of zero or less deletes the entry.
            newOptions.remove(i);
            if (option.count > 0) {
                newOptions.add(i, option);
            }

            updated = true;
            break;
        }

        // An unmatched option with a positive count is appended, while an unmatched zero count
        // leaves the list as it was.
        if (!updated && option.count > 0) {
            newOptions.add(option);
        }

        applyOptions(newOptions);
    }

    private Observable<List<OrderConfirmation.DigitalOrder>> buildOrders(@NonNull List<AppendProductOption> options) {
        // flatMap emits as results arrive, and cached or matched items complete at once while
        // processed ones wait on the network, so the resulting list need not follow the options
        // order.
        return Observable.fromIterable(options)
                .flatMap((Function<AppendProductOption, ObservableSource<OrderConfirmation.DigitalOrder>>) option -> {
                    ProcessedItemCache cache = ProcessedItemCache.getInstance();
                    // First choice is an item already processed for this product and color, reused
                    // with the option's count.
                    OrderConfirmation.DigitalOrder cachedItem = cache.get(option.product, option.bgColor);
                    if (cachedItem != null) {
                        return Observable.just(cachedItem.copyWithCount(option.count));
                    }

                    OrderConfirmation.DigitalOrder sameOrder = order.mainItem;
                    // Next come the main item itself, then an appended item, when product and
                    // color match.
                    if (option.isSameItem(sameOrder)) {
                        return Observable.just(sameOrder.copyWithCount(option.count));
                    }

                    sameOrder = findSameOrder(option);
                    if (sameOrder != null) {
                        return Observable.just(sameOrder.copyWithCount(option.count));
                    }

                    // Otherwise a new item is made from the main item's raw image, clothes, beauty
                    // and enhance settings.
                    sameOrder = order.mainItem;
                    Observable<OrderConfirmation.DigitalOrderImage> processImage = processImage(sameOrder, option);

                    final OrderConfirmation.DigitalOrder finalOrder1 = sameOrder;
                    return processImage.flatMap(new Function<OrderConfirmation.DigitalOrderImage, ObservableSource<OrderConfirmation.DigitalOrder>>() {
                        @Override
                        public ObservableSource<OrderConfirmation.DigitalOrder> apply(OrderConfirmation.DigitalOrderImage image) {
                            return createOrder(finalOrder1, option, image);
                        }
                    }).doOnNext(new Consumer<OrderConfirmation.DigitalOrder>() {
                        @Override
                        public void accept(OrderConfirmation.DigitalOrder order) {
                            // Stores each newly made item in ProcessedItemCache, the cache the
                            // first lookup above reads.
                            cache.put(order);
                        }
                    });
                })
                .toList()
                .toObservable();
    }

    private Observable<OrderConfirmation.DigitalOrder> createOrder(@NonNull OrderConfirmation.DigitalOrder order,
                                                                   @NonNull AppendProductOption option,
                                                                   @NonNull OrderConfirmation.DigitalOrderImage image) {
        // The typeset request combines the product, the color, the clothes name (null without
        // clothes), the beauty and enhance flags and the processed image's fid.
        TypesetMakeParams params = new TypesetMakeParams(
                option.product.id,
                option.bgColor,
                order.clothesItem == null ? null : order.clothesItem.name,
                order.isBeautyOn,
                order.isEnhanceOn,
                image.fid);
        return ApiClient.getInstance().getApiService()
                .makeTypeset(params)
                .map(ApiRetMapperFunction.<TypesetMakeResult>create())
                .map(new Function<TypesetMakeResult, OrderConfirmation.DigitalOrder>() {
                    @Override
                    public OrderConfirmation.DigitalOrder apply(TypesetMakeResult result) {
                        // The new item takes its product, count and color from the option, and its
                        // effects and clothes from the main item; result.url comes from the
                        // typeset response.
                        return new OrderConfirmation.DigitalOrder(option.product, option.count, option.bgColor,
                                order.isBeautyOn, order.isEnhanceOn, order.clothesItem, image,
                                result.url, false);
                    }
                });
    }

    private Observable<OrderConfirmation.DigitalOrderImage> processImage(@NonNull final OrderConfirmation.DigitalOrder order,
                                                                         @NonNull final AppendProductOption option) {
        ApiService service = ApiClient.getInstance().getApiService();
        // Processing starts from the main item's raw image key together with the option's product
        // id.
        Observable<ImageProcessResult> observable = service.processImage(new ImageProcessParams(option.product.id, order.image.rawImageKey))
                .map(ApiRetMapperFunction.<ImageProcessResult>create());

        // Without clothes one request is enough; with clothes a second request assembles them
        // using the fid from image processing.
        if (order.clothesItem == null) {
            return observable.map(new Function<ImageProcessResult, OrderConfirmation.DigitalOrderImage>() {
                @Override
                public OrderConfirmation.DigitalOrderImage apply(ImageProcessResult result) {
                    // The image keeps the processing fid and the raw key, with its picture from
                    // getProcessedImage for the option's color and the main item's flags.
                    return new OrderConfirmation.DigitalOrderImage(result.fid, result.getProcessedImage(option.bgColor, order.isBeautyOn, order.isEnhanceOn), order.image.rawImageKey);
                }
            });
        }

        final AppendProductOption finalOption = option;
        return observable.flatMap(new Function<ImageProcessResult, ObservableSource<OrderConfirmation.DigitalOrderImage>>() {
            @Override
            public ObservableSource<OrderConfirmation.DigitalOrderImage> apply(final ImageProcessResult result) {
                ClothesAssembleParams params = new ClothesAssembleParams(finalOption.product.id, order.clothesItem.name, result.fid);
                return service.assembleClothes(params)
                        .map(ApiRetMapperFunction.<ClothesAssembleResult>create())
                        .map(new Function<ClothesAssembleResult, OrderConfirmation.DigitalOrderImage>() {
                            @Override
                            public OrderConfirmation.DigitalOrderImage apply(ClothesAssembleResult clothesAssembleResult) {
                                // The fid stays the one from image processing rather than from
                                // clothes assembly, and createOrder later sends that fid to
                                // typesetting.
                                return new OrderConfirmation.DigitalOrderImage(result.fid, clothesAssembleResult.getProcessedImage(option.bgColor, order.isBeautyOn, order.isEnhanceOn), order.image.rawImageKey);
                            }
                        });
            }
        });
    }
}
