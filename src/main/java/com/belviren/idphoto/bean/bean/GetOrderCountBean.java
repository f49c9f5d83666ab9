/*
 * Holds the int order_count read from JSON; it stays 0 when the key is absent.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetOrderCountBean implements Serializable {
    @SerializedName("order_count")
    public int orderCount;
}
