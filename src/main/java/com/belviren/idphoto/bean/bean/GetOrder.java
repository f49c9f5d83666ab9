/*
 * One page of orders: a list of OrderArray entries from order_array and the page_size value.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetOrder implements Serializable {

    @SerializedName("order_array")
    public List<OrderArray> orderArray;

    @SerializedName("page_size")
    public int pageSize;


    private static final long serialVersionUID = 16L;

}
