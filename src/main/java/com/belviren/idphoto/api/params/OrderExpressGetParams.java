/*
 * Query body naming one order by its order_id for the express lookup.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class OrderExpressGetParams {
    @SerializedName("order_id")
    public final long orderId;

    public OrderExpressGetParams(long orderId) {
        this.orderId = orderId;
    }
}
