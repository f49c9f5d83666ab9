/*
 * Product-brief query for one category, sent as category_id; the int id cannot be null.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class ProductBriefQueryParams {
    @SerializedName("category_id")
    public final int categoryId;

    public ProductBriefQueryParams(int categoryId) {
        this.categoryId = categoryId;
    }
}
