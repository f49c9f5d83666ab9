/*
 * Carries the single url string returned for a typeset job, parsed by Gson from the url key.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TypesetMakeResult implements Serializable
{
    private static final long serialVersionUID = 0x01;
    @SerializedName("url")
    public final String url;
    public TypesetMakeResult(String url)
    {
        this.url = url;
    }
}
