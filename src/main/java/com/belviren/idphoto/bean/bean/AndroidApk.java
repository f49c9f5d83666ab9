/*
 * Describes an APK download read from JSON: an md5 string, a download URL and update text, each
 * under its own snake_case key.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AndroidApk implements Serializable {

    @SerializedName("md5")
    public String md5;

    @SerializedName("download_url")
    public String downloadUrl;

    @SerializedName("update_content")
    public String updateContent;


    private static final long serialVersionUID = 4L;

}
