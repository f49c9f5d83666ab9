/*
 * Wraps one page of orders read from the page_data key; getOrders returns a read-only view, or an
 * empty list when the key was absent or null.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class OrderBriefQueryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable @SerializedName("page_data") protected final List<Order> orders;

    public OrderBriefQueryResult(@Nullable List<Order> orders) {
        this.orders = orders;
    }

    @NonNull
    public final List<Order> getOrders() {
        return orders != null ? Collections.unmodifiableList(orders) : Collections.emptyList();
    }
}
