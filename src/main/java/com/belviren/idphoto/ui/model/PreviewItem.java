package com.belviren.idphoto.ui.model;

import android.graphics.Bitmap;

import com.belviren.idphoto.core.model.Product;

/**
 * One page of the photo preview: a product and the photo's bitmap as it shows on it.
 */
public class PreviewItem {
    public Product product;
    public Bitmap photo;

    public PreviewItem(Product product, Bitmap photo) {
        this.product = product;
        this.photo = photo;
    }
}
