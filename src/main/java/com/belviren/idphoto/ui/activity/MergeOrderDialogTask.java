/*
 * Main-thread task posted by showMergeOrderDialog. It builds a MergeOrderDialog over the activity
 * and wires it to an OrderDetailMergeOrderRequestCallback for the same order id. It passes in the
 * orders returned by the address-order query, then shows the dialog.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.ui.dialog.MergeOrderDialog;

import java.util.List;

class MergeOrderDialogTask implements Runnable {
    final OrderDetailActivity activity;
    final int orderId;
    final List addrOrders;

    MergeOrderDialogTask(OrderDetailActivity activity, int orderId, List addrOrders) {
        this.activity = activity;
        this.orderId = orderId;
        this.addrOrders = addrOrders;
    }

    @Override
    public void run() {
        MergeOrderDialog dialog = new MergeOrderDialog(activity);
        dialog.setMergeOrderRequestCallback(activity.new OrderDetailMergeOrderRequestCallback(orderId));
        dialog.setOrders(addrOrders, orderId);
        dialog.show();
    }
}
