package com.belviren.idphoto.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    @SerializedName("code")
    public String code;
    public CouponType type;
    /** The money taken off, by a coupon that is not a delivery coupon, from an order of at least minimumAmount. */
    public float amount;
    public float minimumAmount;
}
