/*
 * Holds the order id returned after an order is submitted, read from "order_id" and fixed once it
 * is set.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AIGCOrderSubmitResult implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("order_id")
    public final long orderId;

    public AIGCOrderSubmitResult(long orderId) {
        this.orderId = orderId;
    }
}
