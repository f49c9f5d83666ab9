package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * One item of an order or of the cart: a product (with its detail) and the number of it.
 */
public class OrderItem implements Serializable {
    public long createTime;
    public boolean selected;
    public int count;
    public Product product;
    public OrderStatus status;
}
