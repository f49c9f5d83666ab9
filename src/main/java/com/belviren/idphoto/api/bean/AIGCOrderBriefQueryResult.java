/*
 * Wraps one page of order briefs from the "page_data" key. getOrders returns a read-only view of
 * that list, or an empty list when the key is null or missing, so callers can loop over it without
 * a null check.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCOrderBriefQueryResult implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("page_data")
    protected final List<AIGCOrderBrief> orders;

    public AIGCOrderBriefQueryResult(List<AIGCOrderBrief> orders) {
        this.orders = orders;
    }

    @NonNull
    public final List<AIGCOrderBrief> getOrders() {
        return orders != null ? Collections.unmodifiableList(orders) : Collections.emptyList();
    }
}
