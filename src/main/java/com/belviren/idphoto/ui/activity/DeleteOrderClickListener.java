/*
 * Builds a confirmation alert asking whether to delete the order, with "再想想" and a single "是"
 * choice, and calls e() on it; the answer goes to DeleteConfirmListener. CancelledStatusTask
 * installs this listener.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.ui.view.alert.AlertView;

class DeleteOrderClickListener implements View.OnClickListener {
    final CancelledStatusTask task;

    DeleteOrderClickListener(CancelledStatusTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        new AlertView("确定要删除订单吗？"
                , null
                , "再想想"
                , null
                , new String[]{"是"}
                , task.activity.context, AlertView.Style.Alert
                , new DeleteConfirmListener(this)).e();
    }
}
