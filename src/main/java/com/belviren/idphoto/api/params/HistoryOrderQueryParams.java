/*
 * History query carrying a boxed last_order_id; empty() leaves it null, giving a query that names
 * no previous order.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class HistoryOrderQueryParams {
    @SerializedName("last_order_id")
    public final Long orderId;

    public HistoryOrderQueryParams(Long orderId) {
        this.orderId = orderId;
    }

    public static HistoryOrderQueryParams empty() {
        return new HistoryOrderQueryParams(null);
    }
}
