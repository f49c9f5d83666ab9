/*
 * Request body naming one product by id, sent under the JSON name id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class HotProductRecordParams {
    @SerializedName("id")
    public final long productId;

    public HotProductRecordParams(long productId) {
        this.productId = productId;
    }
}
