package com.belviren.idphoto.events.orders;

import com.belviren.idphoto.events.AppEvent;

/**
 * Posted once an AIGC order has been paid.
 */
public final class AigcOrderPaidEvent implements AppEvent {

  public final long orderId;
  public final int payAmount;

  public AigcOrderPaidEvent(long orderId, int payAmount) {
    this.orderId = orderId;
    this.payAmount = payAmount;
  }
}
