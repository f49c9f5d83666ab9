/*
 * Typeset-making request for a product with its background colour, clothes, beautify and enhance
 * flags, and file id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class TypesetMakeParams {
    @SerializedName("product_id")
    public final long productId;

    @SerializedName("bg_clr_id")
    public final int bgColorId;

    @SerializedName("clothes_id")
    public final String clothesId;

    @SerializedName("need_beautify")
    public final int needBeautify;

    @SerializedName("need_enhance")
    public final int needEnhance;

    @SerializedName("fid")
    public final String fileId;

    public TypesetMakeParams(
            long productId, int bgColorId,
            String clothesId, boolean needBeautify, boolean needEnhance, String fileId
    ) {
        this.productId = productId;
        this.bgColorId = bgColorId;
        this.clothesId = clothesId;
        // Flags are sent as ints: needBeautify true becomes 1, and needEnhance false becomes 0.
        this.needBeautify = needBeautify ? 1 : 0;
        this.needEnhance = needEnhance ? 1 : 0;
        this.fileId = fileId;
    }
}
