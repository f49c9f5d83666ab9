/*
 * Shows one order's details and draws a layout chosen by the order's status. The order id arrives
 * as the INTENT_ORDER_ID extra. OrderDetailLoadingPager loads the order into orderDetail, binds
 * the content views into the package fields below and calls showOrderStatus, which picks a layout
 * from admin_order_status. Each layout queues main-thread tasks for the address, goods and express
 * parts. Listener and callback classes in this package drive pay, cancel, delete, refund, print
 * and save. EventBus status and pay events rewrite admin_order_status and redraw; the activity
 * registers after injection and unregisters in onDestroy.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.LoadingPager;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.callback.OrderPayResultCallback;
import com.belviren.idphoto.http.protocol.OrderDeleteProtocol;
import com.belviren.idphoto.http.protocol.OrderPayProtocol;
import com.belviren.idphoto.model.PayModel;
import com.belviren.idphoto.model.bean.GetAddrOrderBody;
import com.belviren.idphoto.model.bean.GetOrderDetailBean;
import com.belviren.idphoto.model.bean.MergeOrderBean;
import com.belviren.idphoto.model.bean.OrderCancelBean;
import com.belviren.idphoto.model.bean.OrderItemInfoBean;
import com.belviren.idphoto.model.dm.DataManager;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.OrderStatusEvent;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.model.param.OrderPayParam;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.dialog.MergeOrderDialog;
import com.belviren.idphoto.ui.holder.ItemPrintOrderGoodsHolder;
import com.belviren.idphoto.ui.view.FeeDetailView;
import com.belviren.idphoto.ui.view.ItemOrderAddrView;
import com.belviren.idphoto.ui.view.NoticeView;
import com.belviren.idphoto.ui.view.OrderInfoView;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseActivity {

    private static final String TAG = OrderDetailActivity.class.getSimpleName();

    //布局内View
    @ViewById(R.id.order_detail_title)
    TitleBarView titleBar;

    @ViewById(R.id.order_detail_container)
    FrameLayout container;

    TextView expressInfoView;
    ScrollListView goodsListView;
    ItemOrderAddrView orderAddrView;
    OrderInfoView orderInfoView;
    Button savePhotoButton;
    Button printPhotoButton;
    NoticeView noticeView;
    LinearLayout buttonContainer;
    /**
     * Last chosen pay method, set by OrderDetailPayTypeCallback: 0 for the WeChat choice and 1 for
     * the Alipay choice, matching the pay_type checks in the status layouts.
     */
    private int payType = 1;
    FeeDetailView feeDetailView;
    Button payNowButton;
    /**
     * Read from the intent in initOrderData; 0 makes the pager report an error.
     */
    int orderId;
    /**
     * Set by OrderDetailLoadingPager.loadOrderDetail; the layout methods, event handlers and
     * listeners dereference it, so they rely on a successful load first.
     */
    GetOrderDetailBean orderDetail;
    //绑定点击事件
    Handler payResultHandler = new PayResultHandler(this);
    /**
     * Listener instances are built once with the activity and reused each time a layout is drawn.
     */
    View.OnClickListener payClickListener = new PayClickListener(this);

    View.OnClickListener refundClickListener = new RefundClickListener(this);

    View.OnClickListener expressClickListener = new ExpressClickListener(this);

    View.OnClickListener cancelClickListener = new CancelOrderClickListener(this);

    /**
     * Shared cancel callback, passed to OrderModel's cancel dialog by CancelOrderClickListener.
     */
    ResultCallback<OrderCancelBean> cancelCallback = new OrderCancelCallback(this);

    /**
     * 显示费用明细
     */

    final void showFeeDetail() {
        feeDetailView.setDetailData(orderDetail.order_info);
    }

    /**
     * 对页面显示单独的订单状态进行处理
     */
    final void showOrderStatus() {
        // Dispatches on admin_order_status; a value outside 0 to 6 matches no case and leaves the
        // page unchanged. This runs on first load, from both EventBus handlers and from
        // PayResultHandler, so each layout sets its own visibility for the views it uses rather
        // than relying on a fresh page.
        switch (orderDetail.order_info.admin_order_status) {
            case 0:    //已取消订单
                showCancelledStatus();

                break;
            case 1:    //待付款订单
                showUnpaidStatus();

                break;
            case 2:    //退款中
                showRefundingStatus();

                break;

            case 3:    //交易关闭
                showClosedStatus();

                break;
            case 4:    //已完成
                showFinishedStatus();

                break;

            case 5:    //可退款
                showRefundableStatus();

                break;
            case 6:    //已发货
                showSentStatus();

                break;
        }
    }

    /**
     * Status 6: no right button, the pay type when known, the sent status text, and the button
     * container, print and save buttons and notice hidden. Unlike the cancelled and unpaid
     * layouts, this body runs on the caller's thread, while the address, goods and express parts
     * are queued.
     */
    private void showSentStatus() {
        refreshAddress();

        refreshGoodsList();

        {
            titleBar.setRightVisible(false);
            // A pay_type of 1 shows the Alipay label, 0 shows the WeChat label, and any other
            // value hides the pay-type row; the finished, refundable and refunding layouts repeat
            // this mapping.
            if (orderDetail.order_info.pay_type == 1) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (orderDetail.order_info.pay_type == 0) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            } else {
                orderInfoView.setPayTypeVisible(false);
            }
            orderInfoView.setOrderCreateTime(orderDetail.order_info.create_time);
            orderInfoView.setOrderNum(String.valueOf(orderDetail.order_info.order_id));
            orderInfoView.setOrderStatus(getString(R.string.order_status_sent));
        }

        refreshExpressInfo();

        {
            buttonContainer.setVisibility(View.GONE);
            printPhotoButton.setVisibility(View.GONE);
            savePhotoButton.setVisibility(View.GONE);
            noticeView.setVisibility(View.GONE);
        }

    }

    /**
     * Status 4, also set by PayResultHandler and by getPayEvent after a payment.
     */
    private void showFinishedStatus() {
        refreshAddress();

        refreshGoodsList();

        {
            titleBar.setRightVisible(false);
            //如果是邮寄证件照，直接关闭订单按钮
            if (orderDetail.addr_info != null && orderDetail.order_info.express_status != 0) {
                buttonContainer.setVisibility(View.GONE);
                printPhotoButton.setVisibility(View.GONE);
                savePhotoButton.setVisibility(View.GONE);
            } else {
                //电子证件照显示保存按钮
                buttonContainer.setVisibility(View.VISIBLE);
                printPhotoButton.setVisibility(View.VISIBLE);
                savePhotoButton.setVisibility(View.VISIBLE);

                printPhotoButton.setOnClickListener(new PrintClickListener(this));

                savePhotoButton.setOnClickListener(new SaveClickListener(this));
            }
            if (orderDetail.order_info.pay_type == 1) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (orderDetail.order_info.pay_type == 0) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            } else {
                orderInfoView.setPayTypeVisible(false);
            }
            orderInfoView.setOrderCreateTime(orderDetail.order_info.create_time);
            orderInfoView.setOrderNum(String.valueOf(orderDetail.order_info.order_id));
            orderInfoView.setOrderStatus(getString(R.string.order_status_finished));
        }

        refreshExpressInfo();

        {
            // payNowButton is hidden here even when the button container is shown for print and
            // save.
            payNowButton.setVisibility(View.GONE);
            noticeView.setVisibility(View.GONE);
        }


    }

    /**
     * Status 3: read-only layout with no pay type and all action views hidden.
     */
    private void showClosedStatus() {
        refreshAddress();

        refreshGoodsList();

        {
            titleBar.setRightVisible(false);
            orderInfoView.setOrderCreateTime(orderDetail.order_info.create_time);
            orderInfoView.setPayTypeVisible(false);
            orderInfoView.setOrderNum(String.valueOf(orderDetail.order_info.order_id));
            orderInfoView.setOrderStatus(getString(R.string.order_status_closed));
        }

        refreshExpressInfo();
        {
            buttonContainer.setVisibility(View.GONE);
            printPhotoButton.setVisibility(View.GONE);
            savePhotoButton.setVisibility(View.GONE);
            noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新收获地址View
     */
    final void refreshAddress() {
        // Posts AddressViewUpdater to the main thread; the goods and express refreshes below
        // follow the same pattern with their own tasks.
        ThreadUtils.runOnMainThread(new AddressViewUpdater(this));
    }

    /**
     * 更新商品列表
     */
    final void refreshGoodsList() {
        ThreadUtils.runOnMainThread(new GoodsListUpdater(this));
    }

    /**
     * 更新物流信息
     */
    final void refreshExpressInfo() {
        ThreadUtils.runOnMainThread(new ExpressInfoUpdater(this));
    }


    /**
     * Status 5, also set by getPayEvent for a paid order with a non-zero express_status. The right
     * button opens RefundActivity through refundClickListener, the status text uses
     * order_status_toSend, and the print and save buttons are hidden.
     */
    private void showRefundableStatus() {
        refreshAddress();

        refreshGoodsList();

        {
            titleBar.setRightVisible(true);
            titleBar.setRightText(R.string.refund);
            titleBar.setOnRightButtonClickListener(refundClickListener);

            orderInfoView.setOrderCreateTime(orderDetail.order_info.create_time);

            if (orderDetail.order_info.pay_type == 1) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (orderDetail.order_info.pay_type == 0) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            } else {
                orderInfoView.setPayTypeVisible(false);
            }
            orderInfoView.setOrderNum(String.valueOf(orderDetail.order_info.order_id));
            orderInfoView.setOrderStatus(getString(R.string.order_status_toSend));
            orderInfoView.setOrderCreateTime(orderDetail.order_info.create_time);
        }

        refreshExpressInfo();

        {
            buttonContainer.setVisibility(View.GONE);
            printPhotoButton.setVisibility(View.GONE);
            savePhotoButton.setVisibility(View.GONE);

            // The notice banner appears only for an order with an address and a non-zero
            // express_status, and only when DataManager has a non-zero notice state and non-empty
            // content; every other case hides it.
            if (orderDetail.addr_info != null && orderDetail.order_info.express_status != 0) {
                if (DataManager.getInstance().getNoticeState() == 0 || TextUtils.isEmpty(DataManager.getInstance().getNoticeContent())) {
                    noticeView.setVisibility(View.GONE);
                } else {
                    noticeView.setVisibility(View.VISIBLE);
                    noticeView.setNoticeContent(DataManager.getInstance().getNoticeContent());
                    noticeView.setOnClickListener(new NoticeClickListener(this));
                }
            } else {
                noticeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Status 2, also forced by getOrderStatusEvent on event 1107; no right button, and all action
     * views are hidden.
     */
    private void showRefundingStatus() {
        refreshAddress();

        refreshGoodsList();

        {
            titleBar.setRightVisible(false);
            orderInfoView.setOrderCreateTime(orderDetail.order_info.create_time);
            if (orderDetail.order_info.pay_type == 1) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (orderDetail.order_info.pay_type == 0) {
                orderInfoView.setPayTypeVisible(true);
                orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            } else {
                orderInfoView.setPayTypeVisible(false);
            }
            orderInfoView.setOrderNum(String.valueOf(orderDetail.order_info.order_id));
            orderInfoView.setOrderStatus(getString(R.string.order_status_refunding));
        }

        refreshExpressInfo();

        {
            buttonContainer.setVisibility(View.GONE);
            printPhotoButton.setVisibility(View.GONE);
            savePhotoButton.setVisibility(View.GONE);
            noticeView.setVisibility(View.GONE);
        }

    }

    /**
     * Queues CancelledStatusTask; OrderCancelCallback calls this directly after setting status 0.
     */
    final void showCancelledStatus() {
        ThreadUtils.runOnMainThread(new CancelledStatusTask(this));
    }

    /**
     * Sends the delete request for orderId; reached from DeleteConfirmListener, and
     * OrderDeleteCallback finishes the activity on success.
     */
    final void deleteOrder() {
        new OrderDeleteProtocol(context, orderId).loadAsync(new OrderDeleteCallback(this), false);
    }

    /**
     * 待付款的订单
     */
    private void showUnpaidStatus() {
        ThreadUtils.runOnMainThread(new UnpaidStatusTask(this));
    }

    /*************************************************初始化数据***********************************************************/
    @AfterInject
    protected void initOrderData() {

        LogUtils.debug(TAG, "------------------------1");
        // Registered right after injection and unregistered in onDestroy, so the two subscribers
        // below are active for the activity's whole life.
        EventBus.getDefault().register(this);
        // An absent extra yields 0, which OrderDetailLoadingPager rejects as an error.
        orderId = getIntent().getIntExtra("INTENT_ORDER_ID", 0);

    }

    /*************************************************初始化标题**********************************************************/
    @AfterViews
    protected void setupTitleBar() {
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    /**
     * eventbus订单状态变化事件监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderStatusEvent(OrderStatusEvent event) {
        // Only event 1107 is handled: the cached status becomes 2 (refunding) and the page is
        // redrawn from it without reloading the order.
        if (event.event == 1107) {
            orderDetail.order_info.admin_order_status = 2;
            showOrderStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayEvent(PayEvent event) {
        // Event 111 sets status 4 for an order with express_status 0 and status 5 otherwise, then
        // redraws. It then opens the electronic result page for orderType 0 and the paper page for
        // any other type. Other event codes are ignored.
        if (event.event == 111) {
            if (orderDetail.order_info.express_status == 0) {
                orderDetail.order_info.admin_order_status = 4;
            } else {
                orderDetail.order_info.admin_order_status = 5;
            }
            showOrderStatus();
            LogUtils.debug(TAG, "onResp: 开启支付成功界面");
            if (event.orderType == 0) {
                OrderPayResultActivity.startElectronicPage(this, event.orderId);
            } else {
                OrderPayResultActivity.startPaperPage(this, event.orderId);
            }

        }
    }

    /**
     * 绘制页面
     */
    @AfterViews
    protected void showContentPager() {
        // OrderDetailLoadingPager supplies the loading step (loadOrderDetail) and the content view
        // (createLoadedView); loadData starts it before the pager is attached to the container.
        LoadingPager pager = new OrderDetailLoadingPager(this, this);
        pager.loadData();    //加载数据
        container.addView(pager);    //添加到容器中
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 321 is the number SaveClickListener passes to PermissionGen when storage permission is
        // not yet granted.
        if (requestCode == 321) {
            // Only the first result is checked. When it is granted, DownLoadPictureService starts
            // with the order id, exactly as SaveClickListener does when permission is already
            // held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(OrderDetailActivity.this, DownLoadPictureService.class);
                intent.putExtra("SERVICE_ORDER_ID", orderId);
                startService(intent);
            } else {
                // When permission is denied, an alert offers the settings page;
                // PermissionSettingsListener finishes the activity on cancel or opens the app
                // settings.
                new AlertView("权限管理", "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限，将读写及相关权限开关设为打开"
                        , "取消"
                        , new String[]{"去设置"}, null, OrderDetailActivity.this, AlertView.Style.Alert, new PermissionSettingsListener(this)).e();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService page timing is paired: it begins here and ends in onPause, both keyed by
        // TAG.
        StatService.trackBeginPage(this, TAG);
    }






    /**
     * 显示合并订单对话框
     *
     * @param orderId
     * @param orders
     */

    private void showMergeOrderDialog(final int orderId, final List<GetAddrOrderBody> orders) {
        // Called from OrderDetailGetAddrOrdersResultCallback when the address-order query returns
        // orders; MergeOrderDialogTask builds the dialog on the main thread.
        ThreadUtils.runOnMainThread(new MergeOrderDialogTask(this, orderId, orders));
    }

    /**
     * Sends the pay request for the given order id and pay type. The result callback is built with
     * this activity's orderId, which differs from the parameter when a merged order is paid.
     */
    private void payOrder(final int orderId, final int payType) {
        OrderPayParam o = new OrderPayParam();
        o.pay_type = payType;
        o.order_id = orderId;
        OrderPayProtocol protocol = new OrderPayProtocol(this, o);

        // The fourth callback argument is 0 for an order without an address and 1 otherwise; 105
        // is the message code that PayResultHandler listens for.
        if (orderDetail.addr_info == null) {
            protocol.loadAsync(new OrderPayResultCallback(this, this.orderId, payType
                    , 0, 105, payResultHandler, false), false);
        } else {
            protocol.loadAsync(new OrderPayResultCallback(this, this.orderId, payType
                    , 1, 105, payResultHandler, false), false);
        }
    }

    /**
     * Posts an Event 103 carrying the id, then launches the AndroidAnnotations-generated
     * OrderDetailActivity_ with the id in INTENT_ORDER_ID; PayResultHandler posts the same event
     * after a payment.
     */
    public static void start(Context startFrom, int orderId) {
        Intent intent = new Intent(startFrom, OrderDetailActivity_.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        Event event = new Event(103);
        event.obj = orderId;
        EventBus.getDefault().post(event);
        startFrom.startActivity(intent);
    }


    /**
     * Goods list adapter that adds view type 2 for items whose item_type is 2, drawn with
     * ItemPrintOrderGoodsHolder. Other items use the base types: 0 is the footer and 1 is the
     * detail row built by createDetailHolder.
     */
    class OrderDetailGoodsAdapter extends SuperBaseAdapter<OrderItemInfoBean> {
        /**
         * Kept so that OrderDetailItemHolder can read the order's status.
         */
        GetOrderDetailBean orderDetail;

        public OrderDetailGoodsAdapter(List<OrderItemInfoBean> datas, GetOrderDetailBean orderDetail) {
            super(datas);
            this.orderDetail = orderDetail;
        }

        @Override
        public int getItemViewType(int position) {
            if (dataList.get(position).item_type == 2) {
                return 2;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            // One extra type in the count for the print type 2 added above.
            return super.getViewTypeCount() + 1;
        }

        public BaseHolder createPrintHolder() {
            return new ItemPrintOrderGoodsHolder(OrderDetailActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            BaseHolder holder;
            // New rows pick a holder by view type; recycled rows read their holder back from the
            // view tag.
            if (convertView == null) {
                // 加载布局
                if (getItemViewType(position) == 0) {
                    holder = createFootHolder();

                } else if (getItemViewType(position) == 1) {
                    holder = createDetailHolder();
                } else if (getItemViewType(position) == 2) {
                    holder = createPrintHolder();
                } else {
                    holder = null;
                }
                view = holder.rootView;

            } else {
                view = convertView;
                holder = (BaseHolder) view.getTag();
            }

            // 给holder对象设置数据
            if (getItemViewType(position) == 0) {
                if (getCount() > getPageSize()) {
                    if (hasMore() && (loadState == 0 || loadState == 1)) {
                        loadMore();
                    }
                }
            } else if (getItemViewType(position) != 2) {
                holder.setData(dataList.get(position));
            } else {
                holder.setData(dataList.get(position));
            }

            return view;
        }

        @Override
        public BaseHolder<OrderItemInfoBean> createDetailHolder() {
            return new OrderDetailItemHolder(this, OrderDetailActivity.this, orderDetail);
        }
    }

    /**
     * Receives the pay method chosen in PayModel's dialog for an order id, which is either this
     * order or a merged one. The WeChat branch first posts a sticky PayEvent 112 whose orderType
     * is 0 when isElecOrder is true and 1 otherwise, then pays. The Alipay branch pays directly.
     */
    class OrderDetailPayTypeCallback implements PayModel.PayTypeCallback {

        private int orderId;

        OrderDetailPayTypeCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onWeixinSelected() {
            payType = 0;
            {
                PayEvent event = new PayEvent();
                event.orderId = orderId;
                event.event = 112;
                event.isStartOrderDetail = 2;
                event.orderType = (!orderDetail.isElecOrder() ? 1 : 0);
                EventBus.getDefault().postSticky(event);
            }
            payOrder(orderId, payType);
        }

        @Override
        public void onAliPaySelected() {
            payType = 1;
            payOrder(orderId, payType);
        }
    }

    /**
     * Links MergeOrderDialog to the pay dialog. Skipping the merge opens the pay dialog for the
     * original order id with -1 as its third argument. Confirming opens it for the merged order's
     * id and passes that id as well. Both paths dismiss the merge dialog.
     */
    class OrderDetailMergeOrderRequestCallback implements MergeOrderDialog.MergeOrderRequestCallback {
        private int orderId;

        OrderDetailMergeOrderRequestCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onMergeSkipped(MergeOrderDialog dialog) {
            PayModel.getInstance().showPayTypeDialog(OrderDetailActivity.this
                    , new OrderDetailPayTypeCallback(orderId), -1);
            dialog.dismiss();
        }

        @Override
        public void onMergeConfirmed(MergeOrderDialog dialog, MergeOrderBean order) {
            hideLoading();
            PayModel.getInstance().showPayTypeDialog(OrderDetailActivity.this
                    , new OrderDetailPayTypeCallback(order.order_id), order.order_id);
            dialog.dismiss();
        }
    }

    /**
     * Result of the address-order query started by PayClickListener for orders with an address. A
     * null or empty list goes straight to the pay dialog; otherwise the merge dialog lists the
     * returned orders. Errors show a toast and hide loading.
     */
    class OrderDetailGetAddrOrdersResultCallback implements ResultCallback<List<GetAddrOrderBody>> {
        OrderDetailGetAddrOrdersResultCallback() {
        }

        @Override
        public void onHttpError(int code) {
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
            hideLoading();
        }

        @Override
        public void onServerError(int code, String optErrorMsg) {
            ToastUtils.showShortToast(optErrorMsg);
            hideLoading();
        }

        @Override
        public void onSuccess(List<GetAddrOrderBody> result) {
            if (result == null || result.isEmpty()) {
                PayModel.getInstance().showPayTypeDialog(OrderDetailActivity.this
                        , new OrderDetailPayTypeCallback(orderId), -1);
            } else {
                showMergeOrderDialog(orderId, result);
            }
        }

        @Override
        public void onNetworkError(Call call, IOException e) {
            ToastUtils.showShortToast(R.string.net_error);
            hideLoading();
        }
    }

}
