package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Result of product_brief_query: the products of one category.
 */
public class ProductList implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("product_list")
    protected final List<Product> products;

    public ProductList(List<Product> products) {
        this.products = products;
    }

    /**
     * Never null; an absent "product_list" gives an empty list.
     */
    @NonNull
    public List<Product> getProducts() {
        return products != null ? Collections.unmodifiableList(products) : Collections.<Product>emptyList();
    }
}
