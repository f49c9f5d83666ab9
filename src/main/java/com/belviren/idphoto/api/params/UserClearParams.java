/*
 * Holds one verify code that Gson writes under the key verify_code, fixed at construction.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class UserClearParams {
    @SerializedName("verify_code")
    public final String verifyCode;

    public UserClearParams(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
