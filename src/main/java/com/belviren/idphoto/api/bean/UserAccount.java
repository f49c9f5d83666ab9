/*
 * Holds a signed-in account parsed by Gson: user id, nickname, phone, token and an empty_passwd
 * flag, with two checks derived from the flag and the phone.
 */
package com.belviren.idphoto.api.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAccount implements Serializable
{
    private static final long serialVersionUID = 0x05;
    @SerializedName("user_id")
    public final String userId;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("mobile_phone")
    public final String mobilePhone;
    @SerializedName("token")
    public final String token;
    @SerializedName("empty_passwd")
    protected final int emptyPassword;
    public UserAccount(String phone,String token,String userId,String nickname, int emptyPassword)
    {
        this.mobilePhone = phone;
        this.token = token;
        this.userId = userId;
        this.nickname = nickname;
        this.emptyPassword = emptyPassword;
    }
    /**
     * Treats an empty_passwd of 0, which is also the value when the key is absent, as an empty
     * password.
     */
    public boolean isPasswordEmpty()
    {
        return emptyPassword == 0;
    }
    /**
     * True when mobilePhone is null or empty.
     */
    public boolean requireBinding()
    {
        return TextUtils.isEmpty(mobilePhone);
    }
}
