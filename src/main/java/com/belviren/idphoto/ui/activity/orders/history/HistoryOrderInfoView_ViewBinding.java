/*
 * Wires all fourteen TextView fields of HistoryOrderInfoView to their ids in the source view, and
 * unbind sets every one back to null. Construction stops at the first id that is absent or not a
 * TextView, leaving the later fields unset. unbind may run only once, because target is cleared
 * before the fields are.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belviren.idphoto.R;

public class HistoryOrderInfoView_ViewBinding implements Unbinder {
  private HistoryOrderInfoView target;

  /**
   * source is the view whose children are searched. It must contain every id listed below.
   */
  @UiThread
  public HistoryOrderInfoView_ViewBinding(HistoryOrderInfoView target, View source) {
    this.target = target;

    // A new @BindView field on the view needs a matching line here and in unbind, or it stays
    // null.
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'mOrderNum'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
    target.mOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'mOrderCreateTime'", TextView.class);
    target.mOrderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'mOrderPayType'", TextView.class);
    target.mOrderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'mOrderNumText'", TextView.class);
    target.mOrderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'mOrderStatusText'", TextView.class);
    target.mOrderCreateTimeText = Utils.findRequiredViewAsType(source, R.id.order_create_time_text, "field 'mOrderCreateTimeText'", TextView.class);
    target.mOrderPayTimeText = Utils.findRequiredViewAsType(source, R.id.order_pay_time_text, "field 'mOrderPayTimeText'", TextView.class);
    target.mOrderPayTime = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'mOrderPayTime'", TextView.class);
    target.mOrderPayTypeText = Utils.findRequiredViewAsType(source, R.id.order_pay_type_text, "field 'mOrderPayTypeText'", TextView.class);
    target.orderPayRefundReason = Utils.findRequiredViewAsType(source, R.id.order_pay_refund_reason, "field 'orderPayRefundReason'", TextView.class);
    target.orderPayRefundDescribe = Utils.findRequiredViewAsType(source, R.id.order_pay_refund_describe, "field 'orderPayRefundDescribe'", TextView.class);
    target.orderPayRefundReasonText = Utils.findRequiredViewAsType(source, R.id.order_pay_refund_reason_text, "field 'orderPayRefundReasonText'", TextView.class);
    target.orderPayRefundDescribeText = Utils.findRequiredViewAsType(source, R.id.order_pay_refund_describe_text, "field 'orderPayRefundDescribeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderInfoView target = this.target;
    // Guard against a second unbind: target is read, checked, then nulled before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets these views be freed even if this binder is kept.
    target.mOrderNum = null;
    target.mOrderStatus = null;
    target.mOrderCreateTime = null;
    target.mOrderPayType = null;
    target.mOrderNumText = null;
    target.mOrderStatusText = null;
    target.mOrderCreateTimeText = null;
    target.mOrderPayTimeText = null;
    target.mOrderPayTime = null;
    target.mOrderPayTypeText = null;
    target.orderPayRefundReason = null;
    target.orderPayRefundDescribe = null;
    target.orderPayRefundReasonText = null;
    target.orderPayRefundDescribeText = null;
  }
}
