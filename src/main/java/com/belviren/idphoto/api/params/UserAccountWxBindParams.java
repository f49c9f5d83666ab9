package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

/**
 * Binds a WeChat account, by its union id, to the phone number proved by the verify code.
 */
public class UserAccountWxBindParams {
    @SerializedName("mobile_phone")
    public final String phone;

    @SerializedName("verify_code")
    public final String verifyCode;

    @SerializedName("unionid")
    public final String unionId;

    @SerializedName("nickname")
    public final String nickname;

    public UserAccountWxBindParams(String phone, String verifyCode, String unionId, String nickname) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.unionId = unionId;
        this.nickname = nickname;
    }
}
