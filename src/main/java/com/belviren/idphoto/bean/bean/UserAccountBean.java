/*
 * Holds a logged-in account decoded from JSON: session token, account id, phone, nickname and
 * avatar. It also holds an int bind flag, which needBind() turns into a boolean.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAccountBean implements Serializable {

    private static final long serialVersionUID = 5L;

    @SerializedName("need_bind")
    public int needBind;
    /**
     * Any nonzero value counts as true, so 1 or 2 both mean a bind is needed; 0, which is also the
     * value when the key is missing, means not.
     */
    public boolean needBind() {
        return needBind != 0;
    }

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

    @Override
    public String toString() {
        // Prints every field, the token included, with strings in single quotes and null fields
        // shown as null.
        return "UserAccountBean{" +
                "needBind=" + needBind +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", token='" + token + '\'' +
                ", accountId='" + accountId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
