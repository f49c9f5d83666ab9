/*
 * Holds one choice of extra print size, made of a product, a background color and a copy count,
 * and is Serializable. Two options, or an option and a digital order, count as the same item when
 * both the product id and the background color match.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;

import java.io.Serializable;

public class AppendProductOption implements Serializable {
    @NonNull
    public final Product product;
    public int               bgColor;
    public int               count;

    public AppendProductOption(@NonNull Product product) {
        this(product, 0, 0);
    }

    public AppendProductOption(@NonNull Product product, int bgColor, int count) {
        this.product = product;
        this.bgColor = bgColor;
        this.count = count;
    }

    /**
     * Count is ignored here, so an option with a new count replaces the existing entry for the
     * same product and color in PaperAppendSizeViewModel.updateOption.
     */
    public boolean isSameItem(@NonNull AppendProductOption option) {
        return product.id == option.product.id && bgColor == option.bgColor;
    }

    public boolean isSameItem(@NonNull OrderConfirmation.DigitalOrder order) {
        return product.id == order.product.id && bgColor == order.bgColorId;
    }
}
