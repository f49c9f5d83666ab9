/*
 * Maps the JSON integer ad_android into one public field; unlike its neighbours, this class is not
 * Serializable.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

public class Advertise {

    @SerializedName(value="ad_android")
    public int adAndroid;

}
