/*
 * Query body naming one order by its primitive order_id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class OrderQueryParams {
    @SerializedName("order_id")
    public final long orderId;

    public OrderQueryParams(long orderId) {
        this.orderId = orderId;
    }
}
