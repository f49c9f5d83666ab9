/*
 * A block from JSON with one int field named android and three strings; all default to 0 or empty
 * text when absent.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Loan implements Serializable {

    @SerializedName("android")
    public int android = 0;

    @SerializedName("image_url")
    public String image_url = "";

    @SerializedName("tag_url")
    public String tag_url = "";

    @SerializedName("text")
    public String text = "";
}
