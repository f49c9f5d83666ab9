/*
 * Refund request for one order with a reason and a further comment; the comment goes out under the
 * JSON name refund_desc.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class RefundRequestParams {
    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("reason")
    public final String reason;

    @SerializedName("refund_desc")
    public final String comment;

    public RefundRequestParams(long orderId, String reason, String comment) {
        this.orderId = orderId;
        this.reason = reason;
        this.comment = comment;
    }
}
