/*
 * Holds the outcome of a photo upload: a return code, the original and result URLs, and an error
 * message. No field carries @SerializedName, so any JSON keys would have to match the field names.
 */
package com.belviren.idphoto.bean.bean;

import java.io.Serializable;

public class AllYunPhotoUploadRequest implements Serializable {

    /**
     * Starts at -1 until a code is assigned.
     */
    public int retCode = -1;

    public String originalUrl;
    public String resultUrl;
    public String errorMsg;



    @Override
    public String toString() {
        return "AllYunPhotoUploadRequest{" +
                "retCode=" + retCode +
                ", originalUrl='" + originalUrl + '\'' +
                ", resultUrl='" + resultUrl + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }



    private static final long serialVersionUID = 52L;

}
