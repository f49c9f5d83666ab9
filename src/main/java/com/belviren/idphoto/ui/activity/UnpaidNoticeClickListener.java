/*
 * Notice banner handler for unpaid orders, reached through UnpaidStatusTask: builds an AlertView
 * titled "重要通知" with DataManager's notice content and a single "知道了" choice, then calls e() on it.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.model.dm.DataManager;

class UnpaidNoticeClickListener implements View.OnClickListener {
    final UnpaidStatusTask task;

    UnpaidNoticeClickListener(UnpaidStatusTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        new AlertView("重要通知"
                , DataManager.getInstance().getNoticeContent()
                , null
                , new String[]{"知道了"}
                , null
                , task.activity.context, AlertView.Style.Alert
                , null, false).e();
    }
}
