package com.belviren.idphoto.core.model;

/**
 * Where an order item stands; Done when its photo is made.
 */
public enum OrderStatus {
    Done
}
