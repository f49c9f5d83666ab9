/*
 * Holds an upload result: url comes from the "url" key, while retCode and errorMsg have no
 * annotation, so Gson maps them by field name.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YunPhotoUploadRequest implements Serializable {

    private static final long serialVersionUID = 52L;

    /**
     * Stays -1 until a code is parsed or assigned.
     */
    public int retCode = -1;
    @SerializedName("url")
    public String url;
    public String errorMsg;

    @Override
    public String toString() {
        return "YunPhotoUploadRequest{" +
                "retCode=" + retCode +
                ", url='" + url + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
