package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * A way of delivery and its price: type 1 is express, 2 urgent express.
 */
public class DeliveryFee implements Serializable {
    public int type;
    public String name;
    public float price;

    public DeliveryFee(int type, String name, float price) {
        this.type = type;
        this.name = name;
        this.price = price;
    }
}
