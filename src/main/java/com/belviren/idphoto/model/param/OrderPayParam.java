/*
 * Parameters to pay for an order: the order id and an integer payment type.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

public class OrderPayParam implements Serializable {

    private static final long serialVersionUID = 75L;

    public int order_id;
    public int pay_type;
}
