/*
 * Asks the user to confirm an order cancellation before any network call is made. Only the confirm
 * button, at position 0, builds an OrderCancelProtocol for orderId and starts loadAsync with the
 * caller's callback. The "再想想" button and any other position do nothing, so callback is not
 * invoked when the user backs out.
 */
package com.belviren.idphoto.model;

import android.content.Context;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.OrderCancelProtocol;
import com.belviren.idphoto.model.bean.OrderCancelBean;

public class OrderModel {

    /**
     * 点击取消订单，提示对话框
     */
    public static void showCancelOrderDialog(final Context context, final ResultCallback<OrderCancelBean> callback, final int orderId) {

        new AlertView("确定要取消订单吗？", null, "再想想", null,
                new String[]{"是"}, context,
                AlertView.Style.Alert, new OnItemClickListener() { //创建一个AlertView对象

            public void onItemClick(Object o, int position) {

                if (position == 0) {

                    new OrderCancelProtocol(context, orderId).loadAsync(callback, false);
                }
            }
        }).show();
    }
}
