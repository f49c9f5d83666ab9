/*
 * Lays out the page for a cancelled order (status 0) on the main thread, posted by
 * showCancelledStatus both on first display and after OrderCancelCallback succeeds. It queues the
 * address, goods and express refreshes and turns the title-bar right button into a delete action.
 * It shows the order time, number and cancelled status without a pay type, and hides the button
 * container, the print and save buttons and the notice.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.R;

class CancelledStatusTask implements Runnable {
    final OrderDetailActivity activity;

    CancelledStatusTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshAddress();

        activity.refreshGoodsList();
        {
            activity.titleBar.setRightVisible(true);
            activity.titleBar.setRightText("删除订单");
            activity.titleBar.setOnRightButtonClickListener(new DeleteOrderClickListener(this));
            activity.orderInfoView.setOrderCreateTime(activity.orderDetail.order_info.create_time);
            activity.orderInfoView.setPayTypeVisible(false);
            activity.orderInfoView.setOrderNum(String.valueOf(activity.orderDetail.order_info.order_id));
            activity.orderInfoView.setOrderStatus(activity.getString(R.string.order_status_cancelled));
        }

        activity.refreshExpressInfo();

        {
            activity.buttonContainer.setVisibility(View.GONE);
            activity.printPhotoButton.setVisibility(View.GONE);
            activity.savePhotoButton.setVisibility(View.GONE);
            activity.noticeView.setVisibility(View.GONE);
        }
    }
}
