/*
 * Immutable WeChat payment event built only through static factories. startPay creates an
 * EVENT_START_PAY event; paid, either static or called on an existing event, creates an EVENT_PAID
 * event with the given or copied isAigcOrder flag, order id and amount.
 */
package com.belviren.idphoto.events;

public final class WeChatPayEvent implements AppEvent {

  public static long serialVersionUID = 0x00003d;

  public static final int EVENT_START_PAY = 1;
  public static final int EVENT_PAID = 2;

  public final int eventType;
  public final boolean isAigcOrder;
  public final long orderId;
  public final int payAmount;

  private WeChatPayEvent(int eventType, boolean isAigcOrder, long orderId, int payAmount) {
    this.eventType = eventType;
    this.isAigcOrder = isAigcOrder;
    this.orderId = orderId;
    this.payAmount = payAmount;
  }

  /**
   * Defaults isAigcOrder to false.
   */
  public static WeChatPayEvent startPay(long orderId, int payAmount) {
    return new WeChatPayEvent(EVENT_START_PAY, false, orderId, payAmount);
  }

  public static WeChatPayEvent startPay(boolean isAigcOrder, long orderId, int payAmount) {
    return new WeChatPayEvent(EVENT_START_PAY, isAigcOrder, orderId, payAmount);
  }

  public static WeChatPayEvent paid(boolean isAigcOrder, long orderId, int payAmount) {
    return new WeChatPayEvent(EVENT_PAID, isAigcOrder, orderId, payAmount);
  }

  /**
   * Returns a new EVENT_PAID event copying this event's fields; this event is left unchanged.
   */
  public WeChatPayEvent paid() {
    return paid(isAigcOrder, orderId, payAmount);
  }

}
