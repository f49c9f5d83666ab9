/*
 * Reads the JSON key url into the mattingUrl field.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

public class MattingPath {

    @SerializedName("url")
    public String mattingUrl;
}
