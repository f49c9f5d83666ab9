package com.belviren.idphoto.events.orders;

import com.belviren.idphoto.events.AppEvent;

/**
 * Posted when an order's status changes on this device. Instances come only from the factory
 * methods.
 */
public final class OrderStatusChangedEvent implements AppEvent {

  public static final int STATUS_CANCELED = 6;
  public static final int STATUS_REFUNDING = 8;

  public final long orderId;
  public final int newOrderStatus;

  private OrderStatusChangedEvent(long orderId, int newOrderStatus) {
    this.orderId = orderId;
    this.newOrderStatus = newOrderStatus;
  }

  public static OrderStatusChangedEvent canceled(long orderId) {
    return new OrderStatusChangedEvent(orderId, STATUS_CANCELED);
  }

  public static OrderStatusChangedEvent refunding(long orderId) {
    return new OrderStatusChangedEvent(orderId, STATUS_REFUNDING);
  }
}
