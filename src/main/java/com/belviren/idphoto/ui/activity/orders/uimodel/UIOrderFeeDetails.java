/*
 * Fee breakdown made of titled amounts plus a total. The one-argument constructor derives the
 * total by summing the items, while the two-argument one stores any total the caller gives.
 * getNeedPayFee always re-sums the items instead of reading totalFee.
 */
package com.belviren.idphoto.ui.activity.orders.uimodel;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class UIOrderFeeDetails implements Serializable {

  public static final long serialVersionUID = 1;

  @NonNull
  public final List<FeeItem> feeItems;
  public final int totalFee;

  public UIOrderFeeDetails(List<FeeItem> feeItems) {
    this(feeItems, computeTotalFee(feeItems));
  }

  /**
   * Plain int sum: items of 1500 and 500 give 2000, and an empty list gives 0. An int overflow
   * wraps without warning.
   */
  public static int computeTotalFee(@NonNull List<FeeItem> items) {
    int totalFee = 0;
    for (FeeItem item : items) {
      totalFee += item.fee;
    }
    return totalFee;
  }

  public int getNeedPayFee() {
    int needPayFee = 0;
    for (FeeItem item : feeItems) {
      needPayFee += item.fee;
    }
    return needPayFee;
  }

  public UIOrderFeeDetails(List<FeeItem> feeItems, int totalFee) {
    // A null list is stored as an empty list, so feeItems is never null after this constructor.
    this.feeItems = feeItems == null ? Collections.emptyList() : feeItems;
    this.totalFee = totalFee;
  }

  public static final class FeeItem implements Serializable {

    public static final long serialVersionUID = 1;

    public final String title;
    /**
     * Passed as-is to TextUtil.formatPrice by OrderFeeDetailsView.
     */
    public final int fee;

    public FeeItem(String title, int fee) {
      this.title = title;
      this.fee = fee;
    }
  }
}
