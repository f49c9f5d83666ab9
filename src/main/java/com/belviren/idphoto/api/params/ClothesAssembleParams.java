/*
 * Request body combining a product id, a clothes id and a fid, each copied straight into its JSON
 * field.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class ClothesAssembleParams {
    @SerializedName("product_id")
    public final long productId;

    @SerializedName("clothes_id")
    public final String clothesId;

    @SerializedName("fid")
    public final String fid;

    public ClothesAssembleParams(long productId, String clothesId, String fid) {
        this.productId = productId;
        this.clothesId = clothesId;
        this.fid = fid;
    }
}
