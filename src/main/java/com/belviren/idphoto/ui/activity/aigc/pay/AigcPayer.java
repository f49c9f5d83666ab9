/*
 * Drives an AIGC order from submission to payment through the app's API and reports completion.
 * submitOrder submits the order, then queries it. When the order's paySource is 1 it starts the
 * pay flow here; otherwise it hands the id back through onPayRequired. The pay flow requests
 * payment details, shows a method dialog when the amount is above zero, and launches WeChat or
 * Alipay. Results come back asynchronously, via WeChatPayEvent on EventBus or an Alipay message on
 * payHandler, and both end in notifyPaid. The constructor registers with EventBus, so destroy()
 * must be called to unregister.
 */
package com.belviren.idphoto.ui.activity.aigc.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.AIGCOrder;
import com.belviren.idphoto.api.bean.AIGCOrderSubmitResult;
import com.belviren.idphoto.api.bean.OrderPayResult;
import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.api.params.AIGCOrderPayParams;
import com.belviren.idphoto.api.params.AIGCOrderQueryParams;
import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.events.orders.AigcOrderPaidEvent;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AigcPayer {

    private final BaseViewModel viewModel;
    private OnPayListener payListener;

    /**
     * Only passed through to PayModel.showAigcPayDialog when the pay sheet is shown.
     */
    final String payTag;

    /**
     * Like payTag, only forwarded to PayModel.showAigcPayDialog.
     */
    final boolean autoSubmit;

    public interface OnPayListener {
        /**
         * 订单无需在此发起支付时回调
         */
        void onPayRequired(long orderId);

        /**
         * 支付成功
         */
        void onOrderPaid(long orderId, int payAmount);
    }

    /**
     * Registering here means the instance receives WeChatPayEvent posts until destroy() is called.
     */
    public AigcPayer(@NonNull BaseViewModel vm, @NonNull String payTag, boolean autoSubmit) {
        this.viewModel = vm;
        this.payTag = payTag;
        this.autoSubmit = autoSubmit;

        EventBus.getDefault().register(this);
    }

    public void setOnPayListener(OnPayListener listener) {
        this.payListener = listener;
    }

    /**
     * 提交订单并完成支付
     * @param order 订单提交参数
     */
    public void submitOrder(@NonNull AIGCOrderSubmitParams order) {
        // The loading dialog shown here is hidden by handleError or the Alipay result handler.
        viewModel.showDialog();

        ApiService api = ApiClient.getInstance().getApiService();
        api.submitAigcOrder(order)
            .map(ApiRetMapperFunction.create())
            .flatMap((Function<AIGCOrderSubmitResult, ObservableSource<AIGCOrder>>) orderedResult -> {
                // Chains a query on the new order id so the decision below is made from the stored
                // order's paySource.
                AIGCOrderQueryParams params = new AIGCOrderQueryParams(orderedResult.orderId);
                return api.queryAigcOrder(params).map(ApiRetMapperFunction.create());
            })
            .compose(new IoMainScheduler())
            .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
            .subscribe(new ImpDisposableObserver<AIGCOrder>(viewModel) {
                @Override
                public void onNext(@NonNull AIGCOrder orderInfo) {
                    // paySource 1 means payment happens through this class; any other value is
                    // left to the listener.
                    if (orderInfo.paySource == 1) {
                        startPayFlow(orderInfo.orderId);
                    } else if (payListener != null) {
                        payListener.onPayRequired(orderInfo.orderId);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    handleError(e);
                }
            });
    }

    /**
     * Requests payment details with pay type 1, shows the method sheet, and sends the user to
     * WeChat or Alipay.
     */
    private void startPayFlow(long orderId) {
        // Remembers the order so handleEventBus ignores WeChat results for other orders;
        // payOrderWithType does not update this field.
        this.orderId = orderId;

        Context context = viewModel.getContext();
        AIGCOrderPayParams params = new AIGCOrderPayParams(orderId, 1);
        ApiClient.getInstance().getApiService().payAigcOrder(params)
            .map(ApiRetMapperFunction.create())
            .compose(new IoMainScheduler())
            .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
            .subscribe(new ImpDisposableObserver<OrderPayResult>(viewModel) {
                @Override
                public void onNext(@NonNull OrderPayResult payResult) {
                    // An amount of zero or less skips the sheet and counts as paid immediately.
                    if (payResult.payAmount > 0) {
                        PayModel.getInstance().showAigcPayDialog(context, payTag, payResult.payAmount, autoSubmit, new PayModel.PayTypeCallback() {
                            @Override
                            public void onWechatSelected(int selectedType) {
                            }

                            @Override
                            public void onAlipaySelected(int selectedType) {
                            }

                            @Override
                            public void onWechat() {
                                // Reuses the pay result already fetched with type 1, so WeChat
                                // needs no second request.
                                PayModel.payWithWechat(context, true, orderId, payResult);
                            }

                            @Override
                            public void onAlipay() {
                                // Alipay needs its own pay request with type 2 before the SDK can
                                // be launched.
                                payOrderWithType(orderId, 2);
                            }
                        });
                    } else {
                        // Free orders are reported with an amount of 0.
                        notifyPaid(orderId, 0);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    handleError(e);
                }
            });
    }

    /**
     * Starts at 0 and is written only by startPayFlow.
     */
    private long orderId = 0;
    /**
     * Fetches pay details for the given method and launches that SDK; a non-positive amount is
     * reported as paid with 0.
     */
    final void payOrderWithType(long orderId, int payType) {
        Context context = viewModel.getContext();
        AIGCOrderPayParams params = new AIGCOrderPayParams(orderId, payType);
        ApiClient.getInstance().getApiService().payAigcOrder(params)
            .map(ApiRetMapperFunction.create())
            .compose(new IoMainScheduler())
            .compose(RxUtils.bindToLifecycle(viewModel.getLifecycleProvider()))
            .subscribe(new ImpDisposableObserver<OrderPayResult>(viewModel) {
                @Override
                public void onNext(@NonNull OrderPayResult payResult) {
                    if (payResult.payAmount > 0) {
                        if (payType == 1) {
                            PayModel.payWithWechat(context, true, orderId, payResult);
                        } else if (payType == 2) {
                            // Alipay requires the context from viewModel.getContext() to be an Activity.
                            // Its result arrives on payHandler with what set to ALIPAY_FLAG.
                            PayModel.payWithAlipay((Activity) context, true, orderId, payResult, ALIPAY_FLAG, payHandler);
                        }
                    } else {
                        notifyPaid(orderId, 0);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    super.onError(e);
                    handleError(e);
                }
            });
    }

    /**
     * 支付OrderId对应的订单
     * @param orderId 订单Id
     */
    public void payOrderById(long orderId) {
        // Shows the loading dialog before the shared pay flow, as submitOrder does.
        viewModel.showDialog();
        startPayFlow(orderId);
    }

    /**
     * The message "what" code that marks Alipay results posted to payHandler.
     */
    private static final int ALIPAY_FLAG = 100000011;
    /**
     * Runs on the main looper, so the toasts and listener calls in handleMessage happen on the UI
     * thread.
     */
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == ALIPAY_FLAG) {
                PayModel.AliPayResult result = (PayModel.AliPayResult)msg.obj;
                String resultStatus = result.resultStatus;

                // "9000" counts as paid and uses the amount from the result. "8000" only shows a
                // pending toast and never notifies. Any other status is a failure. viewModel.dismissDialog()
                // runs in all three cases.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showLongToast("支付成功");
                    notifyPaid(result.orderId, result.payAmount);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showLongToast("支付结果确认中");
                } else {
                    ToastUtils.showLongToast("支付失败");
                }
                viewModel.dismissDialog();
            }
        }
    };

    /**
     * Tells the local listener first, then broadcasts an AigcOrderPaidEvent for other subscribers.
     */
    final void notifyPaid(long orderId, int payAmount) {
        if (null != payListener)
            payListener.onOrderPaid(orderId, payAmount);

        AigcOrderPaidEvent event = new AigcOrderPaidEvent(orderId, payAmount);
        EventBus.getDefault().post(event);
    }

    /**
     * Delivered on the main thread. Only AIGC events for the order stored by startPayFlow, with
     * eventType 2, are reported as paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(WeChatPayEvent event) {
        if (!event.isAigcOrder)
            return;

        if (orderId != event.orderId) {
            return;
        }

        if (event.eventType == 2) {
            notifyPaid(event.orderId, event.payAmount);
        }
    }

    /**
     * Logs the failure, shows its message as a toast and hides the loading dialog.
     */
    private void handleError(Throwable e) {
        LogUtils.error(e.getMessage(), e);

        ToastUtils.showLongToast(e.getMessage());

        viewModel.dismissDialog();
    }

    /**
     * Call this when the owner is finished; otherwise EventBus keeps a reference to this instance.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
}
