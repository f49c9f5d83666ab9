/*
 * Event reporting an order status change for the order in orderId, with codes for cancellation
 * (1100) and refund success (1107).
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;

/**
 * 订单状态 event
 */

public class OrderStatusEvent extends Event implements Serializable {

    private static final long serialVersionUID = 64L;

    public static final int CANCLE_ORDER = 1100;
    public static final int REFUND_SUCCESS = 1107;

    public int orderId;
}
