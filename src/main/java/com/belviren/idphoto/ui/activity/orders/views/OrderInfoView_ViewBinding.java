/*
 * Binds OrderInfoView's eleven TextView fields for ButterKnife. The constructor looks up each id
 * in source and assigns the typed view to the matching field on target, failing with an exception
 * if a view is missing or has the wrong type. unbind clears the same eleven fields and can succeed
 * only once per binding.
 */
package com.belviren.idphoto.ui.activity.orders.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class OrderInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private OrderInfoView target;

  @UiThread
  public OrderInfoView_ViewBinding(OrderInfoView target, View source) {
    this.target = target;

    target.uiOrderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'uiOrderId'", TextView.class);
    target.uiOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'uiOrderStatus'", TextView.class);
    target.uiCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'uiCreateTime'", TextView.class);
    target.uiLabelPayTime = Utils.findRequiredViewAsType(source, R.id.label_pay_time, "field 'uiLabelPayTime'", TextView.class);
    target.uiPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'uiPayTime'", TextView.class);
    target.uiLabelPayMethod = Utils.findRequiredViewAsType(source, R.id.label_pay_method, "field 'uiLabelPayMethod'", TextView.class);
    target.uiPayMethod = Utils.findRequiredViewAsType(source, R.id.pay_method, "field 'uiPayMethod'", TextView.class);
    target.uiLabelRefundReason = Utils.findRequiredViewAsType(source, R.id.label_refund_reason, "field 'uiLabelRefundReason'", TextView.class);
    target.uiRefundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'uiRefundReason'", TextView.class);
    target.uiLabelRefundComment = Utils.findRequiredViewAsType(source, R.id.label_refund_comment, "field 'uiLabelRefundComment'", TextView.class);
    target.uiRefundComment = Utils.findRequiredViewAsType(source, R.id.refund_comment, "field 'uiRefundComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer holds the view.
    this.target = null;

    target.uiOrderId = null;
    target.uiOrderStatus = null;
    target.uiCreateTime = null;
    target.uiLabelPayTime = null;
    target.uiPayTime = null;
    target.uiLabelPayMethod = null;
    target.uiPayMethod = null;
    target.uiLabelRefundReason = null;
    target.uiRefundReason = null;
    target.uiLabelRefundComment = null;
    target.uiRefundComment = null;
  }
}
