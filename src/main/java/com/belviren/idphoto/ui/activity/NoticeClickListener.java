/*
 * Tap handler for the notice banner of a refundable order: builds an AlertView titled "重要通知" with
 * DataManager's notice content, a single "知道了" choice and no click handler, then calls e() on it.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.model.dm.DataManager;

class NoticeClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    NoticeClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertView("重要通知"
                , DataManager.getInstance().getNoticeContent()
                , null
                , new String[]{"知道了"}
                , null
                , activity.context, AlertView.Style.Alert
                , null, false).e();
    }
}
