/*
 * Holds a phone number and a verify code that Gson writes under the keys mobile_phone and
 * verify_code. Both are fixed once constructed.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class UserAccountVerifyCodeLoginParams {
    @SerializedName("mobile_phone")
    public final String phone;
    @SerializedName("verify_code")
    public final String verifyCode;

    public UserAccountVerifyCodeLoginParams(String phone, String verifyCode) {
        this.phone = phone;
        this.verifyCode = verifyCode;
    }
}
