/*
 * Search request carrying one condition string, passed through unchanged.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class ProductSearchParams {
    @SerializedName("condition")
    public final String condition;

    public ProductSearchParams(String condition) {
        this.condition = condition;
    }
}
