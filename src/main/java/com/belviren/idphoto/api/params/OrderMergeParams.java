/*
 * Merge request listing the order ids under order_id_list; the list must not be null.
 */
package com.belviren.idphoto.api.params;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMergeParams {
    @SerializedName("order_id_list")
    public final List<Long> orderIds;

    public OrderMergeParams(@NonNull List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
