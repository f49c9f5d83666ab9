/*
 * Pairs one order record with its item list, reusing the OrderInfo and OrderItemInfo types nested
 * in com.belviren.idphoto.api.GetOrder, and mapped from order_info and item_info.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;
import com.belviren.idphoto.api.GetOrder.OrderInfo;
import com.belviren.idphoto.api.GetOrder.OrderItemInfo;

import java.io.Serializable;
import java.util.List;

public class GetAddrOrder implements Serializable {

    @SerializedName("order_info")
    public OrderInfo orderInfo;
    @SerializedName("item_info")
    public List<OrderItemInfo> itemInfo;

    private static final long serialVersionUID = 12L;

}
