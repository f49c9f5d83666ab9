/*
 * Submit body for a single-product tool order, built by four factories that each fix a different
 * category id and decide which fields are filled. forMmSize and forPxSize send the original and
 * processed paths as org_url and process_url with no fid. forClothes and forProduct send a fid and
 * leave both urls null. Booleans and the shared flag go out as 1 or 0, and any field a factory
 * does not set stays null.
 */
package com.belviren.idphoto.api.params;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ToolOrderSubmitParams {

    /**
     * One product entry; every field except categoryId is boxed, so each factory can leave the
     * ones it does not use null.
     */
    protected static class UserProduct {
        @SerializedName("category_id")
        public final long categoryId;

        @SerializedName("product_id")
        public final Long productId;

        @SerializedName("clothes_id")
        public final String clothesId;

        @SerializedName("need_beautify")
        public final Integer needBeautify;

        @SerializedName("bg_clr_id")
        public final Integer bgColorId;

        @SerializedName("need_enhance")
        public final Integer needEnhance;

        // px
        @SerializedName("px_width")
        public final Integer pxWidth;

        // px
        @SerializedName("px_height")
        public final Integer pxHeight;

        // mm
        @SerializedName("mm_width")
        public final Integer mmWidth;

        // mm
        @SerializedName("mm_height")
        public final Integer mmHeight;

        /**
         * Short form for entries without any size: the four size fields are passed as null.
         */
        public UserProduct(
                long categoryId, Long productId, String clothesId,
                Boolean needBeautify, Integer bgColorId, Boolean needEnhance
        ) {
            this(
                    categoryId, productId, clothesId,
                    needBeautify, bgColorId, needEnhance,
                    null, null, null, null
            );
        }

        public UserProduct(
                long categoryId, Long productId, String clothesId,
                Boolean needBeautify, Integer bgColorId, Boolean needEnhance,
                Integer pxWidth, Integer pxHeight, Integer mmWidth, Integer mmHeight
        ) {
            this.categoryId = categoryId;
            this.productId = productId;
            this.clothesId = clothesId;

            // Keeps null as null and maps true to 1 and false to 0, so an unset flag stays
            // distinct from false.
            this.needBeautify = needBeautify == null ? null : (
                    needBeautify ? 1 : 0
            );

            this.bgColorId = bgColorId;

            this.needEnhance = needEnhance == null ? null : (
                    needEnhance ? 1 : 0
            );

            this.pxWidth = pxWidth;
            this.pxHeight = pxHeight;
            this.mmWidth = mmWidth;
            this.mmHeight = mmHeight;
        }
    }

    public static ToolOrderSubmitParams forMmSize(@NonNull String filePath, @NonNull String processPath, Integer pixelWidth, Integer pixelHeight, Integer mmWidth, Integer mmHeight, boolean shared) {
        // Category 3 sets all four sizes, pixels and millimetres, and any of them may be null
        // because they are boxed.
        UserProduct product = new UserProduct(3, null, null, null, null, null, pixelWidth, pixelHeight, mmWidth, mmHeight);
        return new ToolOrderSubmitParams(product, filePath, processPath, null, shared);
    }

    public static ToolOrderSubmitParams forPxSize(@NonNull String filePath, @NonNull String processPath, int pixelWidth, int pixelHeight, boolean shared) {
        // Category 4 sets only the pixel size; the int arguments are boxed, and the millimetre
        // fields stay null.
        UserProduct product = new UserProduct(4, null, null, null, null, null, pixelWidth, pixelHeight, null, null);
        return new ToolOrderSubmitParams(product, filePath, processPath, null, shared);
    }

    public static ToolOrderSubmitParams forClothes(
            @NonNull String fileId, int bgColorId, boolean needBeautify, boolean needEnhance,
            @Nullable String clothesId,
            Integer pixelWidth, Integer pixelHeight, Integer mmWidth, Integer mmHeight,
            boolean shared
    ) {
        // Category 2 carries the clothes choice, flags, background colour and optional sizes, with
        // no product id.
        UserProduct product = new UserProduct(
                2, null, clothesId,
                needBeautify, bgColorId, needEnhance,
                pixelWidth, pixelHeight, mmWidth, mmHeight
        );
        return new ToolOrderSubmitParams(product, null, null, fileId, shared);
    }

    public static ToolOrderSubmitParams forProduct(
            long productId, @NonNull String fileId, int bgColorId,
            boolean needBeautify, boolean needEnhance, boolean shared
    ) {
        // Category 1 names the product and uses the short constructor, so no size is set.
        UserProduct product = new UserProduct(
                1, productId, null,
                needBeautify, bgColorId, needEnhance
        );
        return new ToolOrderSubmitParams(product, null, null, fileId, shared);
    }

    @SerializedName("product_set")
    public final UserProduct product;

    @SerializedName("org_url")
    public final String originalUrl;

    @SerializedName("process_url")
    public final String processUrl;

    @SerializedName("fid")
    public final String fileId;

    @SerializedName("shared")
    public final int shared;

    private ToolOrderSubmitParams(
            @NonNull UserProduct product,
            String originalUrl, String processUrl, String fileId, boolean shared
    ) {
        this.product = product;
        this.originalUrl = originalUrl;
        this.processUrl = processUrl;
        this.fileId = fileId;
        // For example, shared true gives 1 and false gives 0.
        this.shared = shared ? 1 : 0;
    }
}
