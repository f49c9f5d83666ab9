/*
 * Carries only the order id from a submit response, read from the order_id key.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSubmitResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("order_id") public final long orderId;

    public OrderSubmitResult(long orderId) {
        this.orderId = orderId;
    }
}
