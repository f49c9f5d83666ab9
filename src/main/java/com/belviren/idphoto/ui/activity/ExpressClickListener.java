/*
 * Opens ExpressQueryActivity for the loaded order's id; ExpressInfoUpdater attaches this listener
 * to the express line when tracking is shown.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

class ExpressClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ExpressClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExpressQueryActivity.start(activity, activity.orderDetail.order_info.order_id);
    }
}
