/*
 * Immutable holder for one order's item list, fee breakdown and subscription-benefit flag; it is
 * Serializable so it can be put into a Bundle or an Intent.
 */
package com.belviren.idphoto.ui.activity.orders.uimodel;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class UIOrderContent implements Serializable {

  public static final long serialVersionUID = 1;

  @NonNull
  public final List<UIOrderItem> orderItems;
  @NonNull
  public final UIOrderFeeDetails feeDetails;
  // 是否使用了订阅权益
  public final boolean useSubscribe;

  public UIOrderContent(@NonNull List<UIOrderItem> orderItems,
      @NonNull UIOrderFeeDetails feeDetails,
      boolean useSubscribe) {
    // The list reference is stored as passed; it is not copied.
    this.orderItems = orderItems;
    this.feeDetails = feeDetails;
    this.useSubscribe = useSubscribe;
  }
}
