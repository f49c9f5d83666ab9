/*
 * Request to email an order from history, made of the order id, the target address and a channel
 * string, each passed through unchanged.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class HistoryEmailSendParams {
    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("email")
    public final String email;

    @SerializedName("channel")
    public final String channel;

    public HistoryEmailSendParams(long orderId, String email, String channel) {
        this.orderId = orderId;
        this.email = email;
        this.channel = channel;
    }
}
