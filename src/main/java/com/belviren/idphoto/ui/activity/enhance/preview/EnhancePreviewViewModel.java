/*
 * Holds the preview screen's state and prepares the order for it. loadResult resets the inherited
 * payable-order state and publishes the result for the activity to observe. It then builds an
 * enhance order from both URLs, the original's pixel size and the share-discount flag, and hands
 * it to setOrder.
 */
package com.belviren.idphoto.ui.activity.enhance.preview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel;
import com.belviren.idphoto.utils.animation.Size;

public class EnhancePreviewViewModel extends OrderConfirmationPayableViewModel {

    public final ObservableField<EnhanceResult> result = new ObservableField<>();
    /**
     * False shows the processed image; the activity's touch listener sets it true while the
     * compare button is held.
     */
    public final ObservableBoolean showOriginal = new ObservableBoolean(false);

    public EnhancePreviewViewModel(@NonNull Application application) {
        super(application);
    }

    private void submitOrder() {
        EnhanceResult enhanceResult = result.get();
        if (enhanceResult == null) {
            return;
        }

        // pxSize must be non-null, or getWidth throws here.
        Size size = enhanceResult.pxSize;
        OrderConfirmation.EnhanceOrder order = new OrderConfirmation.EnhanceOrder(
                enhanceResult.originalUrl,
                enhanceResult.processedUrl,
                size.getWidth(),
                size.getHeight(),
                shareDiscountHelper.isShared());
        setOrder(order);
    }

    public void loadResult(@NonNull EnhanceResult result) {
        // State from any earlier result is reset before the new one is published and its order
        // built.
        super.resetState();
        this.result.set(result);
        submitOrder();
    }
}
