/*
 * Request body carrying a single image url under the JSON name url.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class FacEnhanceParams {
    @SerializedName("url")
    public final String url;

    public FacEnhanceParams(String url) {
        this.url = url;
    }
}
