/*
 * Loads the order and builds its detail content for OrderDetailActivity. loadOrderDetail fetches
 * the order synchronously into activity.orderDetail and reports ERROR or SUCCESS. createLoadedView
 * inflates the layout, stores each view in the activity's package fields and draws the first
 * status layout and fee detail. The second step depends on the first, because every layout method
 * reads orderDetail.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.LoadingPager;
import com.belviren.idphoto.base.config.AppConfig;
import com.belviren.idphoto.http.protocol.GetOrderDetailProtocol;
import com.belviren.idphoto.ui.view.FeeDetailView;
import com.belviren.idphoto.ui.view.ItemOrderAddrView;
import com.belviren.idphoto.ui.view.NoticeView;
import com.belviren.idphoto.ui.view.OrderInfoView;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.utils.ToastUtils;

class OrderDetailLoadingPager extends LoadingPager {
    final OrderDetailActivity activity;

    OrderDetailLoadingPager(OrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public LoadedResult loadOrderDetail() {
        // An id of 0 means the intent carried no INTENT_ORDER_ID; the request is skipped, and the
        // toast appears only in debug mode.
        if (activity.orderId == 0) {
            if (AppConfig.debugMode) {
                ToastUtils.showShortToast("订单号错误");
            }
            return LoadedResult.ERROR;
        }

        GetOrderDetailProtocol orderDetailProtocol = new GetOrderDetailProtocol(getContext(), activity.orderId);
        activity.orderDetail = orderDetailProtocol.load(false);
        // A null response becomes ERROR, so the content view is built only when orderDetail is
        // set.
        return activity.orderDetail == null ? LoadedResult.ERROR : LoadedResult.SUCCESS;
    }

    @Override
    public View createLoadedView() {
        View contentView = View.inflate(getContext(), R.layout.layout_order_detail, null);

        activity.orderInfoView = (OrderInfoView) contentView.findViewById(R.id.order_detail_order_info);

        activity.goodsListView = (ScrollListView) contentView.findViewById(R.id.order_detail_item_info);
        activity.expressInfoView = (TextView) contentView.findViewById(R.id.order_detail_express_info);
        activity.orderAddrView = (ItemOrderAddrView) contentView.findViewById(R.id.order_detail_order_addr);
        activity.payNowButton = (Button) contentView.findViewById(R.id.pay_now);
        activity.feeDetailView = (FeeDetailView) contentView.findViewById(R.id.fee_detail_view);
        activity.buttonContainer = (LinearLayout) contentView.findViewById(R.id.button_container);
        activity.printPhotoButton = (Button) contentView.findViewById(R.id.order_detail_print_photo);
        activity.savePhotoButton = (Button) contentView.findViewById(R.id.order_detail_save_photo);
        activity.noticeView = (NoticeView) contentView.findViewById(R.id.order_detail_notice_view);

        // All views must be assigned before this call, because the status layouts and the tasks
        // they queue read these fields.
        activity.showOrderStatus();
        activity.showFeeDetail();

        activity.orderAddrView.initView();

        return contentView;
    }
}
