/*
 * Maps the same six JSON keys as UserAccountBean: need_bind, mobile_phone, token, user_account_id,
 * nickname and avatar. Unlike that class, it keeps need_bind as a raw int and has no boolean
 * helper or toString.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支持微信登录返回的用户信息
 */
public class UserAccountWXLogin implements Serializable {

    private static final long serialVersionUID = 5L;

    @SerializedName("need_bind")
    public int needBind;

    @SerializedName("mobile_phone")
    public String mobilePhone;

    @SerializedName("token")
    public String token;

    @SerializedName("user_account_id")
    public String accountId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

}
