package com.belviren.idphoto.core.model;

/**
 * What a coupon takes off: the delivery fee, or an amount of money.
 */
public enum CouponType {
    Delivery,
    Money
}
