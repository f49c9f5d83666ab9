package com.belviren.idphoto.ui.utils;

import android.graphics.Bitmap;

import com.belviren.idphoto.core.model.Photo;
import com.belviren.idphoto.core.model.Product;
import com.belviren.idphoto.utils.ImageUtils;

/**
 * Loads a photo's bitmap for the preview of a product.
 */
public class PhotoBitmapLoader {

    /**
     * The photo's file, decoded at preview size; the product's preview tiles and scales it to fit
     * its sheet. Null when the file cannot be decoded.
     */
    public static Bitmap loadProductBitmap(Photo photo, Product product) {
        return ImageUtils.decodeSampledBitmap(photo.path, 280, 280);
    }
}
