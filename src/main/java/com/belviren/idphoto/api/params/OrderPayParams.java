/*
 * Pay request naming an order and a pay type id, sent as order_id and pay_type_id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class OrderPayParams {
    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("pay_type_id")
    public final int payType;

    public OrderPayParams(long orderId, int payType) {
        this.orderId = orderId;
        this.payType = payType;
    }
}
