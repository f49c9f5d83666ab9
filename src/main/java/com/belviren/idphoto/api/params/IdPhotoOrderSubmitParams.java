/*
 * Submit body for an ID-photo order: a list of per-product entries, optional express delivery
 * details and a shared flag, with every boolean stored as the int 1 or 0.
 */
package com.belviren.idphoto.api.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdPhotoOrderSubmitParams {

    /**
     * One ordered product with its file, background colour, clothes and overprint count; clothesId
     * may be null.
     */
    public static class UserProduct {
        @SerializedName("product_id")
        public final long productId;

        @SerializedName("fid")
        public final String fileId;

        @SerializedName("bg_clr_id")
        public final int bgColorId;

        @SerializedName("need_beautify")
        public final int needBeautify;

        @SerializedName("need_enhance")
        public final int needEnhance;

        @SerializedName("clothes_id")
        public final String clothesId;

        @SerializedName("overprint_num")
        public final int overprintCount;

        public UserProduct(long productId, String fileId, int bgColorId, boolean needBeautify,
                           boolean needEnhance, @Nullable String clothesId, int overprintCount) {
            this.productId = productId;
            this.fileId = fileId;
            this.bgColorId = bgColorId;
            // Booleans become ints for the wire: needBeautify true gives 1, and needEnhance false
            // gives 0.
            this.needBeautify = needBeautify ? 1 : 0;
            this.needEnhance = needEnhance ? 1 : 0;
            this.clothesId = clothesId;
            this.overprintCount = overprintCount;
        }
    }

    @SerializedName("product_list")
    public final List<UserProduct> products;

    /**
     * Null when no delivery address is given; under Gson's default settings a null field is left
     * out of the JSON.
     */
    @SerializedName("order_express")
    public final OrderExpressSubmitInfo orderExpress;

    @SerializedName("shared")
    public final int shared;

    public IdPhotoOrderSubmitParams(@NonNull List<UserProduct> products, @Nullable OrderExpressSubmitInfo orderExpress, boolean shared) {
        this.products = products;
        this.orderExpress = orderExpress;
        this.shared = shared ? 1 : 0;
    }
}
