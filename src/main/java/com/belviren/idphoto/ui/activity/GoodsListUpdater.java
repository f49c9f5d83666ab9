/*
 * Main-thread task that marks the order's items for display and binds them to the goods list
 * through a new OrderDetailGoodsAdapter.
 */
package com.belviren.idphoto.ui.activity;

import com.belviren.idphoto.model.bean.OrderItemInfoBean;

import java.util.List;

/**
 * 显示商品列表的Task
 */
class GoodsListUpdater implements Runnable {
    final OrderDetailActivity activity;

    GoodsListUpdater(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<OrderItemInfoBean> datas = activity.orderDetail.item_info;

        // 最后一条不显示分隔线
        for (int i = 0; i < datas.size(); i++) {
            if (i == datas.size() - 1) {
                datas.get(i).isLine = false;
            }
            datas.get(i).isWhite = true;
        }

        OrderDetailActivity.OrderDetailGoodsAdapter adapter
                = activity.new OrderDetailGoodsAdapter(activity.orderDetail.item_info, activity.orderDetail);
        activity.goodsListView.setAdapter(adapter);
    }
}
