package com.belviren.idphoto.events.orders;

import com.belviren.idphoto.events.AppEvent;

/**
 * Posted once an order has been paid.
 */
public final class OrderPaidEvent implements AppEvent {

  public final long orderId;
  public final int payAmount;

  public OrderPaidEvent(long orderId, int payAmount) {
    this.orderId = orderId;
    this.payAmount = payAmount;
  }
}
