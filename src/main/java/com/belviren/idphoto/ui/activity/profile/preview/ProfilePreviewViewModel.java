/*
 * Holds the preview screen's state as observables: size index, selected tab, whether beautify and
 * enhance are available and switched on, and the processed image URL. setup must run first: it
 * stores the product and make result, sets both switches from the channel price set and derives
 * the URL. setSizeIndex, setBeautifyEnabled and setEnhanceEnabled each recompute the URL from the
 * make result and rebuild the profile order passed to setOrder, so the order matches the image
 * shown.
 */
package com.belviren.idphoto.ui.activity.profile.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.ProfileMakeResult;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel;

public class ProfilePreviewViewModel extends OrderConfirmationPayableViewModel {

    public final ObservableInt selectedTab = new ObservableInt(0);

    /**
     * Starts at 1; passed to getProcessedImage and to the order.
     */
    public final ObservableInt sizeIndex = new ObservableInt(1);

    public final ObservableBoolean beautifyAvailable = new ObservableBoolean(false);
    public final ObservableBoolean beautifyEnabled = new ObservableBoolean(false);

    public final ObservableBoolean enhanceAvailable = new ObservableBoolean(false);
    public final ObservableBoolean enhanceEnabled = new ObservableBoolean(false);

    public final ObservableField<String> processedImageUrl = new ObservableField<>("");

    private ProfileMakeResult makeResult;

    private ProfileProduct product;

    public void setup(@NonNull ProfileProduct product,
                      @NonNull ProfileMakeResult makeResult) {
        // The inherited state is reset before the new product and result are applied.
        super.resetState();

        this.product = product;
        this.makeResult = makeResult;
        // Each switch starts on exactly when the price set offers that feature.
        ChannelPrice.ProfilePriceSet priceSet = AppBaseDataModel.getInstance().getChannelPrice().profilePriceSet;
        beautifyAvailable.set(priceSet.isBeautifyEnabled());
        beautifyEnabled.set(priceSet.isBeautifyEnabled());
        enhanceAvailable.set(priceSet.isEnhanceEnabled());
        enhanceEnabled.set(priceSet.isEnhanceEnabled());

        refreshProcessedImage();
        submitOrder();
    }

    public void setEnhanceEnabled(boolean enhanceEnabled) {
        // An unchanged value returns early, skipping the URL refresh and order rebuild.
        if (this.enhanceEnabled.get() == enhanceEnabled) {
            return;
        }
        this.enhanceEnabled.set(enhanceEnabled);
        refreshProcessedImage();
    }

    // 第 1 页仅在可以美颜时选中
    public void subscribePremium(int selectedTab) {
        if (beautifyAvailable.get() || selectedTab != 1) {
            this.selectedTab.set(selectedTab);
        }
    }

    /**
     * Unlike the two switches, this has no equality check, so setting the same index still
     * refreshes the URL and the order.
     */
    public void setSizeIndex(int sizeIndex) {
        this.sizeIndex.set(sizeIndex);
        refreshProcessedImage();
    }

    public ProfileProduct refreshUser() {
        return product;
    }

    /**
     * 美颜
     */
    public void setBeautifyEnabled(boolean beautifyEnabled) {
        if (this.beautifyEnabled.get() == beautifyEnabled) {
            return;
        }
        this.beautifyEnabled.set(beautifyEnabled);
        refreshProcessedImage();
    }

    /**
     * Without a make result the URL is empty, which the activity shows as no image.
     */
    private void refreshProcessedImage() {
        String imageUrl = "";
        if (makeResult != null) {
            imageUrl = makeResult.getProcessedImage(sizeIndex.get(), beautifyEnabled.get(), enhanceEnabled.get());
        }
        processedImageUrl.set(imageUrl);
        submitOrder();
    }

    /**
     * The order is a fresh snapshot of the product, size, both switches, make result and the
     * inherited share-discount state.
     */
    private void submitOrder() {
        OrderConfirmation.ProfileOrder currentOrder = new OrderConfirmation.ProfileOrder(product, sizeIndex.get(),
                beautifyEnabled.get(), enhanceEnabled.get(), makeResult, shareDiscountHelper.isShared());
        setOrder(currentOrder);
    }

    public ProfilePreviewViewModel(@NonNull Application application) {
        super(application);
    }
}
