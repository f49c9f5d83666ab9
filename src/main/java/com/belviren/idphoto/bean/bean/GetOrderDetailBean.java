/*
 * Order detail payload that joins order info, an item list and an AddrInfoBean; isElecOrder
 * classifies the order by its address id.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetOrderDetailBean implements Serializable {

    @SerializedName("order_info")
    public OrderInfo orderInfo;
    @SerializedName("item_info")
    public List<OrderItemInfo> itemInfo;
    @SerializedName("addr_info")
    public AddrInfoBean addrInfo;


    /**
     * Requires orderInfo to be non-null; an addrId of 0 or -1 gives true, and any positive id such
     * as 17 gives false.
     */
    public boolean isElecOrder() {
        if (orderInfo.addrId > 0) {
            return false;
        } else {
            return true;
        }
    }


    private static final long serialVersionUID = 17L;

}
