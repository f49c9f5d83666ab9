/*
 * Holds one string, which Gson reads from the JSON key processed.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenBeautyImgOSSBean implements Serializable {
    @SerializedName("processed")
    public String processed;

}
