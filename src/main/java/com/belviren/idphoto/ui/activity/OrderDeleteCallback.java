/*
 * Handles the delete request sent by deleteOrder. On success it shows a toast, writes the
 * activity's order id into the returned OrderDelete, posts that object on EventBus and finishes
 * the activity. Failures only show a toast and leave the page open.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.model.bean.OrderDelete;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

class OrderDeleteCallback implements ResultCallback<OrderDelete> {
    final OrderDetailActivity activity;

    OrderDeleteCallback(OrderDetailActivity activity) {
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
    public void onSuccess(OrderDelete result) {
        ToastUtils.showShortToast("订单删除成功");
        // Subscribers receive this response object itself, so the id has to be set before post.
        result.orderId = activity.orderId;
        EventBus.getDefault().post(result);
        activity.finish();
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        ToastUtils.showShortToast(R.string.net_error);
    }
}
