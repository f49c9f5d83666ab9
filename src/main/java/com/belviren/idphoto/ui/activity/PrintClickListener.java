/*
 * Starts the print flow from the finished-order layout. It records a StatService event. When the
 * order has items, it shows the loading dialog and queries the goods for the first item.
 * GoodsQueryCallback, AddressQueryCallback and OriginalCopyCallback carry the flow on, and each of
 * their paths ends by hiding the dialog.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.protocol.GoodsQueryProtocol;
import com.tencent.stat.StatService;

class PrintClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PrintClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatService.trackCustomKVEvent(activity.context, activity.getString(R.string.wanna_print2), null);
        if (activity.orderDetail.item_info != null && activity.orderDetail.item_info.size() > 0) {
            activity.loadingDialog.show(activity.getString(R.string.loading));
            GoodsQueryProtocol protocol = new GoodsQueryProtocol(activity.context, activity.orderDetail.item_info.get(0).goods_id);
            protocol.loadAsync(new GoodsQueryCallback(this), false);
        }
    }
}
