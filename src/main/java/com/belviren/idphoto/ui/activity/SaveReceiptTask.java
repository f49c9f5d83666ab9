package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.core.model.Product;

/**
 * Saves the previewed receipt into the cart as SavePhotoTask does: its order item carries the
 * receipt details.
 */
class SaveReceiptTask extends SavePhotoTask {

    SaveReceiptTask(PreviewPhotoActivity activity) {
        super(activity);
    }

    @Override
    Object detailOf(Product product) {
        return activity.receiptItem;
    }
}
