package com.belviren.idphoto.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    @SerializedName("code")
    public String code;
}
