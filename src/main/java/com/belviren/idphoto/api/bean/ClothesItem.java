/*
 * Describes one clothing option as four strings read from JSON, a name and url plus a separate
 * showName and showUrl, stored as given with no null checks.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClothesItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    public final String name;

    @SerializedName("url")
    public final String url;

    @SerializedName("show_name")
    public final String showName;

    @SerializedName("show_url")
    public final String showUrl;

    public ClothesItem(String name, String url, String showName, String showUrl) {
        this.name = name;
        this.url = url;
        this.showName = showName;
        this.showUrl = showUrl;
    }
}
