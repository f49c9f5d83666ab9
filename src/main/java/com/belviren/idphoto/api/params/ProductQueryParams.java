/*
 * Query body naming one product, whose id goes out under the JSON name id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class ProductQueryParams {
    @SerializedName("id")
    public final long productId;

    public ProductQueryParams(long productId) {
        this.productId = productId;
    }
}
