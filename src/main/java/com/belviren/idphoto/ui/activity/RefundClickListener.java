/*
 * Title-bar handler for refundable orders that opens RefundActivity for the current order id.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class RefundClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    RefundClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RefundActivity.start(activity, activity.orderId);
    }
}
