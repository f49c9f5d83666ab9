/*
 * Describes one product line of an order: product id and name, background colour id, quantity,
 * per-component prices, option flags, category and size data, and an optional set of image
 * strings. The price helpers add the component prices together, and the option flags are stored as
 * ints but exposed as booleans. Order.orderType and OrderDetails.orderType classify an order by
 * the categoryId of its first item. The nested ImageUrlSet reports whether typeset and
 * high-resolution images are present.
 */
package com.belviren.idphoto.api.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    //@formatter:off
    @SerializedName("product_id")       public final long productId;
    @SerializedName("product_name")     public final String productName;
    @SerializedName("bg_clr_id")        public final int bgColorId;
    /**
     * The quantity that Order.totalItemCount sums across items.
     */
    @SerializedName("num")              public final int count;
    @SerializedName("elec_price")       public final int elecPrice;
    @SerializedName("print_price")      public final int printPrice;
    /**
     * overprintNumber takes no part in the price helpers; getTotalPrice adds overprintPrice as it
     * stands.
     */
    @SerializedName("overprint_num")    public final int overprintNumber;
    @SerializedName("overprint_price")  public final int overprintPrice;
    @SerializedName("express_price")    public final int expressPrice;
    @SerializedName("beautify_price")   public final int beautifyPrice;
    @SerializedName("clothes_price")    public final int clothesPrice;
    @SerializedName("enhance_price")    public final int enhancePrice;

    /**
     * Kept private as ints; needBeautify, needClothes and needEnhance expose them as booleans,
     * with any non-zero value meaning true.
     */
    @SerializedName("need_beautify") private final int needBeautify;
    @SerializedName("need_clothes")  private final int needClothes;
    @SerializedName("need_enhance")  private final int needEnhance;

    @SuppressWarnings("unused")
    @SerializedName("category_id") public final int categoryId;
    @SuppressWarnings("unused")
    @SerializedName("dpi")         public final int dpi;
    @SuppressWarnings("unused")
    @SerializedName("mm_width")    public final int mmWidth;
    @SuppressWarnings("unused")
    @SerializedName("mm_height")   public final int mmHeight;
    @SuppressWarnings("unused")
    @SerializedName("px_width")    public final int pxWidth;
    @SuppressWarnings("unused")
    @SerializedName("px_height")   public final int pxHeight;

    /**
     * May be null when img_url_set is missing.
     */
    @Nullable @SerializedName("img_url_set") public final ImageUrlSet images;

    public OrderItem(
            long productId,
            @Nullable String productName,
            int bgColorId,
            int count,
            int elecPrice,
            int printPrice,
            int overprintNumber,
            int overprintPrice,
            int expressPrice,
            int beautifyPrice,
            int clothesPrice,
            int enhancePrice,
            int needBeautify,
            int needClothes,
            int needEnhance,
            int categoryId,
            int dpi,
            int mmWidth,
            int mmHeight,
            int pxWidth,
            int pxHeight,
            @Nullable ImageUrlSet images) {
        this.productId = productId;
        this.productName = productName;
        this.bgColorId = bgColorId;
        this.count = count;
        this.elecPrice = elecPrice;
        this.printPrice = printPrice;
        this.overprintNumber = overprintNumber;
        this.overprintPrice = overprintPrice;
        this.expressPrice = expressPrice;
        this.beautifyPrice = beautifyPrice;
        this.clothesPrice = clothesPrice;
        this.enhancePrice = enhancePrice;
        this.needBeautify = needBeautify;
        this.needClothes = needClothes;
        this.needEnhance = needEnhance;
        this.categoryId = categoryId;
        this.dpi = dpi;
        this.mmWidth = mmWidth;
        this.mmHeight = mmHeight;
        this.pxWidth = pxWidth;
        this.pxHeight = pxHeight;
        this.images = images;
    }

    public int getOptimizationPrice() {
        // Adds only the optional extras, so beautify 5, clothes 0 and enhance 3 give 8.
        return beautifyPrice + clothesPrice + enhancePrice;
    }

    /**
     * Example: elec 100, print 200, overprint 50, express 10 and beautify 5 give 350 + 10 + 5 =
     * 365.
     */
    public int getTotalPrice() {
        // Equals the base prices plus express plus getOptimizationPrice; count is not multiplied
        // in.
        return (elecPrice + printPrice + overprintPrice)
                + expressPrice
                + beautifyPrice
                + clothesPrice
                + enhancePrice;
    }

    public boolean needBeautify() {
        // Any non-zero value counts as needed.
        return needBeautify != 0;
    }

    public boolean needClothes() {
        return needClothes != 0;
    }

    public boolean needEnhance() {
        return needEnhance != 0;
    }

    /**
     * Image strings for one item; the process, typeset and high_pic keys map to processed, typeset
     * and hdSize.
     */
    public static class ImageUrlSet implements Serializable {

        private static final long serialVersionUID = 1L;

        //@formatter:off
        @SuppressWarnings("unused")@SerializedName("original") public final String original;
        @SerializedName("process")  public final String processed;
        @SerializedName("typeset")  public final String typeset;
        @SerializedName("high_pic") public final String hdSize;

        public ImageUrlSet(
                @Nullable String image,
                @Nullable String processed,
                @Nullable String typeset,
                @Nullable String hdSize) {
            // The constructor parameter named image is stored in original.
            this.original  = image;
            this.processed = processed;
            this.typeset   = typeset;
            this.hdSize    = hdSize;
        }

        public boolean withHDSize() {
            // TextUtils.isEmpty treats null as empty, so this is true only for a non-null,
            // non-empty hdSize.
            return !TextUtils.isEmpty(hdSize);
        }

        public boolean withTypeset() {
            return !TextUtils.isEmpty(typeset);
        }
    }
}
