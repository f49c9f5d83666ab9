/*
 * Status update request carrying an order id and an integer action code.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class OrderStatusUpdateParams {
    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("action")
    public final int action;

    /**
     * The constructor is protected, so code outside this package and its subclasses builds
     * instances only through the two factories, which fix action at 2 or 1.
     */
    protected OrderStatusUpdateParams(long orderId, int action) {
        this.orderId = orderId;
        this.action = action;
    }

    public static OrderStatusUpdateParams forActionTwo(long orderId) {
        return new OrderStatusUpdateParams(orderId, 2);
    }

    public static OrderStatusUpdateParams forActionOne(long orderId) {
        return new OrderStatusUpdateParams(orderId, 1);
    }
}
