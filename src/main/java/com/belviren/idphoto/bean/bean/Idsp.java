/*
 * Title and content text with separate Android and iOS URLs, each mapped by Gson from its
 * snake_case key.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Idsp implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("url_android")
    public String urlAndroid;

    @SerializedName("url_ios")
    public String urlIos;


    private static final long serialVersionUID = 22L;

}
