/*
 * Product-brief filter by classification and sex; both are boxed Integers, so either may be null.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class AIGCProductBriefQueryParams {
    @SerializedName("product_classification_id")
    public final Integer classificationId;

    @SerializedName("sex")
    public final Integer sex;

    public AIGCProductBriefQueryParams(Integer classificationId, Integer sex) {
        this.classificationId = classificationId;
        this.sex = sex;
    }
}
