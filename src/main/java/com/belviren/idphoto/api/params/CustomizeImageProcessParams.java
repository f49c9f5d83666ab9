/*
 * Gson request body: the uploaded image's key plus the wanted size, given both in pixels and in
 * millimetres, under snake_case names.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

/**
 * Image process request for a size the user typed in instead of a product.
 */
public class CustomizeImageProcessParams {
    @SerializedName("key")
    public final String imageKey;

    @SerializedName("px_width")
    public final int pxWidth;

    @SerializedName("px_height")
    public final int pxHeight;

    @SerializedName("mm_width")
    public final int mmWidth;

    @SerializedName("mm_height")
    public final int mmHeight;

    /**
     * Fields are final and set only here; no range check is made, so zero or negative sizes are
     * kept as given.
     */
    public CustomizeImageProcessParams(String imageKey, int pxWidth, int pxHeight, int mmWidth, int mmHeight) {
        this.imageKey = imageKey;
        this.pxWidth = pxWidth;
        this.pxHeight = pxHeight;
        this.mmWidth = mmWidth;
        this.mmHeight = mmHeight;
    }
}
