/*
 * One banner: an image URL from "banner", a link target from "link" and a position from "pos". All
 * three are final and set once, by the constructor or by Gson.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
    private static final long serialVersionUID = 0x5L;

    @SerializedName("banner")
    public final String imageUrl;

    @SerializedName("link")
    public final String link;

    @SerializedName("pos")
    public final int pos;

    public Banner(String imageUrl, String link, int pos) {
        this.imageUrl = imageUrl;
        this.link = link;
        this.pos = pos;
    }
}
