/*
 * Loads one order from the API and turns it into observable UI fields: items, fee breakdown,
 * status text, button visibility, address and express tracking. It also drives the actions
 * available on that order, such as payment, cancel, delete, refund, merge, conversion to a paper
 * order, download and resizing. loadOrder feeds bindOrder, which stores the order in the shared
 * orderDetails field and rebuilds every derived field, and most public actions read that field, so
 * they expect an order to have been bound first. Payment paths set payType and call submitPay, and
 * the result comes back directly, through payHandler for Alipay, or through a WeChatPayEvent, each
 * ending in onPaySuccess. The instance registers with EventBus in onCreate and unregisters in
 * onDestroy, where it also dismisses the dialogs it created.
 */
package com.belviren.idphoto.ui.activity.orders.details;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.bean.ExpressTrackInfo;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.OrderDetails;
import com.belviren.idphoto.api.bean.OrderExpressInfo;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.api.bean.OrderMergeGetResult;
import com.belviren.idphoto.api.bean.OrderPayResult;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.api.bean.TypesetMakeResult;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.bean.UserQueryResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.api.params.OrderExpressGetParams;
import com.belviren.idphoto.api.params.OrderMergeGetParams;
import com.belviren.idphoto.api.params.OrderMergeParams;
import com.belviren.idphoto.api.params.OrderPayParams;
import com.belviren.idphoto.api.params.OrderQueryParams;
import com.belviren.idphoto.api.params.OrderStatusUpdateParams;
import com.belviren.idphoto.api.params.ProductQueryParams;
import com.belviren.idphoto.api.params.TypesetMakeParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.events.orders.OrderDeletedEvent;
import com.belviren.idphoto.events.orders.OrderPaidEvent;
import com.belviren.idphoto.events.orders.OrderStatusChangedEvent;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.aigc.promotion.AIGCPromotionDialog;
import com.belviren.idphoto.ui.activity.aigc.promotion.AIGCPromotionUtil;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationActivity;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge.MergeOrderDialog;
import com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadActivity;
import com.belviren.idphoto.ui.activity.orders.express.ExpressQueryActivity;
import com.belviren.idphoto.ui.activity.orders.payresult.OrderPayResultActivity;
import com.belviren.idphoto.ui.activity.orders.refund.RefundActivity;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderFeeDetails;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderInfo;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderItem;
import com.belviren.idphoto.ui.activity.resize.ResizePictureActivity;
import com.belviren.idphoto.ui.dialog.CallPhoneDialog;
import com.belviren.idphoto.ui.dialog.NoticePopDialog;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.Optional;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsViewModel extends BaseViewModel {
    /**
     * Starts as loading; loadOrder switches it to success after binding, or to error when the
     * query fails.
     */
    public final ObservableField<StatusLayout.Status> pageStatus = new ObservableField<>(StatusLayout.Status.loading);
    public final ObservableField<String> notice = new ObservableField<>("");
    /**
     * Holds DEFAULT_STATE, with every button hidden, until updateByStatus replaces it with a state
     * chosen for a known status.
     */
    public final ObservableField<UiButtonVisibleState> buttonState = new ObservableField<>(UiButtonVisibleState.DEFAULT_STATE);
    /**
     * Stays empty unless showWaitPay finds an unpaid digital order whose user has available
     * premium quota.
     */
    public final ObservableField<String> payTip = new ObservableField<>("");
    public final ObservableField<List<UIOrderItem>> orderItems = new ObservableField<>();
    public final ObservableField<UIOrderFeeDetails> feeDetails = new ObservableField<>();
    public final ObservableField<UIOrderInfo> orderInfo = new ObservableField<>();
    public final ObservableField<String> expressInfo = new ObservableField<>();
    public final ObservableField<UserAddress> address = new ObservableField<>();
    public final ObservableBoolean aigcVisible = new ObservableBoolean(false);
    private CallPhoneDialog callPhoneDialog = null;
    /**
     * The last order passed to bindOrder, null until the first successful load; most public
     * actions and the status handlers dereference it without a null check.
     */
    private OrderDetails orderDetails;
    /**
     * Payment channel code used by submitPay: 1 goes to WeChat, 2 to Alipay and 4 to the
     * subscription quota, matching the names in getPayMethodName.
     */
    private int payType;
    private Dialog dialog;
    /**
     * Set to true only in payOrder, when the premium purchase dialog is shown; cleared by the
     * payment handler, refund, delete and every status change.
     */
    private boolean waitingPay = false;
    /**
     * Passed unchanged to showPremiumPayDialog; nothing in this class assigns it.
     */
    public boolean payFlag = false;
    private NoticePopDialog noticeDialog;
    //AIGC 推广弹窗
    private AIGCPromotionDialog promotionDialog;

    // Handles the Alipay result: "9000" success, "8000" result pending, anything else failed
    private final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The message code must equal the value submitPay hands to payWithAlipay, otherwise
            // Alipay results are silently ignored.
            if (message.what == 100000011) {
                PayModel.AliPayResult payResult = (PayModel.AliPayResult) message.obj;
                String resultStatus = payResult.resultStatus;
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showLongToast("\u652f\u4ed8\u6210\u529f");
                    onPaySuccess(payResult.payAmount);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showLongToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                } else {
                    ToastUtils.showLongToast("\u652f\u4ed8\u5931\u8d25");
                }
                // Runs for every result code, so the loading dialog closes and waitingPay resets
                // even when the payment failed or is still pending.
                OrderDetailsViewModel.this.dismissDialog();
                waitingPay = false;
            }
        }
    };

    public OrderDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Rebinds the order locally with status 6, which updateByStatus renders through showCanceled,
     * then broadcasts the change so other screens holding this order can update without a reload.
     */
    private void cancelOrderLocally() {
        changeOrderStatus(6);
        EventBus.getDefault().post(OrderStatusChangedEvent.canceled(orderDetails.orderId));
    }

    /**
     * Shows the promotion at most once per view model because promotionDialog stays non-null after
     * the first show; unpaid orders and inactive pop-ups skip it entirely.
     */
    private void showAigcPromotion() {
        if (orderDetails.status == 1) {
            //未支付的订单不显示
            return;
        }
        if (promotionDialog == null && AIGCPromotionUtil.isPopUpActive()) {
            promotionDialog = new AIGCPromotionDialog(context);
            promotionDialog.setOnBodyClickListener(v -> {
                promotionDialog.dismiss();
                openAigcHome();
            });
            promotionDialog.show();
        }
    }

    /**
     * Refreshes the user query result and rebinds the current order, because buildFeeDetails and
     * showWaitPay read premium status from the cached user result. Errors are swallowed on
     * purpose, so the screen keeps its earlier rendering, and logged-out users skip the request.
     */
    private void loadUserInfo() {
        if (!AccountModel.getInstance().isLoggedIn()) {
            return;
        }
        UserModel.getInstance().queryUser()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<UserQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull UserQueryResult result) {
                        // The user query can finish before or after the order query; when the
                        // order is not loaded yet, loadOrder will bind it later and read the
                        // refreshed user data then.
                        if (orderDetails != null) {
                            bindOrder(orderDetails);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    private void submitPay() {
        // Snapshots the order so the callback works on the order that was paid even if bindOrder
        // replaces the field while the request is in flight.
        final OrderDetails current = orderDetails;
        if (current == null) {
            return;
        }

        final OrderPayParams payParams = new OrderPayParams(current.orderId, payType);
        ApiClient.getInstance()
                .getApiService()
                .payOrder(payParams)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderPayResult>(this) {
                    @Override
                    public void onNext(@NonNull OrderPayResult result) {
                        // For share-discount orders whose discount amount is below 1, listeners of
                        // OrderSubmittedEvent are notified as soon as the pay request succeeds.
                        if (current.discountType == 4 && current.discountAmount < 1) {
                            EventBus.getDefault().post(new OrderSubmittedEvent());
                        }
                        // A non-positive payAmount skips any external payment and completes with
                        // amount 0; a positive amount with payType 4 completes immediately because
                        // the subscription quota covers it. A positive amount with any other
                        // payType starts nothing.
                        if (result.payAmount > 0) {
                            if (payType == 1) {
                                PayModel.payWithWechat(OrderDetailsViewModel.this.context, false, current.orderId, result);
                            } else if (payType == 2) {
                                // The cast requires the context to be an Activity; the SDK result
                                // is posted back to payHandler with the message code it checks.
                                PayModel.payWithAlipay((Activity) OrderDetailsViewModel.this.context, false, current.orderId, result, 100000011, payHandler);
                            } else if (payType == 4) {
                                onPaySuccess(result.payAmount);
                            }
                        } else {
                            onPaySuccess(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    private void fetchMergeOrders() {
        // Only reached from payOrder for non-digital orders, after a loading dialog has been
        // shown.
        OrderMergeGetParams params = new OrderMergeGetParams(orderDetails.orderId);
        ApiClient.getInstance()
                .getApiService()
                .getOrderMerge(params)
                .map(ApiRetMapperFunction.create())
                .delay(1L, TimeUnit.SECONDS)
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderMergeGetResult>(this) {
                    @Override
                    public void onNext(@NonNull OrderMergeGetResult result) {
                        // With no other orders to merge, the plain pay dialog is shown; otherwise
                        // the user may first pick orders to merge with this one.
                        if (result.getOrders().isEmpty()) {
                            // 无合并订单
                            PayModel.getInstance().showPayDialog(OrderDetailsViewModel.this.context, payTypeCallback);
                        } else {
                            showMergeDialog(orderDetails.orderId, result);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    /**
     * Clears waitingPay first so a pending premium dialog flow is not treated as still in progress
     * when the user returns.
     */
    public void goRefund() {
        clearWaitingPay();
        RefundActivity.start(context, orderDetails.orderId);
    }

    /**
     * Converts the main item of this order into a new paper order. The chain queries the product,
     * downloads the original image through Glide, uploads it, then reprocesses and typesets it via
     * buildDigitalOrder; that result is zipped with the user's saved address and opens the paper
     * confirmation screen.
     */
    public void convertToPaperOrder() {
        showDialog(ResourceUtils.getString2(R.string.loading));

        final OrderItem mainItem = orderDetails.getMainItem();
        final long productId = mainItem.productId;
        final String imageUrl = mainItem.images.original;

        ApiClient client = ApiClient.getInstance();
        ApiService apiService = client.getApiService();
        // 查询用户地址信息
        final Observable<Optional<UserAddress>> observableUserAddress = apiService.queryUserAddress()
                .map(ApiRetMapperFunction.create())
                .map(new Function<UserAddress, Optional<UserAddress>>() {
                    @Override
                    public Optional<UserAddress> apply(@NonNull UserAddress userAddress) throws Exception {
                        if (userAddress.isInvalid()) {
                            // Throwing here sends an invalid address into onErrorReturnItem below
                            // instead of passing it on.
                            throw new IllegalStateException("no address");
                        }
                        return Optional.of(userAddress);
                    }
                })
                .onErrorReturnItem(Optional.<UserAddress>empty());

        // zip emits once, after both the digital order chain and the address query have produced
        // their single value.
        Observable.zip(apiService.queryProduct(new ProductQueryParams(productId))
                        .map(ApiRetMapperFunction.create())
                        .flatMap(new Function<Product, ObservableSource<Pair<Product, UploadFileResult>>>() {
                            @Override
                            public ObservableSource<Pair<Product, UploadFileResult>> apply(@NonNull Product product) throws Exception {
                                // DATA caching keeps the original downloaded source on disk, and
                                // get() blocks the calling thread until that file is available.
                                File file = Glide.with(context)
                                        .asFile()
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true))
                                        .load(imageUrl)
                                        .submit()
                                        .get();

                                final String fileName = file.getName();
                                // The cached file gets a .jpg suffix before upload; the upload
                                // uses the new path.
                                File newFile = new File(file.getParent(), fileName + ".jpg");
                                file.renameTo(newFile);

                                // Pairs the product with the upload result so the next step has
                                // both the product and the returned file key.
                                return client.uploadFile(newFile.getAbsolutePath())
                                        .map(uploadFileResult -> Pair.create(product, uploadFileResult));
                            }
                        })
                        .flatMap(new Function<Pair<Product, UploadFileResult>, ObservableSource<OrderConfirmation.DigitalOrder>>() {
                            @Override
                            public ObservableSource<OrderConfirmation.DigitalOrder> apply(@NonNull Pair<Product, UploadFileResult> pair) throws Exception {
                                Product product = pair.first;
                                String fileKey = pair.second.fileKey;
                                return buildDigitalOrder(product, fileKey, mainItem);
                            }
                        }),
                observableUserAddress, Pair::new)
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<Pair<OrderConfirmation.DigitalOrder, Optional<UserAddress>>>(this) {
                    @Override
                    public void onNext(@NonNull Pair<OrderConfirmation.DigitalOrder, Optional<UserAddress>> pair) {
                        OrderDetailsViewModel.this.dismissDialog();
                        // The third constructor argument is passed as 0 for conversions started
                        // from this screen.
                        OrderConfirmation.PaperOrder paperOrder = new OrderConfirmation.PaperOrder(pair.first, pair.second.get(), 0);
                        PaperOrderConfirmationActivity.start(OrderDetailsViewModel.this.context, paperOrder);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any failure along the chain, whether product query, download, upload,
                        // processing or typesetting, ends here with its message shown as a toast.
                        super.onError(e);
                        OrderDetailsViewModel.this.dismissDialog();
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * True between payOrder showing the premium purchase dialog and the next clear, so the screen
     * can tell that a purchase flow was started from here.
     */
    public boolean isWaitingPay() {
        return waitingPay;
    }

    public void clearWaitingPay() {
        waitingPay = false;
    }

    /**
     * Pays this order through WeChat; the outcome returns later as a WeChatPayEvent.
     */
    public void selectWechatPay() {
        payType = 1;
        submitPay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(WeChatPayEvent event) {
        // An event with eventType 2 and orderId -100 is handled as completion of a subscription
        // purchase and pays this order from the quota, without matching any order id.
        if (event.eventType == 2 && event.orderId == -100L) {
            payBySubscribe();
            return;
        }
        final OrderDetails currentOrder = orderDetails;
        // Only non-AIGC events of type 2 for the currently bound order complete its payment; any
        // other event is ignored.
        if (!event.isAigcOrder && currentOrder != null && currentOrder.orderId == event.orderId && event.eventType == 2) {
            onPaySuccess(event.payAmount);
        }
    }

    public void deleteOrder() {
        // Sends the delete action for this order; on success the list screens learn of it through
        // OrderDeletedEvent and this screen closes.
        showDialog();
        final OrderStatusUpdateParams params = OrderStatusUpdateParams.forActionOne(orderDetails.orderId);
        ApiClient.getInstance().getApiService()
                .updateOrderStatus(params)
                .map(ApiRetMapperFunction.<EmptyData>create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData emptyData) {
                        clearWaitingPay();
                        ToastUtils.showShortToast(R.string.toast_order_delete_success);
                        EventBus.getDefault().post(new OrderDeletedEvent(orderDetails.orderId));
                        OrderDetailsViewModel.this.finish();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Logs an analytics event whose id and single map entry both use the same localized key.
     */
    public void saveToAlbum() {
        HashMap<String, Object> map = new HashMap<>();
        String key = context.getString(R.string.order_details_savetoalbum);
        map.put(key, key);
        MobclickAgent.onEventObject(context, key, map);

        // Gathers each item's image set in item order so the download screen can save every photo
        // of the order.
        List<OrderItem.ImageUrlSet> list = new ArrayList<>();
        for (OrderItem item : orderDetails.getItems()) {
            list.add(item.images);
        }
        PhotoDownloadActivity.start(context, orderDetails.orderId, list);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    /**
     * Unregisters first so no event can reach this instance during teardown, then dismisses and
     * drops each dialog so none outlives the screen.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (callPhoneDialog != null) {
            callPhoneDialog.dismissDialog();
            callPhoneDialog = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (promotionDialog != null) {
            promotionDialog.dismiss();
            promotionDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the fee computed by buildFeeDetails, which may differ from needPayAmount when a share
     * or premium discount applies; calling it before any order is bound throws.
     */
    protected int getNeedPayFee() {
        final UIOrderFeeDetails fees = feeDetails.get();
        if (fees == null) {
            throw new IllegalStateException("should not call this before initialize");
        }
        return fees.getNeedPayFee();
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void openAigcHome() {
        AIGCHomeActivity.start(context);
    }


    /**
     * The dialog is built only on the first call, using the customer phone and work time from the
     * system configs at that moment; later calls reuse it. Its first listener does nothing and the
     * second dials the configured number.
     */
    public void callCustomerService() {

        if (callPhoneDialog == null) {
            final SystemConfigs.Notice notice = AppBaseDataModel.getInstance().getSystemConfigs().notice;
            final String phone = notice.customerPhone;
            final String serviceTime = notice.workTime;

            callPhoneDialog = new CallPhoneDialog();
            callPhoneDialog.showPhoneDialog(context, phone, serviceTime, v -> {
            }, v -> PhoneUtils.dial(phone));
        }
        callPhoneDialog.showDialog();
    }

    /**
     * No-op until an order has been bound.
     */
    public void openExpressQuery() {
        if (orderDetails != null) {
            ExpressQueryActivity.launch(context, orderDetails.orderId);
        }
    }

    /**
     * Guards against an order without items, since convertToPaperOrder reads the main item.
     */
    public void onConvertClick() {
        if (!orderDetails.getItems().isEmpty()) {
            convertToPaperOrder();
        }
    }

    /**
     * Logs an analytics event, then opens the resize screen for the first item only.
     */
    public void openAdjustment() {
        HashMap<String, Object> map = new HashMap<>();
        String key = context.getString(R.string.order_details_adjustment);
        map.put(key, key);
        MobclickAgent.onEventObject(context, key, map);
        final OrderItem orderItem = orderDetails.getItems().get(0);
        ResizePictureActivity.startWithOrder(context, orderItem);
    }

    /**
     * Pays with the subscription quota; submitPay treats a positive amount with type 4 as paid at
     * once.
     */
    public void payBySubscribe() {
        payType = 4;
        submitPay();
    }

    /**
     * Passes false so users inside a subscription period with remaining quota are charged from it
     * automatically.
     */
    public void onPayClick() {
        payOrder(false);
    }

    /**
     * Always offers the premium dialog with the full needPayAmount, regardless of any discount
     * computed in feeDetails.
     */
    public void showPayDialog() {
        PayModel.getInstance().showPremiumPayDialog(context, orderDetails.needPayAmount, payTypeCallback, payFlag);
    }

    /**
     * The dialog is created once, but its text is refreshed from notice on every show, so it
     * reflects the latest bound order.
     */
    public void showNoticePop() {
        if (noticeDialog == null) {
            noticeDialog = new NoticePopDialog(context);
            noticeDialog.setOkListener(v -> noticeDialog.dismiss());
            noticeDialog.setCloseListener(v -> noticeDialog.dismiss());
        }
        noticeDialog.setNoticeText(notice.get());
        noticeDialog.show();
    }

    /**
     * Unlisted status codes fall to default and leave orderInfo and buttonState as they were,
     * which on the first bind is DEFAULT_STATE with every button hidden.
     */
    private void updateByStatus(@NonNull OrderDetails orderDetails) {
        switch (orderDetails.status) {
            case 1:
                showWaitPay(orderDetails);
                break;
            case 3:
                showWaitDeliver(orderDetails);
                break;
            case 4:
                showDelivered(orderDetails);
                break;
            case 2:
                showFinished(orderDetails);
                break;
            case 6:
                showCanceled(orderDetails);
                break;
            case 8:
                showRefunding(orderDetails);
                break;
            case 9:
                showRefunded(orderDetails);
                break;
            case 10:
                showRefundFailed(orderDetails);
                break;
            default:
                break;
        }
    }

    private void showCanceled(@NonNull OrderDetails orderDetails) {
        // No pay time or method is shown because the order was never paid; only the delete button
        // stays visible.
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_canceled), orderDetails.createTime, null, null, null, null));
        buttonState.set(new UiButtonVisibleState(false, false, false, false, false, false, true));
    }

    private void showDelivered(@NonNull OrderDetails orderDetails) {
        orderDetails.orderType();
        // Delivered orders show payment details and only the download button.
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_delivered), orderDetails.createTime, orderDetails.payTime, getPayMethodName(orderDetails.payType), null, null));
        buttonState.set(new UiButtonVisibleState(false, false, true, false, false, false, false));
    }

    /**
     * The notice falls back to the order remark when the notice text is empty. Adjust and merge
     * buttons apply only to digital orders: adjust when isDigitalType allows it, merge when
     * printing is enabled for the channel and orderType is 1. For example, a digital order of type
     * 1 with printing enabled shows adjust, merge, download and delete.
     */
    private void showFinished(@NonNull OrderDetails orderDetails) {
        final int orderType = orderDetails.orderType();
        if (TextUtils.isEmpty(orderDetails.notice)) {
            notice.set(orderDetails.remark);
        } else {
            notice.set(orderDetails.notice);
        }

        final ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();

        boolean adjustVisible = false;
        boolean mergeVisible = false;
        if (orderDetails.isDigitalOrder()) {
            adjustVisible = isDigitalType(orderType);
            mergeVisible = channelPrice.isPrintEnabled() && isWechatPay(orderType);
        }

        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_finished), orderDetails.createTime, orderDetails.payTime, getPayMethodName(orderDetails.payType), null, null));
        buttonState.set(new UiButtonVisibleState(adjustVisible, mergeVisible, true, false, false, false, true));
    }

    private void showRefundFailed(@NonNull OrderDetails orderDetails) {
        // Refund reason and comment come from refundInfo when present and are null otherwise; only
        // delete is shown.
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_refund_fail), orderDetails.createTime, orderDetails.payTime,
                getPayMethodName(orderDetails.payType), orderDetails.refundInfo != null ? orderDetails.refundInfo.reason : null, orderDetails.refundInfo != null ? orderDetails.refundInfo.comment : null));
        buttonState.set(new UiButtonVisibleState(false, false, false, false, false, false, true));
    }

    private void showRefunded(@NonNull OrderDetails orderDetails) {
        // Same layout as the failed case with the refunded status text; only delete is shown.
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_refunded), orderDetails.createTime, orderDetails.payTime,
                getPayMethodName(orderDetails.payType), orderDetails.refundInfo != null ? orderDetails.refundInfo.reason : null, orderDetails.refundInfo != null ? orderDetails.refundInfo.comment : null));
        buttonState.set(new UiButtonVisibleState(false, false, false, false, false, false, true));
    }

    private void showRefunding(@NonNull OrderDetails orderDetails) {
        // While a refund is pending, every button is hidden, delete included.
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_refunding), orderDetails.createTime, orderDetails.payTime,
                getPayMethodName(orderDetails.payType), orderDetails.refundInfo != null ? orderDetails.refundInfo.reason : null, orderDetails.refundInfo != null ? orderDetails.refundInfo.comment : null));
        buttonState.set(new UiButtonVisibleState(false, false, false, false, false, false, false));
    }

    private void showWaitDeliver(@NonNull OrderDetails orderDetails) {
        // Awaiting delivery shows only the express query button.
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_wait_deliver), orderDetails.createTime, orderDetails.payTime, getPayMethodName(orderDetails.payType), null, null));
        buttonState.set(new UiButtonVisibleState(false, false, false, false, false, true, false));
    }

    /**
     * Shows the pay and subscribe buttons for an unpaid order. Digital orders get their own notice
     * and a pay tip only when no share discount applies, an amount is due and premium quota is
     * available, worded differently for unlimited and counted quota. Other orders show the print
     * notice from the system configs and no tip.
     */
    private void showWaitPay(@NonNull OrderDetails orderDetails) {
        orderDetails.orderType();
        orderInfo.set(new UIOrderInfo(orderDetails.orderId, context.getString(R.string.order_status_wait_pay), orderDetails.createTime, null, null, null, null));
        buttonState.set(new UiButtonVisibleState(false, false, false, true, true, false, false));
        if (orderDetails.isDigitalOrder()) {
            notice.set(orderDetails.notice);
            final UserQueryResult result = UserModel.getInstance().getUserQueryResult();
            String payTipText = "";
            if (orderDetails.discountType != 4 && orderDetails.needPayAmount > 0) {
                PremiumStatus premiumStatus = result.premiumStatus;
                if (premiumStatus != null && premiumStatus.isAvailable()) {
                    if (premiumStatus.isInfinite()) {
                        payTipText = context.getString(R.string.order_details_pay_now_subscribe_infinite);
                    } else {
                        // The available count is formatted into the tip string, so a user with 3
                        // remaining uses sees that number.
                        payTipText = context.getString(R.string.order_details_pay_now_subscribe, premiumStatus.availableCount);
                    }
                }
            }
            payTip.set(payTipText);
        } else {
            final SystemConfigs.Notice notice = AppBaseDataModel.getInstance().getSystemConfigs().notice;
            this.notice.set(notice.printNotice);
            payTip.set("");
        }
    }

    /**
     * changeStatus produces the order that is rebound, so fees, address, status text and buttons
     * all re-render for the new status.
     */
    private void changeOrderStatus(int newStatus) {
        clearWaitingPay();
        bindOrder(orderDetails.changeStatus(newStatus));
    }

    public void payWithAlipay() {
        payType = 2;
        submitPay();
    }

    /**
     * Success binds the order before showAigcPromotion, which reads the bound status, and before
     * the page is marked as loaded; failure only switches the page to the error state.
     */
    private void loadOrder(long orderId) {

        final OrderQueryParams params = new OrderQueryParams(orderId);
        ApiClient.getInstance().getApiService()
                .queryOrder(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderDetails>(this) {
                    @Override
                    public void onNext(@NonNull OrderDetails orderDetails) {
                        bindOrder(orderDetails);
                        loadExpressTrack(orderDetails);
                        pageStatus.set(StatusLayout.Status.success);
                        showAigcPromotion();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        pageStatus.set(StatusLayout.Status.error);
                    }
                });

    }

    /**
     * Also used after a merge with the merged order's id, which switches this screen to that new
     * order.
     */
    public void refreshOrder(long orderId) {
        loadOrder(orderId);
    }

    /**
     * Rebuilds the item list and the fee rows from the order. Paper orders (orderType 2) add
     * printPrice once per item plus overprintPrice for each copy beyond the first: an item with
     * count 3, printPrice 1000 and overprintPrice 200 adds 1000 to print and 400 to over-print.
     * Every other type adds elecPrice once per item, whatever its count. Beautify, clothes and
     * enhance prices are summed into one optimization total.
     */
    private void buildFeeDetails(@NonNull OrderDetails orderDetails) {
        final int orderType = orderDetails.orderType();

        List<UIOrderItem> uiOrderItems = new ArrayList<>();

        int printPriceTotal = 0;
        int overPrintPriceTotal = 0;
        int optimizationPrice = 0;
        boolean hasBeautify = false;
        boolean hasClothes = false;
        boolean hasEnhance = false;
        boolean showHdNotice = false;

        for (OrderItem item : orderDetails.getItems()) {
            String textColorName;
            // Profile orders (orderType 5) use a separate color name mapping for the background
            // color id.
            if (orderType == 5) {
                textColorName = TextUtil.getProfileTextColor(context, item.bgColorId);
            } else {
                textColorName = TextUtil.getTextColor(context, item.bgColorId);
            }
            uiOrderItems.add(new UIOrderItem(item.images.processed, item.images.typeset, item.productName, item.mmWidth, item.mmHeight, item.pxWidth, item.pxHeight, textColorName, item.count));
            // A single item with an HD size adds one zero-priced notice row at the end.
            if (item.images.withHDSize()) {
                showHdNotice = true;
            }
            if (orderType == 2) {
                printPriceTotal += item.printPrice;
                final int count = item.count;
                overPrintPriceTotal += item.overprintPrice * (count - 1);
            } else {
                printPriceTotal += item.elecPrice;
            }
            if (item.needBeautify()) {
                hasBeautify = true;
                optimizationPrice += item.beautifyPrice;
            }
            if (item.needClothes()) {
                hasClothes = true;
                optimizationPrice += item.clothesPrice;
            }
            if (item.needEnhance()) {
                hasEnhance = true;
                optimizationPrice += item.enhancePrice;
            }
        }

        List<UIOrderFeeDetails.FeeItem> feeList = new ArrayList<>();

        String printTypeName;
        // Types 1 and 6 and any unlisted type share the digital label, so the first row always
        // exists even for unknown types.
        if (orderType == 1 || orderType == 6) {
            printTypeName = context.getString(R.string.order_fee_item_digital);
        } else if (orderType == 2) {
            printTypeName = context.getString(R.string.order_fee_item_paper);
        } else if (orderType == 5) {
            printTypeName = context.getString(R.string.order_fee_item_profile);
        } else if (orderType == 7) {
            printTypeName = context.getString(R.string.order_fee_item_resize);
        } else if (orderType == 8) {
            printTypeName = context.getString(R.string.order_fee_item_enhance);
        } else if (orderType == 9) {
            printTypeName = context.getString(R.string.order_fee_item_poster);
        } else {
            printTypeName = context.getString(R.string.order_fee_item_digital);
        }

        feeList.add(new UIOrderFeeDetails.FeeItem(printTypeName, printPriceTotal));

        // The over-print row appears only when some paper item has more than one copy and a
        // positive overprint price.
        if (overPrintPriceTotal > 0) {
            feeList.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_over_print), overPrintPriceTotal));
        }

        final OrderExpressInfo expressInfo = orderDetails.orderExpress;
        // The express row appears only when the order carries express info; its label depends on
        // urgency and its amount comes from expressPrice.
        if (expressInfo != null) {
            String expressTypeName;
            if (expressInfo.isNeedUrgent() ) {
                expressTypeName = context.getString(R.string.order_fee_item_express_urgent);

            } else {
                expressTypeName = context.getString(R.string.order_fee_item_express_normal);
            }
            feeList.add(new UIOrderFeeDetails.FeeItem(expressTypeName, orderDetails.expressPrice));
        }

        // Enabled optimizations are joined in a fixed order of HD, beauty and clothes into one row
        // carrying their combined price.
        List<String> optimizationName = new ArrayList<>();
        if (hasEnhance) {
            optimizationName.add(context.getString(R.string.order_fee_item_optimization_hd));
        }
        if (hasBeautify) {
            optimizationName.add(context.getString(R.string.order_fee_item_optimization_beauty));
        }
        if (hasClothes) {
            optimizationName.add(context.getString(R.string.order_fee_item_optimization_clothes));
        }
        if (!optimizationName.isEmpty()) {
            String name = TextUtils.join(context.getString(R.string.order_fee_item_optimization_delimiter), optimizationName);
            feeList.add(new UIOrderFeeDetails.FeeItem(name, optimizationPrice));
        }

        if (showHdNotice) {
            feeList.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_hd_size), 0));
        }

        // needPayFee starts as the server's needPayAmount and is only adjusted for unpaid digital
        // orders. Each computeTotalFee call sums the rows added so far, before its own discount
        // row is appended.
        int needPayFee = orderDetails.needPayAmount;
        if (orderDetails.status == 1) {
            if (orderDetails.isDigitalOrder()) {
                if (orderDetails.discountType == 4) {
                    //分享得来的优惠的图片
                    if (orderDetails.discountAmount > 0) {
                        feeList.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_shared), -orderDetails.discountAmount));
                    } else {
                        final ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
                        // Otherwise the discount is capped at the row total: a total of 1500 with
                        // a channel discount of 1000 shows -1000 and lowers needPayFee by 1000,
                        // while a total of 600 shows -600.
                        int feeOff = Math.min(UIOrderFeeDetails.computeTotalFee(feeList), channelPrice.discount.discountAmount);
                        feeList.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_shared), -feeOff));
                        needPayFee -= feeOff;
                    }
                } else {
                    PremiumStatus premiumStatus = UserModel.getInstance().getUserQueryResult().premiumStatus;
                    // Available premium quota cancels the whole total with one negative row and
                    // makes needPayFee 0, while needPayAmount keeps its server value.
                    if (premiumStatus != null && premiumStatus.isAvailable()) {
                        int payFee = UIOrderFeeDetails.computeTotalFee(feeList);
                        feeList.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_discount), -payFee));
                        needPayFee = 0;
                    }
                }
            }
        } else {
            // For orders past the unpaid stage, only discount types 3 and 4 add a row, and
            // needPayFee is left untouched.
            if (orderDetails.discountType == 3) {
                String name = context.getString(R.string.order_fee_item_discount);
                feeList.add(new UIOrderFeeDetails.FeeItem(name, -orderDetails.discountAmount));
            } else if (orderDetails.discountType == 4) {
                String name = context.getString(R.string.order_fee_item_shared);
                feeList.add(new UIOrderFeeDetails.FeeItem(name, -orderDetails.discountAmount));
            }
        }

        orderItems.set(uiOrderItems);
        feeDetails.set(new UIOrderFeeDetails(feeList, needPayFee));
    }

    /**
     * Shows the content of the first track item, a fallback text when tracking exists but has no
     * items yet, and an empty string when the order has no tracking.
     */
    private void loadExpressTrack(@NonNull OrderDetails orderDetails) {
        if (orderDetails.hasExpressTrack()) {
            final OrderExpressGetParams params = new OrderExpressGetParams(orderDetails.orderId);
            ApiClient.getInstance().getApiService()
                    .getOrderExpress(params)
                    .map(ApiRetMapperFunction.create())
                    .compose(new IoMainScheduler())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new ImpDisposableObserver<ExpressTrackInfo>(this) {
                        @Override
                        public void onNext(@NonNull ExpressTrackInfo expressTrackInfo) {
                            List<ExpressTrackInfo.ExpressTrackItem> trackItems = expressTrackInfo.getTrackItems();
                            if (trackItems.isEmpty()) {
                                expressInfo.set(OrderDetailsViewModel.this.context.getString(R.string.expressage_give_out));
                            } else {
                                expressInfo.set(trackItems.get(0).content);
                            }
                        }
                    });
        } else {
            expressInfo.set("");
        }
    }

    /**
     * Starts a premium purchase with the chosen plan type; on success it rebinds the order so
     * premium-dependent rows refresh, then pays this order from the quota.
     */
    private void renewPremium(int payType) {
        UserModel.getInstance().wxPay((Activity) context, payType, new UserModel.OnSignResultListener() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showLongToast(R.string.toast_premium_subscribe_success);
                bindOrder(orderDetails);
                payBySubscribe();
            }
        });
    }

    /**
     * Shared by every pay dialog opened here. The callbacks that carry a type start a premium
     * purchase before paying, and the plain ones pay this order directly through the chosen
     * channel.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {
        @Override
        public void onAlipaySelected(int type) {
            renewPremium(type);
        }

        @Override
        public void onWechat() {
            selectWechatPay();
        }

        @Override
        public void onAlipay() {
            selectAlipayPay();
        }

        @Override
        public void onWechatSelected(int type) {
            subscribePremium(type);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderStatusChangedEvent event) {
        // Only a change to refunding for the bound order is applied; other statuses and other
        // orders are ignored.
        if (orderDetails != null && orderDetails.orderId == event.orderId) {
            if (event.newOrderStatus == OrderStatusChangedEvent.STATUS_REFUNDING) {
                changeOrderStatus(event.newOrderStatus);
            }
        }
    }

    public void selectAlipayPay() {
        payType = 2;
        submitPay();
    }

    /**
     * Works from a snapshot of the bound order. It reloads the order, refreshes the user quota for
     * digital orders without waiting for it or reporting errors, opens the matching result screen,
     * closes this screen and broadcasts OrderPaidEvent with the paid amount.
     */
    private void onPaySuccess(int payAmount) {
        final OrderDetails currentOrder = orderDetails;
        loadOrder(currentOrder.orderId);
        if (currentOrder.isDigitalOrder()) {
            UserModel.getInstance().queryUser().subscribe(r -> { }, e -> { });
            OrderPayResultActivity.openElectronic(context, currentOrder.orderId, payAmount);
        } else {
            OrderPayResultActivity.openPaper(context, currentOrder.orderId, payAmount);
        }
        finish();
        EventBus.getDefault().post(new OrderPaidEvent(currentOrder.orderId, payAmount));
    }

    /**
     * Must run on the main thread because it writes observable fields read by bindings. The
     * address is rebuilt from the express info, or cleared when the order has none, and
     * aigcVisible hides the entry for unpaid orders.
     */
    private void bindOrder(@NonNull OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
        final OrderExpressInfo orderExpress = orderDetails.orderExpress;

        if (orderExpress != null) {
            address.set(new UserAddress(orderExpress.contacts,
                    orderExpress.phone,
                    orderExpress.provinceCode,
                    orderExpress.cityCode,
                    orderExpress.countyCode,
                    orderExpress.detailAddress));
        } else {
            address.set(null);
        }
        buildFeeDetails(orderDetails);
        updateByStatus(orderDetails);
        aigcVisible.set(this.orderDetails.status != 1 && AIGCPromotionUtil.isFixedEntranceActive());
    }

    private void subscribePremium(int payType) {
        UserModel.getInstance().alipaySign((Activity) context, payType, new UserModel.OnSignResultListener() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showLongToast(R.string.toast_premium_subscribe_success);
                bindOrder(orderDetails);
                payBySubscribe();
            }
        });
    }

    /**
     * Chooses how to pay the bound order. For digital orders it enters the pay flow when either
     * the computed fee or needPayAmount is non-zero: with premium quota available, needPayAmount
     * 500 still enters even though the computed fee is 0. When both are zero, payWithAlipay runs
     * without a dialog and submitPay completes with amount 0.
     */
    public void payOrder(boolean noAutoSubscribe) {
        if (orderDetails == null) {
            return;
        }
        if (orderDetails.isDigitalOrder()) {
            final int needPayFee = getNeedPayFee();
            if (needPayFee > 0 || orderDetails.needPayAmount != 0) {
                // Share-discount orders go straight to one-off payment of the discounted fee.
                boolean isLinkWithShareDiscount = orderDetails.discountType == 4;
                if (isLinkWithShareDiscount) {
                    PayModel.getInstance().showExpiredPayDialog(context, needPayFee, payTypeCallback, false);
                } else {
                    final UserQueryResult result = UserModel.getInstance().getUserQueryResult();
                    // Inside a subscription period, remaining quota pays automatically unless the
                    // caller disabled that; with no quota left, the one-off dialog asks for the
                    // full needPayAmount.
                    if (result.isInSubscribePeriod()) {
                        if (result.premiumStatus.availableCount > 0) {
                            //可用张数有余
                            if (!noAutoSubscribe) {
                                payBySubscribe();
                            }
                        } else {
                            //可用张数不足,提示需要一次性支付
                            PayModel.getInstance().showExpiredPayDialog(context, orderDetails.needPayAmount, payTypeCallback, false);
                        }
                    } else {
                        // Users outside a subscription period are offered the premium dialog, and
                        // waitingPay marks that this flow is in progress.
                        waitingPay = true;
                        PayModel.getInstance().showPremiumPayDialog(context, orderDetails.needPayAmount, payTypeCallback, payFlag);
                    }
                }
            } else {
                // zero fee order need not select pay method
                payWithAlipay();
            }
        } else {
            // Paper orders first check for other orders that can be merged with this one before
            // any pay dialog appears.
            showDialog();
            fetchMergeOrders();
        }
    }

    /**
     * The alert has one extra button, so position 0 is the confirm choice, and cancelOrder runs
     * non-silently with a loading dialog and toasts.
     */
    public void showCancelAlert() {
        new AlertView(context.getString(R.string.cancel_order_dialog_title), context.getString(R.string.cancel_order_dialog_message),
                context.getString(R.string.cancel_order_dialog_button_no), null,
                new String[]{context.getString(R.string.cancel_order_dialog_button_yes)},
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    cancelOrder(false);
                }
            }
        }).show();
    }

    /**
     * An empty selection only shows a toast and leaves the dialog open. Pay now closes both the
     * merge dialog and the loading dialog from payOrder, then shows the plain pay dialog for this
     * order.
     */
    private void showMergeDialog(long orderId, OrderMergeGetResult result) {
        MergeOrderDialog dialog = new MergeOrderDialog(context);
        dialog.setRequestCallback(new MergeOrderDialog.MergeOrderRequestCallback() {
            @Override
            public void onMergeOrder(@NonNull MergeOrderDialog dialog, @NonNull List<Long> selectedOrderIds) {
                if (selectedOrderIds.isEmpty()) {
                    ToastUtils.showShortToast(R.string.toast_please_select_order_to_merge);
                    return;
                }
                submitMerge(dialog, selectedOrderIds, payType);
            }

            @Override
            public void onPayNow(@NonNull MergeOrderDialog dialog) {
                dialog.dismiss();
                OrderDetailsViewModel.this.dismissDialog();
                PayModel.getInstance().showPayDialog(OrderDetailsViewModel.this.context, payTypeCallback);
            }
        });
        // The current order id is passed along with the mergeable orders.
        dialog.setOrders(result.getOrders(), orderDetails.orderId);
        dialog.show();
    }

    /**
     * On success the screen switches to the merged order via refreshOrder and opens the paper pay
     * dialog for the merged order id, not the original one. On failure both dialogs close before
     * the toast.
     */
    private void submitMerge(MergeOrderDialog mergeDialog, List<Long> selectedOrderIds, int type) {
        showDialog();
        OrderMergeParams params = new OrderMergeParams(selectedOrderIds);
        ApiClient.getInstance().getApiService()
                .mergeOrders(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderSubmitResult>(this) {
                    @Override
                    public void onNext(@NonNull OrderSubmitResult result) {
                        OrderDetailsViewModel.this.dismissDialog();
                        mergeDialog.dismiss();
                        EventBus.getDefault().post(new OrderSubmittedEvent());
                        refreshOrder(result.orderId);
                        PayModel.getInstance().showPaperPayDialog(OrderDetailsViewModel.this.context, result.orderId, payTypeCallback);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        OrderDetailsViewModel.this.dismissDialog();
                        mergeDialog.dismiss();
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    /**
     * Rebuilds a digital order from an uploaded image key. The image is processed first, and the
     * fid it returns is required by the typeset request, so the steps cannot be reordered. The
     * final order has a count of 1, keeps the original background color, and uses the typeset url
     * together with the existing processed image url.
     */
    @NonNull
    private Observable<OrderConfirmation.DigitalOrder> buildDigitalOrder(@NonNull Product product, @NonNull String key, OrderItem existingOrder) {
        final ApiService apiService = ApiClient.getInstance().getApiService();

        return apiService.processImage(new ImageProcessParams(product.id, key))
                .map(ApiRetMapperFunction.create())
                .map(new Function<ImageProcessResult, OrderConfirmation.DigitalOrderImage>() {
                    @Override
                    public OrderConfirmation.DigitalOrderImage apply(@NonNull ImageProcessResult imageProcessResult) throws Exception {
                        return new OrderConfirmation.DigitalOrderImage(imageProcessResult.fid, existingOrder.images.processed, key);
                    }
                })
                .flatMap(new Function<OrderConfirmation.DigitalOrderImage, ObservableSource<Pair<OrderConfirmation.DigitalOrderImage, TypesetMakeResult>>>() {
                    @Override
                    public ObservableSource<Pair<OrderConfirmation.DigitalOrderImage, TypesetMakeResult>> apply(@NonNull OrderConfirmation.DigitalOrderImage digitalOrderImage) throws Exception {
                        return apiService.makeTypeset(new TypesetMakeParams(product.id, existingOrder.bgColorId, null, false, false, digitalOrderImage.fid))
                                .map(ApiRetMapperFunction.<TypesetMakeResult>create())
                                .map(new Function<TypesetMakeResult, Pair<OrderConfirmation.DigitalOrderImage, TypesetMakeResult>>() {
                                    @Override
                                    public Pair<OrderConfirmation.DigitalOrderImage, TypesetMakeResult> apply(@NonNull TypesetMakeResult result) throws Exception {
                                        return Pair.create(digitalOrderImage, result);
                                    }
                                });
                    }
                })
                .map(new Function<Pair<OrderConfirmation.DigitalOrderImage, TypesetMakeResult>, OrderConfirmation.DigitalOrder>() {
                    @Override
                    public OrderConfirmation.DigitalOrder apply(@NonNull Pair<OrderConfirmation.DigitalOrderImage, TypesetMakeResult> pair) throws Exception {
                        return new OrderConfirmation.DigitalOrder(product, 1, existingOrder.bgColorId, false, false, null, pair.first, pair.second.url, false);
                    }
                });
    }


    /**
     * Returns null for any code other than 1, 2 or 4, which leaves the pay method blank in the
     * order info.
     */
    private String getPayMethodName(int payType) {
        if (payType == 1) {
            return context.getString(R.string.order_pay_method_wechat);
        } else if (payType == 2) {
            return context.getString(R.string.order_pay_method_alipay);
        } else if (payType == 4) {
            return context.getString(R.string.order_pay_method_subscribe);
        }
        return null;
    }

    /**
     * Silent mode suppresses the loading dialog and both toasts, but a successful request still
     * updates the screen through cancelOrderLocally.
     */
    private void cancelOrder(final boolean silent) {
        if (!silent) {
            showDialog();
        }
        final OrderStatusUpdateParams params = OrderStatusUpdateParams.forActionTwo(orderDetails.orderId);
        ApiClient.getInstance().getApiService()
                .updateOrderStatus(params)
                .map(ApiRetMapperFunction.<EmptyData>create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {
                    @Override
                    public void onNext(@NonNull EmptyData emptyData) {
                        OrderDetailsViewModel.this.dismissDialog();
                        cancelOrderLocally();
                        if (silent) {
                            return;
                        }
                        ToastUtils.showShortToast(R.string.toast_order_cancel_success);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        OrderDetailsViewModel.this.dismissDialog();
                        if (silent) {
                            return;
                        }
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    /**
     * True only for orderType 1; showFinished combines it with the channel print switch to decide
     * the merge button.
     */
    private static boolean isWechatPay(int orderType) {
        return orderType == 1;
    }

    /**
     * False only for types 7 and 2; showFinished uses it to decide the adjust button.
     */
    private static boolean isDigitalType(int orderType) {
        return orderType != 7 && orderType != 2;
    }

    /**
     * An immutable set of button flags that the view model always replaces as a whole; constructor
     * arguments follow the field order, from adjust through delete.
     */
    public static final class UiButtonVisibleState {
        public static final UiButtonVisibleState DEFAULT_STATE = new UiButtonVisibleState(false, false, false, false, false, false, false);
        public final boolean showAdjust;
        public final boolean showMerge;
        public final boolean showDownload;
        public final boolean showPay;
        public final boolean showSubscribe;
        public final boolean showExpress;
        public final boolean showDelete;

        public UiButtonVisibleState(boolean showAdjust, boolean showMerge, boolean showDownload, boolean showPay, boolean showSubscribe, boolean showExpress, boolean showDelete) {
            this.showAdjust = showAdjust;
            this.showMerge = showMerge;
            this.showDownload = showDownload;
            this.showPay = showPay;
            this.showSubscribe = showSubscribe;
            this.showExpress = showExpress;
            this.showDelete = showDelete;
        }

        /**
         * showDelete is left out, so a state with only delete visible, such as the canceled one,
         * reports false.
         */
        public boolean hasAnyVisible() {
            return showAdjust || showMerge || showDownload || showPay || showSubscribe || showExpress;
        }
    }
}
