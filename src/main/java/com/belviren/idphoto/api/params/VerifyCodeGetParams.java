/*
 * Holds a phone number and an int action that Gson writes as mobile_phone and action.
 * createDefault builds one with an empty phone and action 3.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeGetParams {
    @SerializedName("mobile_phone")
    public final String phone;
    @SerializedName("action")
    public final int action;

    public VerifyCodeGetParams(String phone, int action) {
        this.phone = phone;
        this.action = action;
    }

    public static VerifyCodeGetParams createDefault() {
        return new VerifyCodeGetParams("", 3);
    }
}
