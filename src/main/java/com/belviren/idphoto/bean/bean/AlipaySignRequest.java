/*
 * Holds an int sign id and a request string, which Gson maps from the keys sign_id and
 * request_str.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlipaySignRequest implements Serializable {

    @SerializedName("sign_id")
    public int signId;

    @SerializedName("request_str")
    public String requestStr;


    private static final long serialVersionUID = 6L;

}
