package com.belviren.idphoto.bean.bean;

import java.io.Serializable;

/**
 * The order_delete answer. Its callers set orderId to the deleted order before posting it as an
 * event.
 */
public class OrderDelete implements Serializable {

    public int orderId;

}
