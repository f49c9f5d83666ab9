/*
 * Wraps one page of products from "page_data". getProducts returns a read-only view of that list,
 * or an empty list when the key is null or missing, so callers never need a null check.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCProductBriefQueryResult implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("page_data")
    protected final List<AIGCProduct> products;

    public AIGCProductBriefQueryResult(List<AIGCProduct> products) {
        this.products = products;
    }

    @NonNull
    public final List<AIGCProduct> getProducts() {
        return products != null ? Collections.unmodifiableList(products) : Collections.emptyList();
    }
}
