/*
 * Query body naming a single order by its primitive order_id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class AIGCOrderQueryParams {
    @SerializedName("order_id")
    public final long order_id;

    public AIGCOrderQueryParams(long order_id) {
        this.order_id = order_id;
    }
}
