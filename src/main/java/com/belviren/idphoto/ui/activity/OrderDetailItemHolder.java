/*
 * Detail-row holder for the order goods list whose isOrderFinished reads the adapter's order:
 * statuses 4, 6 and 5 (finished, sent and refundable in showOrderStatus) count as finished, and
 * any other status does not.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;

import com.belviren.idphoto.model.bean.GetOrderDetailBean;
import com.belviren.idphoto.ui.holder.ItemOrderItemInfoHolder;

class OrderDetailItemHolder extends ItemOrderItemInfoHolder {
    final OrderDetailActivity.OrderDetailGoodsAdapter adapter;

    OrderDetailItemHolder(OrderDetailActivity.OrderDetailGoodsAdapter adapter, Context from, GetOrderDetailBean orderDetail) {
        super(from, orderDetail);
        this.adapter = adapter;
    }

    @Override
    public boolean isOrderFinished() {
        return (adapter.orderDetail.order_info.admin_order_status == 4
                || adapter.orderDetail.order_info.admin_order_status == 6
                || adapter.orderDetail.order_info.admin_order_status == 5);
    }
}
