/*
 * Order-brief query keyed by order_id; the id is boxed so that empty() can build one with no order
 * set.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class AIGCOrderBriefQueryParams {
    @SerializedName("order_id")
    public final Long orderId;

    public AIGCOrderBriefQueryParams(Long oid) {
        this.orderId = oid;
    }

    public static AIGCOrderBriefQueryParams empty() {
        return new AIGCOrderBriefQueryParams(null);
    }
}
