package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * The price of a product: on paper, and as an electronic (soft) copy.
 */
public class PriceInfo implements Serializable {
    public float price;
    public float softcopyPrice;
}
