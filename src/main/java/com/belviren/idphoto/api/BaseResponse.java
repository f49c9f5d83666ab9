/*
 * Holds the envelope of every ApiService reply: Gson maps the JSON keys ret, msg and body to these
 * three fields.
 */
package com.belviren.idphoto.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    @SerializedName("ret")
    public int ret = 0;

    @SerializedName("msg")
    public String msg = "";

    @SerializedName("body")
    public T data;
}
