/*
 * Describes one background option from the segment config: an icon, a name, a url and a
 * transparency flag, each read from JSON by Gson.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SysConfigBackground implements Serializable {

    @SerializedName("icon")
    public String icon;

    @SerializedName("is_transparent")
    public boolean isTransparent;

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

}
