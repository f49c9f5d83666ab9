/*
 * Profile-making request pairing a product id with an image key, sent as product_id and key.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class ProfileMakeParams {
    @SerializedName("product_id")
    public final long productId;

    @SerializedName("key")
    public final String imageKey;

    public ProfileMakeParams(long productId, String imageKey) {
        this.productId = productId;
        this.imageKey = imageKey;
    }
}
