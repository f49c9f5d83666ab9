/*
 * Query body naming one product by its id, sent as id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class AIGCProductQueryParams {
    @SerializedName("id")
    public final long id;

    public AIGCProductQueryParams(long id) {
        this.id = id;
    }
}
