/*
 * Payment event that names the order and holds two flags, each 1 or 2, saying whether to start
 * order detail and pay result. Both flags default to 1 (start).
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;

public class PayEvent extends Event implements Serializable {

    private static final long serialVersionUID = 65L;

    public static final int PAY_INFO = 110;
    /**
     * PAY_SUCCESS here is 111 and hides Event.PAY_SUCCESS (106), so the value depends on which
     * class the name is reached through.
     */
    public static final int PAY_SUCCESS = 111;
    public static final int START_PAY = 112;

    public int orderId;
    /**
     * These defaults use constants declared further down. Static final constants are already set
     * at that point, so each flag starts at 1.
     */
    public int isStartOrderDetail = START_ORDER_DETAIL;
    public int orderType = -1;
    public int isStartPayResult = START_PAY_RESULT;

    public static final int START_ORDER_DETAIL = 1;
    public static final int NO_START_ORDER_DETAIL = 2;

    public static final int START_PAY_RESULT = 1;
    public static final int NO_START_PAY_RESULT = 2;

    @Override
    public String toString() {
        return "PayEvent{" +
            "orderId=" + orderId +
            ", isStartOrderDetail=" + isStartOrderDetail +
            ", orderType=" + orderType +
            ", isStartPayResult=" + isStartPayResult +
            '}';
    }
}
