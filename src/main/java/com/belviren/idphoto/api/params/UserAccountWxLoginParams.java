/*
 * Holds one union id that Gson writes under the key unionid, fixed at construction.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class UserAccountWxLoginParams {
    @SerializedName("unionid")
    public final String unionId;

    public UserAccountWxLoginParams(String unionId) {
        this.unionId = unionId;
    }
}
