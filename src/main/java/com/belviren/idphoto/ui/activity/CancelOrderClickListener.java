/*
 * Title-bar button for unpaid orders: hands the activity, its shared OrderCancelCallback and the
 * order id to OrderModel's cancel dialog.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.model.OrderModel;

class CancelOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CancelOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderModel.showCancelOrderDialog(activity, activity.cancelCallback, activity.orderId);
    }
}
