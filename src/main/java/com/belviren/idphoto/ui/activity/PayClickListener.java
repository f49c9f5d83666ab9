/*
 * Pay-now handler for unpaid orders. Without an address it opens PayModel's pay-type dialog for
 * this order at once. With an address it first queries orders for merging, and
 * OrderDetailGetAddrOrdersResultCallback then chooses between the pay dialog and the merge dialog.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.http.protocol.GetAddrOrdersProtocol;
import com.belviren.idphoto.model.PayModel;

class PayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PayClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.orderDetail.addr_info == null) {
            PayModel.getInstance().showPayTypeDialog(activity, activity.new OrderDetailPayTypeCallback(activity.orderId), -1);
        } else {
            GetAddrOrdersProtocol protocol = new GetAddrOrdersProtocol(activity, activity.orderId);
            protocol.loadAsync(activity.new OrderDetailGetAddrOrdersResultCallback(), false);
        }
    }
}
