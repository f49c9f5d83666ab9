/*
 * Holds one int sign type id that Gson writes under the key sign_type_id, fixed at construction.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class WXSignPayParams {
    @SerializedName("sign_type_id")
    public final int signTypeId;

    public WXSignPayParams(int signTypeId) {
        this.signTypeId = signTypeId;
    }
}
