package com.belviren.idphoto.core.model;

import com.belviren.idphoto.api.bean.OrderPayResult;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the older versions: its number on the server, the order items, who receives them and
 * how, the pay type and coupon, and the pay request that the server answered for it.
 */
public class Order implements Serializable {
    public String orderNumber;
    public UserProfile user;
    public List items;
    public boolean expressDelivery;
    public PayType payType;
    public Coupon coupon;
    public OrderPayResult payResult;
}
