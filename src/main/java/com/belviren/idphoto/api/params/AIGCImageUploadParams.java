/*
 * Request body carrying one image key, sent under the JSON name key.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class AIGCImageUploadParams {
    @SerializedName("key")
    public final String key;

    public AIGCImageUploadParams(String key) {
        this.key = key;
    }
}
