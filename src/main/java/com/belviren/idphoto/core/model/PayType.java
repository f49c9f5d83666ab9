package com.belviren.idphoto.core.model;

/**
 * How an order is paid; id is the server's pay type.
 */
public enum PayType {
    WX(1),
    AliPay(2);

    public final int id;

    PayType(int id) {
        this.id = id;
    }
}
