/*
 * Shared by OrderDetailActivity as cancelCallback and handed to the cancel dialog. On success it
 * posts an OrderStatusEvent with code 1100 and the order id, sets the local status to 0
 * (cancelled) and redraws through showCancelledStatus without reloading the order. Errors only
 * show a toast.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.model.bean.OrderCancelBean;
import com.belviren.idphoto.model.event.OrderStatusEvent;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

class OrderCancelCallback implements ResultCallback<OrderCancelBean> {
    final OrderDetailActivity activity;

    OrderCancelCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpError(int code) {
        ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
    }

    @Override
    public void onServerError(int code, String optErrorMsg) {
        ToastUtils.showShortToast(optErrorMsg);
    }

    @Override
    public void onSuccess(OrderCancelBean result) {
        OrderStatusEvent event = new OrderStatusEvent();
        event.event = 1100;
        event.orderId = activity.orderDetail.order_info.order_id;
        EventBus.getDefault().post(event);
        // Updating the cached status keeps later showOrderStatus calls and OrderDetailItemHolder
        // in line with the cancelled layout.
        activity.orderDetail.order_info.admin_order_status = 0;
        activity.showCancelledStatus();
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        ToastUtils.showShortToast(R.string.net_error);
    }
}
