/*
 * Shows or hides the express line on the main thread. The line is shown only for orders that have
 * an address and an express_status of 2 or 3. In that case it sets placeholder text, makes the
 * line open the tracking page, and starts an async tracking query whose ExpressQueryCallback may
 * later replace the text. Any other order hides the line.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.R;
import com.belviren.idphoto.http.protocol.ExpressQueryProtocol;

class ExpressInfoUpdater implements Runnable {
    final OrderDetailActivity activity;

    ExpressInfoUpdater(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.orderDetail.addr_info == null
                || (activity.orderDetail.order_info.express_status != 2
                && activity.orderDetail.order_info.express_status != 3)) {
            activity.expressInfoView.setVisibility(View.GONE);
        } else {
            activity.expressInfoView.setVisibility(View.VISIBLE);
            {
                ExpressQueryProtocol expressQueryProtocol = new ExpressQueryProtocol(activity, activity.orderId);
                expressQueryProtocol.loadAsync(new ExpressQueryCallback(this), false);
            }
            activity.expressInfoView.setText(R.string.expressage_give_out);
            activity.expressInfoView.setOnClickListener(activity.expressClickListener);
        }
    }
}
