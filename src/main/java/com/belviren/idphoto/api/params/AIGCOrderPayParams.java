/*
 * Pay request pairing an order id with a pay type id, sent as order_id and pay_type_id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class AIGCOrderPayParams {
    @SerializedName("order_id")
    public final long order_id;

    @SerializedName("pay_type_id")
    public final int payType;

    public AIGCOrderPayParams(long order_id, int payType) {
        this.order_id = order_id;
        this.payType = payType;
    }
}
