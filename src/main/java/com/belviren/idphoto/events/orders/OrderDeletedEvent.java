package com.belviren.idphoto.events.orders;

import com.belviren.idphoto.events.AppEvent;

/**
 * Posted once an order has been deleted, so that lists drop it.
 */
public final class OrderDeletedEvent implements AppEvent {

  public final long orderId;

  public OrderDeletedEvent(long orderId) {
    this.orderId = orderId;
  }
}
