/*
 * Handles pay results that OrderPayResultCallback sends to the activity's handler as message 105.
 * The message object is parsed as a PayResult string, and any status other than "9000" only shows
 * the failure toast. Otherwise it marks the order as status 4 and redraws, opens the electronic or
 * paper result page, finishes the activity and posts Event 103 with the order id.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.PayResult;
import com.belviren.idphoto.model.bean.AddrInfoBean;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class PayResultHandler extends Handler {
    final OrderDetailActivity activity;

    PayResultHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other message codes match no case and have no effect.
        switch (msg.what) {
            case 105:

                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (!TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShortToast("支付失败");
                    break;
                }
                ToastUtils.showShortToast("支付成功");
                AddrInfoBean addrInfoBean = activity.orderDetail.addr_info;
                activity.orderDetail.order_info.admin_order_status = 4;
                activity.showOrderStatus();
                if (activity.orderDetail.isElecOrder()) {
                    OrderPayResultActivity.startElectronicPage(activity.context, activity.orderId);
                } else {
                    OrderPayResultActivity.startPaperPage(activity.context, activity.orderId);
                }
                activity.finish();

                Event event = new Event(103);
                event.obj = activity.orderId;
                EventBus.getDefault().post(event);
                break;
        }


    }
}
