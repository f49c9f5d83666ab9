/*
 * Submit body for an order built from a product id plus either an image set or a user model id,
 * chosen by one of two factories.
 */
package com.belviren.idphoto.api.params;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AIGCOrderSubmitParams {

    public static class AIGCImage {
        @SerializedName("key")
        public final String key;

        @SerializedName("aigc_img_id")
        public final String aigcImageId;

        public AIGCImage(String key, String aigcImageId) {
            this.key = key;
            this.aigcImageId = aigcImageId;
        }
    }

    /**
     * Leaves userModelId null; images may itself be null, in which case neither source is set.
     */
    public static AIGCOrderSubmitParams withImages(
            long productId, @Nullable List<AIGCImage> images
    ) {
        return new AIGCOrderSubmitParams(productId, images, null);
    }

    /**
     * Leaves the image set null and boxes the model id.
     */
    public static AIGCOrderSubmitParams withUserModel(
            long productId, long userModelId
    ) {
        return new AIGCOrderSubmitParams(productId, null, userModelId);
    }

    @SerializedName("product_id")
    public final long productId;

    /**
     * Boxed Long so it can stay null when the order uses images instead.
     */
    @SerializedName("user_model_id")
    public final Long userModelId;

    @SerializedName("img_set")
    public final List<AIGCImage> images;

    private AIGCOrderSubmitParams(
            long productId, @Nullable List<AIGCImage> images, @Nullable Long userModelId
    ) {
        this.images = images;
        this.productId = productId;
        this.userModelId = userModelId;
    }
}
