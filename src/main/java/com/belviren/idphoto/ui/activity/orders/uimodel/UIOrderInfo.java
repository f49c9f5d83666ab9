/*
 * Display strings for an order's basic details; OrderInfoView hides the pay-time, pay-method and
 * refund rows whenever the matching string is null or empty.
 */
package com.belviren.idphoto.ui.activity.orders.uimodel;

import java.io.Serializable;

public class UIOrderInfo implements Serializable {

  public static final long serialVersionUID = 1;

  public final long orderId;
  public final String state;
  public final String createTime;
  public final String payTime;
  public final String payMethod;
  /**
   * When this is empty, refundComment is hidden too, whatever it holds.
   */
  public final String refundReason;
  public final String refundComment;

  public UIOrderInfo(long orderId, String state, String createTime, String payTime,
      String payMethod, String refundReason, String refundComment) {
    this.orderId = orderId;
    this.state = state;
    this.createTime = createTime;
    this.payTime = payTime;
    this.payMethod = payMethod;
    this.refundReason = refundReason;
    this.refundComment = refundComment;
  }
}
