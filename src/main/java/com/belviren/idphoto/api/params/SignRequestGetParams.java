/*
 * Query body for a sign request, built by UserModel.alipaySign, carrying the sign type id as
 * sign_type_id.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class SignRequestGetParams {
    @SerializedName("sign_type_id")
    public final int signTypeId;

    public SignRequestGetParams(int signTypeId) {
        this.signTypeId = signTypeId;
    }
}
