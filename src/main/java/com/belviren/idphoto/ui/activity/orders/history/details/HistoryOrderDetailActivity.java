/*
 * Shows the details of one past order that arrives serialized in the launching intent. initData
 * hands the order to the view model and then fills the views: the detail block, a goods list built
 * by an inner adapter, and a status section picked by adminOrderStatus. Each status method sets
 * the title bar, pay-type row, times, order number and status text. A promotion block follows
 * viewModel.showPromotion, drawn once in initView and again through a callback on every change. On
 * permission request 102 the result either starts a picture-download service for the view model's
 * order or shows a dialog that leads to app settings.
 */
package com.belviren.idphoto.ui.activity.orders.history.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.databinding.ActivityHistoryOrderDetailsBinding;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.aigc.promotion.AIGCPromotionUtil;
import com.belviren.idphoto.ui.activity.orders.history.HistoryOrderItemInfoHolder;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * The generic arguments tie this screen to its data-binding class and view model. initContentView
 * and initVariableId give the base class the layout and the binding variable under which the view
 * model is set.
 */
public class HistoryOrderDetailActivity extends BaseActivity<ActivityHistoryOrderDetailsBinding, HistoryOrderDetailViewModel> {

    /**
     * Re-renders the promotion block whenever viewModel.showPromotion changes. It is registered in initViewObservable() and
     * removed in onDestroy(), so the observable stops referencing this activity once it is
     * destroyed.
     */
    final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updatePromotionView();
        }
    };

    /**
     * Hides the title bar's right button and the operate layout, then fills the pay row, times,
     * number and the finished status text. It sets viewModel.loading to true, as
     * showDeliveredStatus does, while the other status methods set it to false.
     */
    private void showFinishedStatus(@NonNull GetOrder.OrderArray order) {

        binding.titleBar.setRightVisible(false);

        GetOrder.OrderInfo orderInfo = order.orderInfo;

        // With a positive total, payType 1 and 0 each show their own pay-method string, and any
        // other code leaves the row's visibility untouched. With a total of zero or less, only
        // payType 27 shows a row (the subscribe string), otherwise the row is hidden. Example:
        // totalPrice 0 with payType 1 hides the row.
        if (orderInfo.totalPrice > 0) {
            if (orderInfo.payType == 1) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_alipay));
            } else if (orderInfo.payType == 0) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_wechat));
            }
        } else {
            if(orderInfo.payType == 27){
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_subscribe));
            }else{
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
            }
        }

        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        // The pay time is shown only for a positive total. A free order gets an empty string, for
        // example totalPrice 0 gives "".
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");
        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_finished));
        binding.detailsLayout.operateLayout.setVisibility(View.GONE);

        viewModel.loading.set(true);

    }

    /**
     * Changes the received item objects in place before wrapping them. Every item gets isWhite
     * true, and only the last gets isLine false, so the others keep the isLine they arrived with.
     * An empty list skips the loop and yields an empty adapter.
     */
    private void setupGoodsList(@NonNull GetOrder.OrderArray orderInfo) {
        List<GetOrder.OrderItemInfo> orderItemInfos = orderInfo.itemInfo;
        for (int i = 0; i < orderItemInfos.size(); i++) {
            // With three items, only index 2 matches size() - 1, so only the final row drops its
            // line.
            if (i == orderItemInfos.size() - 1) {
                orderItemInfos.get(i).isLine = false;
            }
            orderItemInfos.get(i).isWhite = true;
        }

        // The adapter gets the same list it was given plus the whole order, so its holders can
        // read the order's status in canEdit.
        OrderDetailGoodsAdapter adapter = new OrderDetailGoodsAdapter(orderInfo.itemInfo, orderInfo);

        binding.detailsLayout.goodsListView.setAdapter(adapter);
    }


    /**
     * Fills the common detail view and goods list first, then the status-specific rows, and then
     * the refund fields, which every status path shares.
     */
    private void bindOrderDetails(@NonNull GetOrder.OrderArray order) {

        binding.detailsLayout.orderDetailView.setDetailData(order.orderInfo);
        setupGoodsList(order);

        // A status code outside 0 to 6 matches no case. The title bar, pay rows and loading flag
        // then stay as the layout left them.
        switch (order.orderInfo.adminOrderStatus) {
            case 0: // 已取消
                showCanceledStatus(order);
                break;
            case 1: // 待支付
                showWaitPayStatus(order);
                break;
            case 2: // 退款中
                showRefundingStatus(order);
                break;
            case 3: // 关闭
                showClosedStatus(order);
                break;
            case 4: // 完成
                showFinishedStatus(order);
                break;
            case 5: // 待发货
                showWaitDeliverStatus(order);
                break;
            case 6: // 已发货
                showDeliveredStatus(order);
                break;
        }

        GetOrder.OrderRefundRecord refundRecord = order.orderInfo.orderRefundRecord;
        // Without a refund record, both refund fields get empty strings rather than null. With a
        // record, they get its reason category and detail.
        if (refundRecord == null) {
            binding.detailsLayout.orderInfoView.setOrderPayRefundReason("");
            binding.detailsLayout.orderInfoView.setOrderPayRefundDescribe("");
        } else {
            binding.detailsLayout.orderInfoView.setOrderPayRefundReason(refundRecord.reasonCategroy);
            binding.detailsLayout.orderInfoView.setOrderPayRefundDescribe(refundRecord.reasonDetail);
        }
    }

    /**
     * 显示退款中状态
     *
     * @param order 订单信息
     */
    private void showRefundingStatus(@NonNull GetOrder.OrderArray order) {
        // Hides, disables and unhooks the title bar's right button, so a refunding order offers no
        // right-side action.
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        GetOrder.OrderInfo orderInfo = order.orderInfo;
        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        // Same rule as the other statuses: a zero or negative total shows an empty pay time.
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");

        // Same pay-type mapping as showFinishedStatus. For example, a positive total with payType
        // 0 shows the row with the second pay-method string.
        if (orderInfo.totalPrice > 0) {
            if (orderInfo.payType == 1) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_alipay));
            } else if (orderInfo.payType == 0) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_wechat));
            }
        }else {
            if(orderInfo.payType == 27){
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_subscribe));
            }else{
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
            }
        }

        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_refunding));
        // Clears the loading flag once the refunding rows are filled.
        viewModel.loading.set(false);
    }

    /**
     * 显示待发货状态
     *
     * @param order 订单信息
     */
    private void showWaitDeliverStatus(@NonNull GetOrder.OrderArray order) {
        // Like the refunding state, this removes any right-button action from the title bar.
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        GetOrder.OrderInfo orderInfo = order.orderInfo;
        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");

        // A positive total with a payType other than 0 or 1 changes neither the row's text nor its
        // visibility.
        if (orderInfo.totalPrice > 0) {
            if (orderInfo.payType == 1) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_alipay));
            } else if (orderInfo.payType == 0) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_wechat));
            }
        }else {
            if(orderInfo.payType == 27){
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_subscribe));
            }else{
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
            }
        }

        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_wait_deliver));
        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        viewModel.loading.set(false);

    }

    /**
     * 显示待支付状态
     *
     * @param order 订单信息
     */
    private void showWaitPayStatus(@NonNull GetOrder.OrderArray order) {
        // An unpaid order gets the same title bar reset as the refunding and waiting-to-deliver
        // states.
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        GetOrder.OrderInfo orderInfo = order.orderInfo;
        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");
        // Unpaid orders always hide the pay-type row, whatever payType holds.
        binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_wait_pay));
        viewModel.loading.set(false);
    }

    /**
     * Sets the promotion block from the current value of showPromotion. When shown, each call
     * installs a fresh click listener that replaces the previous one, and rebinds the title and
     * description children found by id. When hidden, the block is GONE and takes no space.
     */
    private void updatePromotionView() {
        if (viewModel.showPromotion.get()) {
            binding.detailsLayout.promotionLayout.setVisibility(View.VISIBLE);
            // Clicking anywhere in the block calls viewModel.openAigcHome.
            binding.detailsLayout.promotionLayout.setOnClickListener(view -> viewModel.openAigcHome());
            AIGCPromotionUtil.bindPromotionText(this, binding.detailsLayout.promotionLayout.findViewById(R.id.promotion_title),
                    binding.detailsLayout.promotionLayout.findViewById(R.id.promotion_desc));
        } else {
            binding.detailsLayout.promotionLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history_order_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // The key matches the one written by launch(). The cast relies on the extra being a
        // GetOrder.OrderArray.
        GetOrder.OrderArray order = (GetOrder.OrderArray) getIntent().getSerializableExtra("INTENT_ORDER");
        // onRequestPermissionsResult later reads the order back through viewModel.getOrder(), not from the
        // intent.
        viewModel.bindOrder(order);
        bindOrderDetails(order);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        // The left title button only closes this screen.
        binding.titleBar.setOnLeftButtonClickListener(view -> {
            finish();
        });

        // Puts focus on the container when the screen opens, so no child view holds it at first.
        binding.contentContainer.setFocusable(true);
        binding.contentContainer.setFocusableInTouchMode(true);
        binding.contentContainer.requestFocus();

        // The property callback fires only on later changes, so this call draws the block's
        // starting state.
        updatePromotionView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registered here and removed in onDestroy, so each registration has one matching removal.
        viewModel.showPromotion.addOnPropertyChangedCallback(propertyChangedCallback);
    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy(). This pairs with the addOnPropertyChangedCallback
        // call in initViewObservable().
        viewModel.showPromotion.removeOnPropertyChangedCallback(propertyChangedCallback);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics library sees each pause
        // after a resume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 102 is handled; any other code falls through and does nothing.
        switch (requestCode) {
            case 102:
                // Only the first result is checked. An empty results array goes to the denied
                // branch and shows the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GetOrder.OrderArray orderArray = viewModel.getOrder();
                    // Without an order from viewModel.getOrder() nothing is started.
                    if (orderArray != null) {
                        Intent intent = new Intent(HistoryOrderDetailActivity.this, DownLoadPictureService.class);
                        // The service receives only the order id, under "EXTRA_ORDER_ID", not the
                        // whole order.
                        intent.putExtra("EXTRA_ORDER_ID", orderArray.orderInfo.orderId);
                        // From API 26 the service is started with startForegroundService. The
                        // platform then expects the service to call startForeground shortly after
                        // it starts.
                        if (Build.VERSION.SDK_INT >= 26) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                } else {
                    // The dialog takes a title, a message, a cancel label and one extra button,
                    // and handles clicks in the listener below.
                    new AlertView(getString(R.string.permission_dialog_title),
                            getString(R.string.permission_dialog_content_require_storage),
                            getString(R.string.cancel), new String[]{
                            getString(R.string.permission_dialog_button_goto_settings)
                    }, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {
                                // Position -1 closes this screen, and position 0 (the only extra
                                // button) opens this app's settings page.
                                case -1:
                                    finish();
                                    break;
                                case 0:
                                    ApkUtils.openAppSettings(HistoryOrderDetailActivity.this, getPackageName());
                                    break;
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * 显示已取消状态
     *
     * @param order 订单信息
     */
    private void showCanceledStatus(@NonNull GetOrder.OrderArray order) {
        // Unlike the refunding and waiting states, this only hides the right button; it neither
        // disables the title bar nor clears its listener.
        binding.titleBar.setRightVisible(false);
        GetOrder.OrderInfo orderInfo = order.orderInfo;
        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");
        // Canceled orders always hide the pay-type row.
        binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_canceled));
        viewModel.loading.set(false);
    }

    /**
     * 显示已发货状态
     *
     * @param order 订单信息
     */
    private void showDeliveredStatus(@NonNull GetOrder.OrderArray order) {

        // Removes the right-side action and hides the operate layout, as the finished state also
        // does.
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);
        binding.detailsLayout.operateLayout.setVisibility(View.GONE);

        GetOrder.OrderInfo orderInfo = order.orderInfo;

        // Same pay-type mapping as the finished and refunding states. For example, a zero total
        // with payType 27 shows the subscribe string.
        if (orderInfo.totalPrice > 0) {
            if (orderInfo.payType == 1) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_alipay));
            } else if (orderInfo.payType == 0) {
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_wechat));
            }
        } else {
            if(orderInfo.payType == 27){
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(true);
                binding.detailsLayout.orderInfoView.setOrderPayType(getString(R.string.order_pay_method_subscribe));
            }else{
                binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
            }

        }

        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");
        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_delivered));
        // Sets loading to true, matching showFinishedStatus.
        viewModel.loading.set(true);
    }

    /**
     * 显示已关闭状态
     *
     * @param order 订单信息
     */
    private void showClosedStatus(@NonNull GetOrder.OrderArray order) {
        // Like the canceled state, this hides the right button but keeps the title bar enabled.
        binding.titleBar.setRightVisible(false);

        GetOrder.OrderInfo orderInfo = order.orderInfo;
        binding.detailsLayout.orderInfoView.setOrderCreateTime(orderInfo.createTime);
        binding.detailsLayout.orderInfoView.setPayTime(orderInfo.totalPrice > 0 ? orderInfo.payTime : "");
        // Closed orders always hide the pay-type row.
        binding.detailsLayout.orderInfoView.setOrderPayTypeVisible(false);
        binding.detailsLayout.orderInfoView.setOrderNum(String.valueOf(orderInfo.orderId));
        binding.detailsLayout.orderInfoView.setOrderStatus(getString(R.string.order_status_closed));
        viewModel.loading.set(false);
    }

    /**
     * 启动本activity
     *
     * @param from  来源activity
     * @param order 订单信息
     */
    public static void launch(@NonNull Context from, @NonNull GetOrder.OrderArray order) {
        Intent intent = new Intent(from, HistoryOrderDetailActivity.class);
        // initData reads the order back under this same "INTENT_ORDER" key.
        intent.putExtra("INTENT_ORDER", order);
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task is reused
        // rather than a second one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
    }

    /**
     * 订单详情部分adapter模型
     */
    private class OrderDetailGoodsAdapter extends SuperBaseAdapter<GetOrder.OrderItemInfo> {

        /**
         * Kept so canEdit can read the order's status for every holder this adapter creates.
         */
        private final GetOrder.OrderArray order;

        public OrderDetailGoodsAdapter(List<GetOrder.OrderItemInfo> dataList, GetOrder.OrderArray order) {
            super(dataList);
            this.order = order;
        }

        @Override
        public BaseHolder<GetOrder.OrderItemInfo> createHolder() {
            // Each holder gets this activity and the order. canEdit returns true only for status
            // codes 4, 5 and 6, so codes 0 to 3 and any other value give false.
            return new HistoryOrderItemInfoHolder(HistoryOrderDetailActivity.this, order) {
                @Override
                public boolean canEdit() {
                    switch (OrderDetailGoodsAdapter.this.order.orderInfo.adminOrderStatus) {
                        case 6:
                        case 4:
                        case 5:
                            return true;
                    }
                    return false;
                }
            };
        }

        @Override
        public int getViewTypeCount() {
            // Reserves one more view type than the base class so rows of type 2 are recycled apart
            // from the other rows.
            return super.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // An item with itemType 2 reports view type 2. Every other item takes the base class's
            // view type.
            if (dataList.get(position).itemType == 2) {
                return 2;
            }
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseHolder holder;
            View view;
            // A new row gets its view from a fresh holder. A recycled row reads its holder back
            // from the view's tag.
            if (convertView == null) {
                // View type 0 is the load-more row; every other type is an item row built by
                // createHolder().
                if (getItemViewType(position) == 0) {
                    holder = getLoadMoreHolder();
                } else {
                    //初始化holder
                    holder = createHolder();
                }
                view = holder.view;
            } else {
                view = convertView;
                holder = (BaseHolder) view.getTag();
            }

            // A load-more row triggers loadMore only when the count exceeds the page size,
            // hasMore() is true and loadState is 0 or 1. Example: 21 rows with a page size of 20,
            // more data and loadState 0 calls loadMore; 20 rows does not.
            if (getItemViewType(position) == 0) {
                if (getCount() > getPageSize() && hasMore()) {
                    if (loadState == 0 || loadState == 1) {
                        loadMore();
                    }
                }
            } else {
                // Rows of type 2 and other item rows both receive their item through setData.
                if (getItemViewType(position) != 2) {
                    holder.setData(dataList.get(position));
                } else {
                    holder.setData(dataList.get(position));
                }
            }

            return view;

        }

    }
}
