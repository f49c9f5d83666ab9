/*
 * Wraps a single URL string read from the url key; it is stored as given and may be null.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceEnhanceResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    public final String url;

    public FaceEnhanceResult(String url) {
        this.url = url;
    }
}
