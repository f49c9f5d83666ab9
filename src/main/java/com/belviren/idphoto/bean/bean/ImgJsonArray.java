/*
 * Pairs an image string with an integer count, read from the JSON keys img and cnt.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImgJsonArray implements Serializable {

    @SerializedName("img")
    public String img;

    @SerializedName("cnt")
    public int cnt;

    private static final long serialVersionUID = 23L;

}
