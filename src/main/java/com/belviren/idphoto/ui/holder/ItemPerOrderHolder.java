/*
 * Shows one order as a row of the order list and runs the actions that its buttons start.
 * bindOrder shows the order id and total price, gives the order's items to a nested goods adapter,
 * and uses updateStatus to pick one of seven show*State methods from admin_order_status. Each of
 * those methods sets the visibility of every action button and attaches only the listeners that
 * state needs. The listeners read the holder's data field when clicked and start other screens, a
 * cancel dialog, a photo download, or chains of network requests. Print chains three requests. Pay
 * either asks for a pay type at once or first fetches related orders and offers a merge.
 */
package com.belviren.idphoto.ui.holder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.callback.OrderPayResultCallback;
import com.belviren.idphoto.http.protocol.GetAddrOrdersProtocol;
import com.belviren.idphoto.http.protocol.GetLastestAddrProtocol;
import com.belviren.idphoto.http.protocol.GoodsQueryProtocol;
import com.belviren.idphoto.http.protocol.OrderPayProtocol;
import com.belviren.idphoto.http.protocol.OriginalCopyProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.OrderModel;
import com.belviren.idphoto.model.PayModel;
import com.belviren.idphoto.model.bean.GetAddrOrderBody;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.bean.MergeOrderBean;
import com.belviren.idphoto.model.bean.OrderArrayBean;
import com.belviren.idphoto.model.bean.OrderCancelBean;
import com.belviren.idphoto.model.bean.OrderItemInfoBean;
import com.belviren.idphoto.model.bean.OriginalCopyBean;
import com.belviren.idphoto.model.dm.DataManager;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.model.param.OrderPayParam;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.ConfirmOrderActivity;
import com.belviren.idphoto.ui.activity.ExpressQueryActivity;
import com.belviren.idphoto.ui.activity.OrderDetailActivity;
import com.belviren.idphoto.ui.activity.RefundActivity;
import com.belviren.idphoto.ui.dialog.MergeOrderDialog;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;

import com.tencent.stat.StatService;

import java.io.IOException;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Each click path casts context to BaseActivity and data to OrderArrayBean, so the holder needs a
 * BaseActivity context and must be bound only with OrderArrayBean values.
 */
public class ItemPerOrderHolder extends BaseHolder {

    public ItemPerOrderHolder(Context context) {
        super(context);
    }

    final static String TAG = ItemPerOrderHolder.class.getSimpleName();

    @Bind(R.id.order_num_text)
    TextView mOrderNumText;
    @Bind(R.id.per_order_num)
    TextView mPerOrderNum;
    @Bind(R.id.per_order_status)
    TextView mPerOrderStatus;
    @Bind(R.id.per_product_list)
    ListView mPerProductList;
    @Bind(R.id.per_order_total_price)
    TextView mPerOrderTotalPrice;
    @Bind(R.id.per_order_delete_order)
    Button mPerOrderDeleteOrder;
    @Bind(R.id.per_order_pay_now)
    Button mPerOrderPayNow;
    @Bind(R.id.per_order_refund)
    Button mPerOrderRefund;
    @Bind(R.id.per_order_logistics)
    Button mPerOrderLogistics;
    /**
     * Row that holds the action buttons; the state methods hide it when the status offers no
     * action.
     */
    @Bind(R.id.order_button_container)
    LinearLayout mOrderButtonContainer;
    @Bind(R.id.per_order_print_photo)
    Button mPerOrderPrintPhoto;
    @Bind(R.id.per_order_save_photo)
    Button mPerOrderSavePhoto;

    /**
     * Pay type last chosen in ConfirmOrderPayTypeCallback: 0 for the Weixin choice, 1 for the
     * AliPay choice. It is written just before payOrder receives it.
     */
    private int payType;

    /**
     * Set on itemView in bindOrder, so tapping anywhere on the row outside the buttons opens the
     * order detail screen for the order bound at click time.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OrderDetailActivity.start(context, ((OrderArrayBean) data).order_info.order_id);
        }
    };

    // maps admin_order_status to the matching view state on the UI thread
    private void updateStatus(final int status) {
        // The switch runs through ThreadUtils.runOnMainThread, so it can touch views whatever
        // thread calls it. Example: status 5 shows the to-send state with only the refund button.
        // A status outside 0 to 6 matches no case and leaves the views as an earlier bind left
        // them.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case 0:
                        showCancelledState();
                        break;
                    case 1:
                        showUnpaidState();
                        break;
                    case 2:
                        showRefundingState();
                        break;
                    case 3:
                        showClosedState();
                        break;
                    case 4:
                        showFinishedState();
                        break;
                    case 5:
                        showToSendState();
                        break;
                    case 6:
                        showSentState();
                        break;
                }
            }
        });
    }

    /**
     * Attached only in the sent state.
     */
    private View.OnClickListener logisticsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ExpressQueryActivity.start(context, ((OrderArrayBean) data).order_info.order_id);
        }
    };

    /**
     * Attached only in the to-send state.
     */
    private View.OnClickListener refundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RefundActivity.start(context, ((OrderArrayBean) data).order_info.order_id);
        }
    };

    /**
     * Attached only in the unpaid state; cancelOrderCallback receives the result of the cancel
     * dialog.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OrderModel.showCancelOrderDialog(context,
                    cancelOrderCallback, ((OrderArrayBean) data).order_info.order_id);
        }
    };

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With write permission granted, DownLoadPictureService does the download, and the
            // order id goes under SERVICE_ORDER_ID. Without it, only a permission request with
            // code 3001 is made, and this listener does not start the download after that request.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(context, DownLoadPictureService.class);
                intent.putExtra("SERVICE_ORDER_ID", ((OrderArrayBean) data).order_info.order_id);
                context.startService(intent);
            } else {
                PermissionGen.with((BaseActivity) context).addRequestCode(3001)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request();
            }
        }
    };

    private View.OnClickListener printClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The stats event is logged before any check, so a tap counts even when the order has
            // no items.
            StatService.trackCustomKVEvent(context, ResourceUtils.getString2(R.string.wanna_print1), null);
            // With no items there is no first item to copy from, so the method returns before the
            // loading dialog is shown and nothing needs hiding.
            if (((OrderArrayBean) data).item_info == null || ((OrderArrayBean) data).item_info.size() <= 0) return;
            ((BaseActivity) context).loadingDialog.show(ResourceUtils.getString2(R.string.loading));
            // Only the first item is used: its goods_id picks the product, and later steps copy
            // its photo settings and images. The three requests run one after another, and each
            // error callback ends the chain with a toast and hides the loading dialog.
            new GoodsQueryProtocol(context, ((OrderArrayBean) data).item_info.get(0).goods_id)
                    .loadAsync(new ResultCallback<GoodsBean>() {
                        @Override
                        public void onHttpError(int code) {
                            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
                            ((BaseActivity) context).hideLoading();
                        }

                        @Override
                        public void onServerError(int code, String message) {
                            ToastUtils.showShortToast(message);
                            ((BaseActivity) context).hideLoading();
                        }

                        @Override
                        public void onSuccess(GoodsBean bean) {
                            // The fetched goods bean takes the first item's beauty, smoothing and
                            // background colour, and Model then holds that bean as the current
                            // goods.
                            bean.current_beauty = ((OrderArrayBean) data).item_info.get(0).beautify_weight;
                            bean.current_smooth = ((OrderArrayBean) data).item_info.get(0).skin_smooth_weight;
                            bean.currentBgColor = ((OrderArrayBean) data).item_info.get(0).bg_color;

                            // A zero width or height is treated as missing. The item's size is
                            // then used, and name, prices and margins are filled only where they
                            // are empty or zero. Example: a bean with photo_width 0 and
                            // sale_paper_price 0 gets the item's width and height and the paper
                            // price from the price config, and keeps a non-zero sale_elec_price.
                            // Margins are filled only inside this branch.
                            if (bean.photo_width == 0 || bean.photo_height == 0) {
                                bean.photo_width = ((OrderArrayBean) data).item_info.get(0).photo_width;
                                bean.photo_height = ((OrderArrayBean) data).item_info.get(0).photo_height;
                                if (TextUtils.isEmpty(bean.goods_name)) {
                                    // Fixed fallback name, used only when the fetched goods name
                                    // is empty.
                                    bean.goods_name = "\u81ea\u5b9a\u4e49\u5c3a\u5bf8";
                                }
                                if (bean.sale_paper_price == 0) {
                                    bean.sale_paper_price =
                                            DataManager.getInstance().getPriceConfig().getPaperPrice();
                                }
                                if (bean.sale_elec_price == 0) {
                                    bean.sale_elec_price =
                                            DataManager.getInstance().getPriceConfig().getElecPrice();
                                }
                                if (bean.btm_margin == 0) {
                                    bean.btm_margin = ((OrderArrayBean) data).item_info.get(0).btm_margin;
                                }
                                if (bean.top_margin == 0) {
                                    bean.top_margin = ((OrderArrayBean) data).item_info.get(0).top_margin;
                                }
                            }

                            // The preview path and the current goods are stored before the next
                            // request, so Model holds them even if a later step fails.
                            Model.getInstance().setPreviewBitmapPath(((OrderArrayBean) data).item_info.get(0).img_json_obj.processed);
                            Model.getInstance().setCurrentGoods(bean);

                            // Second step: fetch the latest addresses. The original-copy step runs
                            // after it whether or not any address came back.
                            new GetLastestAddrProtocol(context)
                                    .loadAsync(new ResultCallback<List<GetLastestAddrBean>>() {
                                        @Override
                                        public void onHttpError(int code) {
                                            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
                                            ((BaseActivity) context).hideLoading();
                                        }

                                        @Override
                                        public void onServerError(int code, String message) {
                                            ToastUtils.showShortToast(message);
                                            ((BaseActivity) context).hideLoading();
                                        }

                                        @Override
                                        public void onSuccess(List<GetLastestAddrBean> list) {
                                            // Only the first address is posted, as a sticky event,
                                            // so a subscriber that registers later still receives
                                            // it. An empty list posts nothing.
                                            if (!list.isEmpty()) {
                                                GetLastestAddrBean addrBean = list.get(0);
                                                EventBus.getDefault().postSticky(addrBean);
                                            }
                                            // Third step: request a copy of the item's original
                                            // image. On success the confirm screen opens with the
                                            // returned tmp_original.
                                            new OriginalCopyProtocol(context, ((OrderArrayBean) data).item_info.get(0).img_json_obj.original)
                                                    .loadAsync(new ResultCallback<OriginalCopyBean>() {
                                                        @Override
                                                        public void onHttpError(int code) {
                                                            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
                                                            ((BaseActivity) context).hideLoading();
                                                        }

                                                        @Override
                                                        public void onServerError(int code, String message) {
                                                            ToastUtils.showShortToast(message);
                                                            ((BaseActivity) context).hideLoading();
                                                        }

                                                        @Override
                                                        public void onSuccess(OriginalCopyBean bean) {
                                                            ((BaseActivity) context).hideLoading();
                                                            ConfirmOrderActivity
                                                                    .startFromElecOrder(context, 0, bean.tmp_original);
                                                        }

                                                        @Override
                                                        public void onNetworkError(Call call, IOException e) {
                                                            ToastUtils.showShortToast(R.string.net_error);
                                                            ((BaseActivity) context).hideLoading();
                                                        }
                                                    }, false);
                                        }

                                        @Override
                                        public void onNetworkError(Call call, IOException e) {
                                            ToastUtils.showShortToast(R.string.net_error);
                                            ((BaseActivity) context).hideLoading();
                                        }
                                    }, false);
                        }

                        @Override
                        public void onNetworkError(Call call, IOException e) {
                            ToastUtils.showShortToast(R.string.net_error);
                            ((BaseActivity) context).hideLoading();
                        }
                    }, false);
        }
    };

    private View.OnClickListener payNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When express_status is 0 the pay type is asked at once. Otherwise loadAddrOrders
            // first fetches related orders and may offer a merge.
            if (((OrderArrayBean) data).order_info.express_status == 0) {
                PayModel.getInstance().showPayTypeDialog(context,
                        new PayModel.PayTypeCallback() {
                            @Override
                            public void onWeixinSelected() {
                                // Only the Weixin choice posts a sticky PayEvent before paying;
                                // the AliPay choice goes straight to payOrder. orderType follows
                                // express_status: 0 when it is 0, otherwise 1.
                                PayEvent payEvent = new PayEvent();
                                payEvent.orderId = ((OrderArrayBean) data).order_info.order_id;
                                payEvent.event = 112;
                                if (((OrderArrayBean) data).order_info.express_status == 0) {
                                    payEvent.orderType = 0;
                                } else {
                                    payEvent.orderType = 1;
                                }
                                EventBus.getDefault().postSticky(payEvent);
                                LogUtils.debug(TAG, "weixin: payEvent>>" + payEvent);
                                payOrder(((OrderArrayBean) data).order_info.order_id, 0);
                            }

                            @Override
                            public void onAliPaySelected() {
                                payOrder(((OrderArrayBean) data).order_info.order_id, 1);
                            }
                        }, -1);
            } else {
                loadAddrOrders();
            }
        }
    };

    /**
     * Receives the result of the cancel dialog. The error paths only show a toast and leave the
     * row's status unchanged.
     */
    ResultCallback<OrderCancelBean> cancelOrderCallback
            = new ResultCallback<OrderCancelBean>() {
        @Override
        public void onHttpError(int code) {
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        }

        @Override
        public void onServerError(int code, String message) {
            ToastUtils.showShortToast(message);
        }

        @Override
        public void onSuccess(OrderCancelBean bean) {
            ((OrderArrayBean) data).order_info.admin_order_status = 0;
            // The local status was set to 0 just above, which is the value updateStatus maps to
            // the cancelled state, before refresh() is called.
            refresh();
        }

        @Override
        public void onNetworkError(Call call, IOException e) {
            ToastUtils.showShortToast(R.string.net_error);
        }
    };

    /**
     * Shows the loading dialog and sends the pay request. OrderPayResultCallback gets the
     * activity's payResultHandler and an order type of 0 when express_status is 0, otherwise 1,
     * the same rule that PayEvent.orderType uses. Callers pass pay_type 0 for the Weixin choice
     * and 1 for AliPay.
     */
    private void payOrder(final int order_id, final int pay_type) {
        ((BaseActivity) context).loadingDialog.show(context.getString(R.string.loading));
        OrderPayParam param = new OrderPayParam();
        param.order_id = order_id;
        param.pay_type = pay_type;
        OrderPayProtocol protocol = new OrderPayProtocol(context, param);
        if (((OrderArrayBean) data).order_info.express_status == 0) {
            protocol.loadAsync(new OrderPayResultCallback((BaseActivity) context,
                    order_id, pay_type, 0, 105,
                    ((BaseActivity) context).payResultHandler), false);
        } else {
            protocol.loadAsync(new OrderPayResultCallback((BaseActivity) context,
                    order_id, pay_type, 1, 105,
                    ((BaseActivity) context).payResultHandler), false);
        }
    }

    /**
     * The merge dialog is built on the main thread because this is called from a network callback.
     * It gets the candidate orders and the current id, and ConfirmOrderMergeOrderRequestCallback
     * handles the user's choice.
     */
    private void showMergeOrderDialog(final int orderId, final List<GetAddrOrderBody> list) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MergeOrderDialog dialog = new MergeOrderDialog(context);
                dialog.setRequestCallback(new ConfirmOrderMergeOrderRequestCallback(orderId));
                dialog.setOrders(list, orderId);
                dialog.show();
            }
        });
    }

    /**
     * 去支付的请求支付方式回调
     */
    private class ConfirmOrderPayTypeCallback implements PayModel.PayTypeCallback {

        /**
         * Order to pay. After a merge it is the merged order's id, not this row's id.
         */
        private int orderId;

        ConfirmOrderPayTypeCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onWeixinSelected() {
            PayEvent payEvent = new PayEvent();
            // The event carries the stored orderId, the same order payOrder below pays.
            payEvent.orderId = orderId;
            payEvent.event = 112;
            // orderType still follows this row's express_status, even when orderId belongs to a
            // merged order.
            if (((OrderArrayBean) data).order_info.express_status == 0) {
                payEvent.orderType = 0;
            } else {
                payEvent.orderType = 1;
            }
            EventBus.getDefault().postSticky(payEvent);

            ((BaseActivity) context).hideLoading();
            // The loading dialog was hidden just before this, and payOrder shows it again for the
            // pay request.
            payType = 0;
            payOrder(orderId, payType);
        }

        @Override
        public void onAliPaySelected() {
            ((BaseActivity) context).hideLoading();
            payType = 1;
            payOrder(orderId, payType);
        }
    }

    /**
     * 我的订单界面点击再次支付之后 确认合并订单弹窗的回调
     * 新订单跳转支付界面 有合并订单则显示弹窗确认
     */
    class ConfirmOrderMergeOrderRequestCallback
            implements MergeOrderDialog.MergeOrderRequestCallback {

        /**
         * This row's own order id, which is paid when the user keeps a new order instead of
         * merging.
         */
        private int orderId;

        ConfirmOrderMergeOrderRequestCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onNewOrder(MergeOrderDialog dialog) {
            ((BaseActivity) context).hideLoading();
            // Pays the row's own order, with -1 as the third argument like the other non-merge
            // calls in this holder.
            PayModel.getInstance().showPayTypeDialog(context,
                    new ConfirmOrderPayTypeCallback(orderId), -1);
            dialog.dismiss();
        }

        @Override
        public void onMerge(MergeOrderDialog dialog, MergeOrderBean bean) {
            // Pays the merged order taken from the chosen bean, and passes its id as the third
            // argument as well.
            PayModel.getInstance().showPayTypeDialog(context,
                    new ConfirmOrderPayTypeCallback(bean.order_id), bean.order_id);
            dialog.dismiss();
            ((BaseActivity) context).hideLoading();
        }
    }

    /**
     * Each state method sets the visibility of every button, so a reused row keeps no buttons from
     * an earlier status. Listeners from an earlier status stay attached, but their buttons are
     * hidden. Unpaid shows only delete and pay-now.
     */
    final void showUnpaidState() {
        mPerOrderStatus.setEnabled(true);
        mOrderButtonContainer.setVisibility(View.VISIBLE);
        mPerOrderStatus.setText(R.string.order_status_unpaid);
        mPerOrderDeleteOrder.setVisibility(View.VISIBLE);
        mPerOrderPayNow.setVisibility(View.VISIBLE);
        mPerOrderRefund.setVisibility(View.GONE);
        mPerOrderLogistics.setVisibility(View.GONE);
        mPerOrderDeleteOrder.setOnClickListener(deleteClickListener);
        mPerOrderPayNow.setOnClickListener(payNowClickListener);
        mPerOrderPrintPhoto.setVisibility(View.GONE);
        mPerOrderSavePhoto.setVisibility(View.GONE);
    }

    /**
     * To-send shows only the refund button.
     */
    final void showToSendState() {
        mPerOrderStatus.setEnabled(true);
        mOrderButtonContainer.setVisibility(View.VISIBLE);
        mPerOrderStatus.setText(R.string.order_status_toSend);
        mPerOrderDeleteOrder.setVisibility(View.GONE);
        mPerOrderPayNow.setVisibility(View.GONE);
        mPerOrderRefund.setVisibility(View.VISIBLE);
        mPerOrderLogistics.setVisibility(View.GONE);
        mPerOrderRefund.setOnClickListener(refundClickListener);
        mPerOrderPrintPhoto.setVisibility(View.GONE);
        mPerOrderSavePhoto.setVisibility(View.GONE);
    }

    /**
     * Sent shows only the logistics button.
     */
    final void showSentState() {
        mPerOrderStatus.setEnabled(true);
        mOrderButtonContainer.setVisibility(View.VISIBLE);
        mPerOrderStatus.setText(R.string.order_status_sent);
        mPerOrderDeleteOrder.setVisibility(View.GONE);
        mPerOrderPayNow.setVisibility(View.GONE);
        mPerOrderRefund.setVisibility(View.GONE);
        mPerOrderLogistics.setVisibility(View.VISIBLE);
        mPerOrderLogistics.setOnClickListener(logisticsClickListener);
        mPerOrderPrintPhoto.setVisibility(View.GONE);
        mPerOrderSavePhoto.setVisibility(View.GONE);
    }

    /**
     * Refunding hides the whole button row but leaves the status text enabled.
     */
    final void showRefundingState() {
        mPerOrderStatus.setEnabled(true);
        mOrderButtonContainer.setVisibility(View.GONE);
        mPerOrderStatus.setText(R.string.order_status_refunding);
        mPerOrderDeleteOrder.setVisibility(View.GONE);
        mPerOrderPayNow.setVisibility(View.GONE);
        mPerOrderRefund.setVisibility(View.GONE);
        mPerOrderLogistics.setVisibility(View.GONE);
        mPerOrderPrintPhoto.setVisibility(View.GONE);
        mPerOrderSavePhoto.setVisibility(View.GONE);
    }

    /**
     * Finished disables the status text. Electronic orders show print and save with their
     * listeners; other orders hide the whole button row.
     */
    final void showFinishedState() {
        mPerOrderStatus.setEnabled(false);
        mPerOrderStatus.setText(R.string.order_status_finished);
        mPerOrderDeleteOrder.setVisibility(View.GONE);
        mPerOrderPayNow.setVisibility(View.GONE);
        mPerOrderRefund.setVisibility(View.GONE);
        mPerOrderLogistics.setVisibility(View.GONE);

        if (((OrderArrayBean) data).isElecOrder()) {
            mOrderButtonContainer.setVisibility(View.VISIBLE);
            mPerOrderPrintPhoto.setVisibility(View.VISIBLE);
            mPerOrderSavePhoto.setVisibility(View.VISIBLE);
            mPerOrderPrintPhoto.setOnClickListener(printClickListener);
            mPerOrderSavePhoto.setOnClickListener(saveClickListener);
        } else {
            mOrderButtonContainer.setVisibility(View.GONE);
            mPerOrderPrintPhoto.setVisibility(View.GONE);
            mPerOrderSavePhoto.setVisibility(View.GONE);
        }
    }

    /**
     * Closed and cancelled set the same views and differ only in the status text.
     */
    final void showClosedState() {
        mPerOrderStatus.setEnabled(false);
        mOrderButtonContainer.setVisibility(View.GONE);
        mPerOrderStatus.setText(R.string.order_status_closed);
        mPerOrderDeleteOrder.setVisibility(View.GONE);
        mPerOrderPayNow.setVisibility(View.GONE);
        mPerOrderRefund.setVisibility(View.GONE);
        mPerOrderLogistics.setVisibility(View.GONE);
        mPerOrderPrintPhoto.setVisibility(View.GONE);
        mPerOrderSavePhoto.setVisibility(View.GONE);
    }

    final void showCancelledState() {
        mPerOrderStatus.setEnabled(false);
        mOrderButtonContainer.setVisibility(View.GONE);
        mPerOrderStatus.setText(R.string.order_status_cancelled);
        mPerOrderDeleteOrder.setVisibility(View.GONE);
        mPerOrderPayNow.setVisibility(View.GONE);
        mPerOrderRefund.setVisibility(View.GONE);
        mPerOrderLogistics.setVisibility(View.GONE);
        mPerOrderPrintPhoto.setVisibility(View.GONE);
        mPerOrderSavePhoto.setVisibility(View.GONE);
    }

    /**
     * The callback keeps the order id taken here, so it pays this order even if the holder is
     * bound to another order before the response arrives.
     */
    final void loadAddrOrders() {
        ((BaseActivity) context).loadingDialog.show(context.getString(R.string.loading));
        new GetAddrOrdersProtocol(context, ((OrderArrayBean) data).order_info.order_id)
                .loadAsync(new ItemPerOrderGetAddrOrdersCallback(((OrderArrayBean) data).order_info.order_id), false);
    }

    /**
     * Every path hides the loading dialog first. A non-empty list opens the merge dialog; a null
     * or empty list goes straight to the pay type dialog for the row's order.
     */
    private class ItemPerOrderGetAddrOrdersCallback
            implements ResultCallback<List<GetAddrOrderBody>> {

        private int orderId;

        ItemPerOrderGetAddrOrdersCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onHttpError(int code) {
            ((BaseActivity) context).hideLoading();
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
        }

        @Override
        public void onServerError(int code, String message) {
            ((BaseActivity) context).hideLoading();
            ToastUtils.showShortToast(message);

        }

        @Override
        public void onSuccess(List<GetAddrOrderBody> list) {
            ((BaseActivity) context).hideLoading();
            if (list != null && !list.isEmpty()) {
                showMergeOrderDialog(orderId, list);
            } else {
                PayModel.getInstance().showPayTypeDialog(context,
                        new ConfirmOrderPayTypeCallback(orderId), -1);
            }
        }

        @Override
        public void onNetworkError(Call call, IOException ex) {
            ((BaseActivity) context).hideLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_per_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Uses its argument for display, while the listeners read the holder's data field when they
     * are clicked.
     */
    public void bindOrder(OrderArrayBean data) {
        updateStatus(data.order_info.admin_order_status);
        mPerOrderNum.setText(String.valueOf(data.order_info.order_id));
        // total_price is divided by 100 before formatting: 1250 becomes 12.5f, which FloatUtils
        // then formats into the price string.
        mPerOrderTotalPrice.setText(context.getString(R.string.order_per_product_price,
                FloatUtils.format(data.order_info.total_price / 100.f)));
        // the last item shows no divider line
        for (int i = 0; i < data.item_info.size(); i++) {
            // Only the last item's isLine is cleared, and the other items keep their earlier
            // value. An empty list skips the loop.
            if (i == data.item_info.size() - 1) {
                data.item_info.get(i).isLine = false;
            }
        }
        // A new adapter is made on each bind and gets both the item list and the whole order.
        ItemPerOrderGoodsAdapter goodsAdapter = new ItemPerOrderGoodsAdapter(data.item_info, data);
        mPerProductList.setAdapter(goodsAdapter);
        itemView.setOnClickListener(detailClickListener);
    }

    /**
     * Entry point from the base holder. The cast fails for anything but an OrderArrayBean.
     */
    @Override
    public void bindData(Object data) {
        bindOrder((OrderArrayBean) data);
    }

    /**
     * Lists the order's items inside the row with three view types: 0 for load-more, 1 for order
     * items and 2 for print goods.
     */
    class ItemPerOrderGoodsAdapter extends SuperBaseAdapter<OrderItemInfoBean> {

        private OrderArrayBean orderBean;

        ItemPerOrderGoodsAdapter(List<OrderItemInfoBean> dataList, OrderArrayBean orderBean) {
            super(dataList);
            this.orderBean = orderBean;
        }

        @Override
        public BaseHolder<OrderItemInfoBean> createItemHolder() {
            // Item images are clickable when the outer order's status is 4, 5 or 6, which
            // updateStatus maps to finished, to-send and sent. Other statuses use the base
            // holder's rule. The status is read from the outer holder's data each time the method
            // is called.
            return new ItemOrderItemInfoHolder(ItemPerOrderHolder.this.context, orderBean) {
                @Override
                public boolean isImageClickable() {
                    int adminOrderStatus = ((OrderArrayBean) ItemPerOrderHolder.this.data).order_info.admin_order_status;

                    switch (adminOrderStatus) {
                        case 4:
                        case 5:
                        case 6:
                            return true;
                        default:
                            return super.isImageClickable();
                    }
                }

                @Override
                public boolean getImageClickListener() {
                    return false;
                }
            };
        }

        BaseHolder createPrintGoodsHolder() {
            // Print goods rows never have clickable images.
            return new ItemPrintOrderGoodsHolder(ItemPerOrderHolder.this.context) {
                @Override
                public boolean isImageClickable() {
                    return false;
                }
            };
        }


        @Override
        public int getItemViewType(int position) {
            int viewType;
            // Example: an item with item_type 2 gets view type 2 and is built by
            // createPrintGoodsHolder. Every other item keeps the type that the base adapter gives
            // it.
            if (dataList.get(position).item_type == 2) {
                viewType = 2;
            } else {
                viewType = super.getItemViewType(position);
            }

            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            // One more than the base count, so type 2 has its own slot for view reuse.
            return super.getViewTypeCount() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseHolder holder = null;

            // A new view gets a holder for its type: 0 for load-more, 1 for an order item, 2 for
            // print goods. A reused view returns the holder kept in its tag.
            if (convertView == null) {
                if (getItemViewType(position) == 0) {
                    holder = createLoadMoreHolder();
                } else if (getItemViewType(position) == 1) {
                    holder = createItemHolder();
                } else if (getItemViewType(position) == 2) {
                    holder = createPrintGoodsHolder();
                }
                convertView = holder.itemView;
            } else {
                holder = (BaseHolder) convertView.getTag();
            }

            // The load-more row binds no data. It asks for the next page only when the list holds
            // more than a page, more data exists and loadState is 0 or 1.
            if (getItemViewType(position) == 0) {
                //控制加载更多
                if (getCount() > getPageSize() && hasMore()
                        && (loadState == 0
                        || loadState == 1)) {
                    loadMore();
                }
            } else if (getItemViewType(position) != 2) {
                //BaseHolder中的数据绑定
                holder.setData(dataList.get(position));
            } else {
                holder.setData(dataList.get(position));
            }

            return convertView;
        }
    }
}
