/*
 * Carries a request string and its integer sign id, parsed from the request_str and sign_id JSON
 * keys.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignRequestGetResult implements Serializable
{
    /**
     * Serialization stamp; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 0x05;
    @SerializedName("request_str")
    public final String requestStr;
    @SerializedName("sign_id")
    public final int signId;
    public SignRequestGetResult(String requestStr, int signId)
    {
        this.requestStr = requestStr;
        this.signId = signId;
    }
}
