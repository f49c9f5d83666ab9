/*
 * Drives a photo preview screen: loadProduct fills observable state from a product and an
 * image-processing result (check texts, supported background colours, clothes rows and feature
 * toggles), then starts the first image request. Each later option change goes through
 * processImage, which disposes the running request, snapshots the current options and, on success,
 * stores the preview and typeset URLs and rebuilds the digital order via setOrder. The private
 * product and processResult are set by loadProduct and read by every request helper, so
 * loadProduct must run before any option setter. updateButtons joins the typeset URL with the
 * user's saved address to open a paper-order confirmation.
 */
package com.belviren.idphoto.ui.activity.photo.preview;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.ClothesAssembleResult;
import com.belviren.idphoto.api.bean.ClothesItem;
import com.belviren.idphoto.api.bean.CustomProduct;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.TypesetMakeResult;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.params.ClothesAssembleParams;
import com.belviren.idphoto.api.params.TypesetMakeParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivity;
import com.belviren.idphoto.utils.Optional;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The observable fields are bound by layouts. product, processResult, the clothes cache and the
 * current request disposable are private state shared by the request helpers.
 */
public class PhotoPreviewViewModel extends OrderConfirmationPayableViewModel {

    /**
     * 检测说明
     */
    public final ObservableField<List<String>> checkDescriptions = new ObservableField<>();

    /**
     * 当前选中的tab
     */
    public final ObservableInt selectedTab = new ObservableInt(0);

    /**
     * 背景色
     */
    public final ObservableField<SupportedBackgroundColors> backgroundColors = new ObservableField<>();
    /**
     * Starts at 1, but loadProduct replaces it with the first colour the product supports; values
     * 1 to 4 match the supportsColorN flags of SupportedBackgroundColors.
     */
    public final ObservableInt selectedBackgroundColor = new ObservableInt(1);

    /**
     * 选择服饰
     */
    public final ObservableList<ClothesOptionItemViewModel> clothesOptions = new ObservableArrayList<>();
    /**
     * Each clothes row inflates this layout and receives its item view model through the viewModel
     * binding variable.
     */
    public final ItemBinding<ClothesOptionItemViewModel> clothesItemBinding =
            ItemBinding.of(BR.viewModel, R.layout.layout_photo_preview_clothes_item);
    /**
     * The list itself does not change when the selection changes, so selectClothes and
     * cancelClothes call notifyDataSetChanged on this adapter to redraw the rows.
     */
    public final BindingRecyclerViewAdapter<ClothesOptionItemViewModel> clothesAdapter = new BindingRecyclerViewAdapter<>();

    /**
     * loadProduct sets these visibility flags again on every call; only printVisible depends on
     * the channel and product type.
     */
    public final ObservableBoolean colorVisible = new ObservableBoolean(true);
    public final ObservableBoolean clothesVisible = new ObservableBoolean(true);
    public final ObservableBoolean beautyVisible = new ObservableBoolean(true);
    public final ObservableBoolean printVisible = new ObservableBoolean(true);
    public final ObservableBoolean beautyEnabled = new ObservableBoolean(false);
    public final ObservableBoolean enhanceEnabled = new ObservableBoolean(false);
    public final ObservableField<ClothesItem> selectedClothes = new ObservableField<>();

    /**
     * Set at the start of each processImage call and cleared only by its error or completion
     * handler; refreshing is raised only for clothes changes.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableField<String> previewImageUrl = new ObservableField<>();
    public final ObservableField<String> typesetImageUrl = new ObservableField<>();
    /**
     * Overwritten on every processImage call with the original image for the chosen background
     * colour.
     */
    private String originalImageUrl;

    private Product product;
    private ImageProcessResult processResult;

    /**
     * Keyed by clothes name, so choosing the same clothes again reuses the earlier assemble result
     * instead of making another request.
     */
    private final Map<String, ClothesAssembleResult> clothesAssembleCache = new HashMap<>();
    /**
     * Holds the latest processImage subscription so the next call can dispose it first, which
     * stops an older response from overwriting newer URLs.
     */
    private Disposable processDisposable;

    public PhotoPreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a quantity-1 digital order from the current options and the stored preview and
     * typeset URLs, with the share flag taken from shareDiscountHelper. It runs after loadProduct
     * and after each successful processImage.
     */
    private void submitDigitalOrder() {
        OrderConfirmation.DigitalOrderImage image = new OrderConfirmation.DigitalOrderImage(
                processResult.fid, previewImageUrl.get(), processResult.imageKey
        );
        OrderConfirmation.DigitalOrder order = new OrderConfirmation.DigitalOrder(
                product,
                1,
                selectedBackgroundColor.get(),
                beautyEnabled.get(),
                enhanceEnabled.get(),
                selectedClothes.get(),
                image,
                typesetImageUrl.get(),
                shareDiscountHelper.isShared()
        );
        setOrder(order);
    }

    /**
     * Delegates straight to the superclass pay(); no user data is reloaded here.
     */
    public void refreshUser() {
        super.pay();
    }

    /**
     * requireNonNull runs while the chain is being built, so a null typeset URL throws to the
     * caller instead of reaching onError.
     */
    public void updateButtons() {
        showDialog(context.getString(R.string.loading));

        // Observable.just emits a single item, so the zip emits at most one pair of typeset URL
        // and address lookup result.
        Observable.zip(
                Observable.just(Objects.requireNonNull(typesetImageUrl.get())),
                fetchUserAddress(),
                Pair::new
        ).compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(
                        new ImpDisposableObserver<Pair<String, Optional<UserAddress>>>(this) {
                            @Override
                            public void onNext(@NonNull Pair<String, Optional<UserAddress>> pair) {
                                PhotoPreviewViewModel.this.dismissDialog();
                                String typesetUrl = pair.first;
                                // The optional is empty when the lookup failed or returned an
                                // invalid address, as mapped in fetchUserAddress.
                                UserAddress address = pair.second.get();

                                OrderConfirmation.DigitalOrderImage image = new OrderConfirmation.DigitalOrderImage(
                                        processResult.fid, previewImageUrl.get(), processResult.imageKey
                                );
                                // Unlike submitDigitalOrder, this order passes false for the last
                                // flag instead of the share state, and the typeset URL comes from
                                // the zipped pair.
                                OrderConfirmation.DigitalOrder order = new OrderConfirmation.DigitalOrder(product,
                                        1,
                                        selectedBackgroundColor.get(),
                                        beautyEnabled.get(),
                                        enhanceEnabled.get(),
                                        selectedClothes.get(),
                                        image,
                                        typesetUrl,
                                        false);
                                OrderConfirmation.PaperOrder order2 = new OrderConfirmation.PaperOrder(order, address, 0);
                                PaperOrderConfirmationActivity.start(context, order2);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                PhotoPreviewViewModel.this.dismissDialog();
                                ToastUtils.showShortToast(e.getMessage());
                            }
                        }
                );
    }

    public Product getProduct() {
        return product;
    }

    /**
     * resetState runs first, and the fields are assigned before anything else because processImage
     * and submitDigitalOrder read product and processResult.
     */
    public void loadProduct(@NonNull Product product, @NonNull ImageProcessResult processResult) {
        super.resetState();
        this.product = product;
        this.processResult = processResult;

        List<String> descriptions = new ArrayList<>();
        for (ImageProcessResult.CheckResult checkResult : processResult.getCheckResults()) {
            descriptions.add(checkResult.desc);
        }
        this.checkDescriptions.set(descriptions);

        /* 检测该商品支持的背景颜色 */
        AppBaseDataModel dataModel = AppBaseDataModel.getInstance();
        // An empty colour list is given the single colour 1, which also meets the non-empty rule
        // of SupportedBackgroundColors: [] becomes [1], so singleColor is true with value 1.
        List<Integer> colors = product.getBgColors();
        if (colors.isEmpty()) {
            colors.add(1);
        }
        backgroundColors.set(new SupportedBackgroundColors(colors));
        // The first listed colour is the default; for [3, 1] the selection becomes 3.
        selectedBackgroundColor.set(colors.get(0));

        /* 查询常用服装 */
        List<ClothesItem> clothesItems = dataModel.getSystemConfigs().getClothesItems();
        // Rows are cleared before rebuilding so that a repeated loadProduct does not duplicate
        // clothes options.
        clothesOptions.clear();
        for (ClothesItem item : clothesItems) {
            ClothesOptionItemViewModel model = new ClothesOptionItemViewModel(this, item);
            clothesOptions.add(model);
        }

        /* 是否为定制证件照 */
        ChannelPrice channelPrice = dataModel.getChannelPrice();
        // Custom products read the customizePriceSet and standard ones read the idPhotoPriceSet;
        // the chosen set decides the default enhance state.
        boolean isCustom = product instanceof CustomProduct;
        ChannelPrice.IDPhotoPriceSet priceSet = isCustom ? channelPrice.customizePriceSet : channelPrice.idPhotoPriceSet;

        colorVisible.set(true);

        clothesVisible.set(true);

        beautyVisible.set(true);

        /* 默认关闭美颜 */
        beautyEnabled.set(false);
        enhanceEnabled.set(priceSet.isEnhanceEnabled());

        /* 印刷服务是否开启 */
        printVisible.set(channelPrice.isPrintEnabled() && !isCustom);

        // Starts the first preview request with no callbacks; the order is then rebuilt again when
        // that request succeeds.
        processImage(null, null);

        submitDigitalOrder();
    }

    public boolean isStandardProduct() {
        return !(product instanceof CustomProduct);
    }

    /**
     * An unchanged value returns early, so onSuccess is not run and no request is made.
     */
    public void setEnhanceEnabled(boolean enhance, Runnable onSuccess) {
        if (enhanceEnabled.get() == enhance) {
            return;
        }
        enhanceEnabled.set(enhance);
        processImage(onSuccess, null);
    }

    public void setBeautyEnabled(boolean enable, Runnable onSuccess) {
        if (beautyEnabled.get() == enable) {
            return;
        }
        // The same localized string serves as the analytics event id, map key and map value.
        String text = context.getString(enable ? R.string.umeng_turn_on_beauty : R.string.umeng_close_the_beauty);
        HashMap<String, Object> map = new HashMap<>();
        map.put(text, text);
        MobclickAgent.onEventObject(context, text, map);
        beautyEnabled.set(enable);
        processImage(onSuccess, null);
    }

    /**
     * Does nothing when no clothes are selected.
     */
    public void cancelClothes() {
        if (selectedClothes.get() == null) {
            return;
        }
        String text = context.getString(R.string.umeng_cancel_the_dress_up);
        HashMap<String, Object> map = new HashMap<>();
        map.put(text, text);
        MobclickAgent.onEventObject(context, text, map);
        selectedClothes.set(null);
        clothesAdapter.notifyDataSetChanged();
        // refreshing is cleared only when the image request ends.
        refreshing.set(true);
        // doFinally also fires when the request is disposed, including when a newer processImage
        // call cancels it, so refreshing is cleared on every path.
        processImage(null, () -> refreshing.set(false));
    }

    /**
     * There is no unchanged check here, so choosing the same colour again still starts a new
     * request.
     */
    public void setBackgroundColor(int color) {
        selectedBackgroundColor.set(color);
        processImage(null, null);
    }

    public void selectClothes(@NonNull ClothesItem clothesItem) {
        // The comparison is by reference, so a different ClothesItem instance with the same name
        // counts as a new selection.
        if (selectedClothes.get() == clothesItem) {
            return;
        }
        String text = context.getString(R.string.umeng_use_a_make_up_change);
        HashMap<String, Object> map = new HashMap<>();
        map.put(text, text);
        MobclickAgent.onEventObject(context, text, map);
        selectedClothes.set(clothesItem);
        clothesAdapter.notifyDataSetChanged();
        refreshing.set(true);
        processImage(null, () -> refreshing.set(false));
    }

    /**
     * Only records the tab index; nothing else is changed.
     */
    public void subscribePremium(int selectedTab) {
        this.selectedTab.set(selectedTab);
    }

    /**
     * 根据当前选项生成预览图与排版图，旧的请求会被取消
     */
    private void processImage(
            Runnable onSuccess,
            Runnable onFinished
    ) {
        loading.set(true);
        if (processDisposable != null) {
            processDisposable.dispose();
        }

        // Options are copied into finals so that the request lambdas use the values current at
        // this call.
        final ImageProcessResult result = processResult;
        final int backgroundColor = selectedBackgroundColor.get();
        final boolean beauty = beautyEnabled.get();
        final boolean enhance = enhanceEnabled.get();
        final ClothesItem clothesItem = selectedClothes.get();
        originalImageUrl = result.getOriginalImage(backgroundColor);

        // defer builds the zip only when it is subscribed. The preview comes from the local result
        // when no clothes are chosen, or from the assemble result otherwise. The typeset URL is
        // requested only for standard products; for a custom product with no clothes the pair is
        // (processed URL, "").
        processDisposable = Observable.defer((Callable<ObservableSource<? extends Pair<String, String>>>) () ->
                Observable.zip(
                        clothesItem == null ?
                                Observable.just(result.getProcessedImage(backgroundColor, beauty, enhance))
                                : requestClothesAssemble(clothesItem).map(result2 -> result2.getProcessedImage(backgroundColor, beauty, enhance)),
                        isStandardProduct() ? requestTypesetMake().map(result1 -> result1.url) : Observable.just(""),
                        Pair::new
                )
        ).compose(new IoMainScheduler<>())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .doFinally(() -> {
                    if (onFinished != null) {
                        onFinished.run();
                    }
                })
                .subscribe(
                        pair -> {
                            String previewImageUrl = pair.first;
                            String typesetImageUrl = pair.second;
                            this.previewImageUrl.set(previewImageUrl);
                            this.typesetImageUrl.set(typesetImageUrl);
                            submitDigitalOrder();
                            if (onSuccess != null) {
                                onSuccess.run();
                            }
                        },
                        throwable -> {
                            this.loading.set(false);
                            ToastUtils.showLongToast(throwable.getMessage());
                        },
                        () -> {
                            this.loading.set(false);
                        }
                );
    }

    /**
     * A cache hit returns at once with no network call. On a miss, the API response is unwrapped
     * by ApiRetMapperFunction and the result is stored under the clothes name as it passes
     * through.
     */
    private Observable<ClothesAssembleResult> requestClothesAssemble(@NonNull ClothesItem clothesItem) {
        if (clothesAssembleCache.containsKey(clothesItem.name)) {
            return Observable.just(Objects.requireNonNull(clothesAssembleCache.get(clothesItem.name)));
        } else {
            ClothesAssembleParams params = new ClothesAssembleParams(
                    product.id,
                    clothesItem.name,
                    processResult.fid
            );
            return ApiClient.getInstance().getApiService()
                    .assembleClothes(params)
                    .map(ApiRetMapperFunction.create())
                    .doOnNext((Consumer<ClothesAssembleResult>) result -> {
                        clothesAssembleCache.put(clothesItem.name, result);
                    });
        }
    }

    /**
     * Reads the options from the fields when called and sends the clothes name, or null when none
     * is selected.
     */
    private Observable<TypesetMakeResult> requestTypesetMake() {
        ClothesItem clothesItem = selectedClothes.get();
        TypesetMakeParams params = new TypesetMakeParams(
                product.id,
                selectedBackgroundColor.get(),
                clothesItem == null ? null : clothesItem.name,
                beautyEnabled.get(),
                enhanceEnabled.get(),
                processResult.fid
        );
        return ApiClient.getInstance().getApiService()
                .makeTypeset(params)
                .map(ApiRetMapperFunction.create());
    }

    /**
     * An invalid address is turned into an exception, and onErrorReturnItem then maps that and any
     * other error, such as a network failure, to an empty optional. The address lookup therefore
     * never fails the zip in updateButtons.
     */
    private Observable<Optional<UserAddress>> fetchUserAddress() {
        return ApiClient.getInstance().getApiService().queryUserAddress()
                .map(ApiRetMapperFunction.create())
                .map(userAddress -> {
                    if (userAddress.isInvalid()) {
                        throw new IllegalStateException("no address");
                    } else {
                        return Optional.of(userAddress);
                    }
                })
                .onErrorReturnItem(Optional.empty());
    }

    /**
     * Flattens a colour list into flags for colours 1 to 4. For example, [2, 4] gives
     * supportsColor2 and supportsColor4, with singleColor false and singleColorValue -1, while [3]
     * gives singleColor true and value 3.
     */
    public static final class SupportedBackgroundColors {

        public final boolean singleColor;
        public final int singleColorValue;

        public final boolean supportsColor1;
        public final boolean supportsColor2;
        public final boolean supportsColor3;
        public final boolean supportsColor4;

        /**
         * Only loadProduct creates this object. An empty list throws an AssertionError, and
         * duplicates count towards the size, so [1, 1] is not treated as a single colour.
         */
        private SupportedBackgroundColors(@NonNull List<Integer> colors) {
            if (colors.isEmpty()) {
                throw new AssertionError("colors must be not empty");
            }
            supportsColor1 = colors.contains(1);
            supportsColor2 = colors.contains(2);
            supportsColor3 = colors.contains(3);
            supportsColor4 = colors.contains(4);

            singleColor = colors.size() == 1;
            singleColorValue = singleColor ? colors.get(0) : -1;
        }
    }

    /**
     * Closes the screen through finish() when an OrderSubmittedEvent is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        finish();
    }
}
