/*
 * Holds a product search result from JSON as a list of items, each only an id and a name.
 * getProducts returns a read-only view of the list, or an empty list when none was given, so
 * callers can iterate without a null check.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class HotProductSearchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("product_list")
    protected final List<HotProductItem> products;

    public HotProductSearchResult(List<HotProductItem> products) {
        this.products = products;
    }

    @NonNull
    public List<HotProductItem> getProducts() {
        return products != null ? Collections.unmodifiableList(products) : Collections.<HotProductItem>emptyList();
    }

    public static class HotProductItem implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Reads the JSON key id into productId; parsing follows the annotation, not the field
         * name.
         */
        @SerializedName("id")
        public final long productId;

        @SerializedName("name")
        public final String name;

        public HotProductItem(
                long productId,
                String name
        ) {
            this.productId = productId;
            this.name = name;
        }

    }

}
