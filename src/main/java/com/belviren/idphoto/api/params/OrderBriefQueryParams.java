/*
 * Order-brief query with a boxed order_id; empty() builds one with the id left null instead of a
 * number.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class OrderBriefQueryParams {
    @SerializedName("order_id")
    public final Long orderId;

    public OrderBriefQueryParams(Long orderId) {
        this.orderId = orderId;
    }

    public static OrderBriefQueryParams empty() {
        return new OrderBriefQueryParams(null);
    }
}
