/*
 * Receives only the token key from a bind response; the field is mutable and the class is not
 * Serializable.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

public class UserAccountWxBindResult
{
    @SerializedName("token")
    public String token;
}
