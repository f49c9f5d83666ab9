/*
 * Lays out the page for an unpaid order (status 1) on the main thread, queued by showUnpaidStatus.
 * It queues the address, goods and express refreshes and turns the title-bar right button into
 * cancel through the shared cancelClickListener. It shows the time, number and unpaid status
 * without a pay type. It shows the button container with pay-now wired to payClickListener, while
 * the print and save buttons stay hidden.
 */
package com.belviren.idphoto.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.model.dm.DataManager;

class UnpaidStatusTask implements Runnable {
    final OrderDetailActivity activity;

    UnpaidStatusTask(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshAddress();

        activity.refreshGoodsList();

        {
            activity.titleBar.setRightVisible(true);
            activity.titleBar.setRightText(R.string.order_cancel);
            activity.titleBar.setOnRightButtonClickListener(activity.cancelClickListener);
            activity.orderInfoView.setOrderCreateTime(activity.orderDetail.order_info.create_time);
            activity.orderInfoView.setPayTypeVisible(false);
            activity.orderInfoView.setOrderNum(String.valueOf(activity.orderDetail.order_info.order_id));
            activity.orderInfoView.setOrderStatus(activity.getString(R.string.order_status_unpaid));
        }

        activity.refreshExpressInfo();

        {
            activity.buttonContainer.setVisibility(View.VISIBLE);
            activity.payNowButton.setOnClickListener(activity.payClickListener);
            activity.printPhotoButton.setVisibility(View.GONE);
            activity.savePhotoButton.setVisibility(View.GONE);

            // The notice banner shows only for an order with an address and a non-zero
            // express_status, and only when DataManager's notice state is non-zero and its content
            // non-empty; tapping it runs UnpaidNoticeClickListener, and every other case hides the
            // banner.
            if (activity.orderDetail.addr_info != null && activity.orderDetail.order_info.express_status != 0) {
                if (DataManager.getInstance().getNoticeState() == 0 || TextUtils.isEmpty(DataManager.getInstance().getNoticeContent())) {
                    activity.noticeView.setVisibility(View.GONE);
                } else {
                    activity.noticeView.setVisibility(View.VISIBLE);
                    activity.noticeView.setNoticeContent(DataManager.getInstance().getNoticeContent());
                    activity.noticeView.setOnClickListener(new UnpaidNoticeClickListener(this));
                }
            } else {
                activity.noticeView.setVisibility(View.GONE);
            }
        }

    }
}
